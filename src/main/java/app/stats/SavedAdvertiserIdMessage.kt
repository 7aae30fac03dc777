/*
 * Yields a log line with the saved id. A null id prints as "null".
 */
package app.stats

internal class SavedAdvertiserIdMessage(private val advertiserId: String?) : () -> String {
    override fun invoke(): String = "requestAdvertiserId: saved advid is $advertiserId"
}
