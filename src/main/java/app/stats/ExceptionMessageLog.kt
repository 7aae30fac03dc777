/*
 * Yields the exception's message, or a fixed fallback when the message is null.
 */
package app.stats

internal class ExceptionMessageLog(private val exception: Exception) : () -> String {
    override fun invoke(): String {
        return exception.message ?: "generateStatsRequest: exception"
    }
}
