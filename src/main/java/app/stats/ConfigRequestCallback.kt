package app.stats

import android.content.Context
import com.pelririx.android.stats.StatsUtils

/**
 * Callback that passes its stored referral and the received advertising id together.
 */
class ConfigRequestCallback(
    private val context: Context, private val referral: String?
) : (String?) -> Unit {

    override fun invoke(advertisingId: String?) {
        StatsUtils.sendConfigRequest(context, referral, advertisingId)
    }
}
