/*
 * Yields the IOException's message, or a fixed config-request failure text when it is null.
 */
package app.stats

import java.io.IOException

internal class ConfigRequestFailureMessage(private val exception: IOException) : () -> String {
    override fun invoke(): String =
        exception.message ?: "generateConfigRequest onFailure: exception"
}
