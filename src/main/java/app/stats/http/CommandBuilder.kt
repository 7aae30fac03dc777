/*
 * Adds a 'command' entry via putObject, built by CommandConfigBuilder from the same context,
 * referral and advertising id.
 */
package app.stats.http

import android.content.Context

internal class CommandBuilder(
    private val context: Context,
    private val referral: String?,
    private val advertisingId: String?
) : (JsonBody) -> Unit {
    override fun invoke(json: JsonBody) {
        json.putObject("command", CommandConfigBuilder(context, referral, advertisingId))
    }
}
