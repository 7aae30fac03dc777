/*
 * Wraps StatsConfigBuilder's fields in a fresh JsonBody and stores that object under 'config' in
 * the body it is given.
 */
package app.stats.http

import android.content.Context

internal class CommandConfigBuilder(
    private val context: Context,
    private val referral: String?,
    private val advertisingId: String?
) : (JsonBody) -> Unit {
    override fun invoke(json: JsonBody) {
        json.put("config", JsonBody().also {
            StatsConfigBuilder(
                context, referral, advertisingId
            ).invoke(it)
        })
    }
}
