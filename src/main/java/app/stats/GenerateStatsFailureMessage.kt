/*
 * Gives the IOException's message for a log, or a fallback if null.
 */
package app.stats

import java.io.IOException

class GenerateStatsFailureMessage(
    val exception: IOException,
) : () -> Any {
    override fun invoke(): Any {
        return exception.message ?: "generateStatsRequest onFailure: exception"
    }
}
