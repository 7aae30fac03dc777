package app.stats

import android.content.Context
import com.pelririx.android.stats.StatsUtils

internal class RequestAdvertiserIdAction(
    private val context: Context
) : (String?) -> Unit {
    /**
     * Starts the advertiser id lookup and hands the referral on to ConfigRequestCallback.
     */
    override fun invoke(referral: String?) {
        StatsUtils.getAdvertiserId(context, ConfigRequestCallback(context, referral))
    }
}
