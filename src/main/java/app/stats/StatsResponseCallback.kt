/*
 * Decodes the reply body as UTF-8 JSON and picks a branch from the HTTP status and then the "ret"
 * field: success needs both a 200 to 300 status and ret 0, a nonzero or missing ret in that status
 * range reports a parsing failure, and any other status reports an HTTP failure. Both callbacks
 * end by resetting the in-flight flag in RequestState.
 */
package app.stats

import android.content.Context
import android.os.Bundle
import com.pelririx.android.stats.PelririxStats
import com.pelririx.android.stats.StatsUtils
import com.pelririx.android.stats.events.FirebaseStatBroadcast
import com.pelririx.android.stats.logging.logd
import com.pelririx.android.stats.logging.loge
import app.stats.http.decodeUtf8
import app.stats.http.ConfigEntryLog
import app.stats.http.ConfigParser
import app.stats.http.ErrorCodeLog
import app.stats.http.HttpCallback
import app.stats.http.JsonBody
import app.stats.http.NoResponseCodeLog
import app.stats.http.RequestState
import app.stats.http.Response
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Handles the stats reply: on success it stores the received params in prefs and deletes the sent
 * events, and it reports failures to Firebase. The dispatching flag is cleared after every response
 * or failure.
 */
internal class StatsResponseCallback(
    private val context: Context,
    private val requestBody: JsonBody
) : HttpCallback {
    override fun onResponse(response: Response?) {
        response?.let {
            val body = it.data.decodeUtf8()
            // An empty body becomes an empty object, which has no "ret" key and so takes the
            // missing-code branch below.
            val response = if (body.isEmpty()) JSONObject() else JSONObject(body)
            logd(m = StatsResponseLog(response))
            // The range is inclusive, so 300 counts as success; e.g. 404 or 500 takes the else
            // branch.
            when (it.status) {
                in 200..300 -> {
                    if (response.has("ret")) {
                        if (response.getInt("ret") == 0) {
                            ConfigParser.parse(response).forEach { entry ->
                                logd(m = ConfigEntryLog(entry.key, entry.value))
                                // A "ret" entry from the parser is stored under
                                // last_ret_value_stats, the same key error codes use; every other
                                // entry is stored under its own key.
                                if (entry.key == "ret") {
                                    StatsUtils.prefs(context).put("last_ret_value_stats", entry.value)
                                } else {
                                    StatsUtils.prefs(context).put(entry.key, entry.value)
                                }
                            }
                            // Deletes the sent events on IO only after every config entry has been
                            // written to preferences.
                            CoroutineScope(Dispatchers.IO).launch {
                                // Launched in a fresh scope, so the in-flight flag below is
                                // cleared without waiting for this deletion to finish.
                                SentEventsRemover(
                                    request = requestBody,
                                    context = context
                                ).execute()
                            }
                        } else {
                            // E.g. ret 5 stores last_ret_value_stats = 5 and sends
                            // EVENT_FAILED_PARSING with code 5 and type stats; no events are
                            // deleted.
                            val errorCode = response.getInt("ret")
                            loge(m = ErrorCodeLog(errorCode))
                            StatsUtils.prefs(context).put("last_ret_value_stats", errorCode)
                            PelririxStats.sendFirebaseEvent(
                                eventName = FirebaseStatBroadcast.EVENT_FAILED_PARSING,
                                bundle = Bundle().apply {
                                    putInt("code", errorCode)
                                    putString("type", "stats")
                                })
                            logd(m = ServerErrorMessage)
                        }
                    } else {
                        // Reached for a status in the success range whose body lacks "ret";
                        // nothing is stored and no events are deleted.
                        loge(m = NoResponseCodeLog())
                        PelririxStats.sendFirebaseEvent(
                            eventName = FirebaseStatBroadcast.EVENT_FAILED_PARSING,
                            bundle = Bundle().apply {
                                putString("message", "stat response parsing failed with no response code")
                                putString("type", "stats")
                            }
                        )
                        logd(m = ServerErrorMessage)
                    }
                }
                else -> {
                    // Status outside the range: only an HTTP-failure event carrying the status and
                    // message is sent; preferences and stored events stay untouched.
                    PelririxStats.sendFirebaseEvent(
                        eventName = FirebaseStatBroadcast.EVENT_HTTP_FAILURE,
                        bundle = Bundle().apply {
                            putInt("code", it.status)
                            putString("message", it.message)
                        })
                }
            }
        }
        // Also runs for a null response, so the next stats request is not blocked by it.
        RequestState.statsRequestInFlight = false
    }

    override fun onFailure(error: IOException?) {
        // A null error skips logging, but the flag is still cleared.
        error?.let { loge(it, GenerateStatsFailureMessage(it)) }
        RequestState.statsRequestInFlight = false
    }
}
