package app.stats

import android.content.Context
import com.pelririx.android.stats.StatsUtils

/**
 * Callback that passes its stored guid and the received configGuid together.
 */
class ConfigRequestCallback(
    private val context: Context, private val guid: String?
) : (String?) -> Unit {

    override fun invoke(configGuid: String?) {
        StatsUtils.sendConfigRequest(context, guid, configGuid)
    }
}
