/*
 * Yields the exception's message, or a fixed fallback text when it is null.
 */
package app.stats

internal class AdvertiserIdErrorMessage(private val exception: Exception) : () -> String {
    override fun invoke(): String = exception.message ?: "getAdvertiserId: exception"
}
