package app.stats

import android.content.Context
import app.stats.http.HttpRequest
import app.stats.http.JsonBody
import app.stats.http.JsonBodyInit
import app.stats.http.RequestState
import org.json.JSONObject
import com.pelririx.android.stats.logging.loge

/**
 * Builds the json body of the stats request and sends it with gzip content encoding
 *
 *
 * @param context: Context
 * @param events: List<JSONObject>, the events as Event.asJson gives them
 */
suspend fun generateStatsRequest(context: Context, events: List<JSONObject>) {
    try {
        val jsonBody = JsonBody()
        JsonBodyInit(context, events).invoke(jsonBody)

        HttpRequest()
            .apply {
                this.url = "https://stats.stats-host.example/stats"
                this.headers["Content-Encoding"] = "gzip"
                // Strips the suffix, so the header value is stats-apk-1.2.1.197.
                this.headers["Pelririx-Stats-Version"] = "stats-apk-1.2.1.197-SNAPSHOT".replace("-SNAPSHOT", "")
            }
            .setJsonBody(jsonBody)
            .enqueue(
                StatsResponseCallback(context, jsonBody)
            )
    } catch (ce: Exception) {
        // A build or enqueue failure disables later requests through RequestState, then logs the
        // exception.
        RequestState.enabled = false
        loge(ce, ExceptionMessageLog(ce))
    }
}
