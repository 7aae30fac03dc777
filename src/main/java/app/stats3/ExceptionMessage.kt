/*
 * Supplies an exception's message for logging, with a fixed fallback when the message is null.
 */
package app.stats3

class ExceptionMessage(private val exception: Exception) : () -> String {
    override fun invoke() = exception.message ?: "ApplicationObserver onStart: exception"
}
