/*
 * Bridges a preference change to a coroutine. It waits until the cfgGuid preference holds a value
 * containing "b1-", then unregisters the shared StatsUtils listener and resumes the waiting
 * continuation with that value.
 */
package app.stats

import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import com.pelririx.android.stats.StatsUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class CfgGuidListener(
    val preferences: SharedPreferences,
    val continuation: Continuation<String>,
) : OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences,
        key: String?
    ) {
        // Changes to other keys, or values without "b1-", are ignored, so the coroutine keeps
        // waiting.
        if (key != null && key == "cfgGuid") {
            // A missing value reads as empty and so fails the "b1-" check.
            sharedPreferences.getString(key, "")
                .orEmpty()
                .takeIf { it.contains("b1-") }
                ?.apply {
                    preferences.unregisterOnSharedPreferenceChangeListener(
                        StatsUtils.cdoSharedPreferenceChangeListener
                    )
                    continuation.resume(this)
                }
        }
    }
}
