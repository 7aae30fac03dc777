/*
 * Uses the exception's message, or fixed fallback text when it is null.
 */
package app.stats.http

internal class ParseExceptionMessage(private val exception: Exception) : () -> String {
    override fun invoke(): String = exception.message ?: "parseResponse: exception"
}
