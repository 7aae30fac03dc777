/*
 * Lazy log text: the exception's message, or fixed text when the message is null.
 */
package app.stats.http

internal class ContentEncodeErrorMessage(private val exception: Exception) : () -> String {
    override fun invoke(): String = exception.message ?: "setJsonBody: exception"
}
