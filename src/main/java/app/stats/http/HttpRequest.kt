/*
 * Holds one outgoing stats request: its URL, headers, encoded JSON body and callback. setJsonBody
 * serializes the body as UTF-8. enqueue then records a start time, stores the callback and posts a
 * RequestRunnable for this request onto the HandlerThread that config.threadMode selects.
 * sendResponse is where the outcome is handed to the callback.
 */
package app.stats.http

import android.os.Handler
import android.os.HandlerThread
import com.pelririx.android.stats.logging.loge
import com.pelririx.android.stats.logging.logd
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.Charset
import java.util.HashMap

internal class HttpRequest {

    var url: String = "https://stats.example/stats"
    private val config: RequestConfig = RequestConfig().build()

    private val queryParams = HashMap<String, String>()
    val headers = HashMap<String, String>()
    var body: ByteArray? = null
        private set

    var callback: HttpCallback? = null

    /**
     * Returns an empty string when no parameters are set. Otherwise the result starts with '?',
     * and each key and value is URL-encoded as UTF-8; an encoding exception is logged instead of
     * thrown.
     */
    fun buildQueryString(): String {
        if (queryParams.isEmpty()) return ""

        val queryString = StringBuilder()
        queryString.append("?")
        for ((key, value) in queryParams) {
            try {
                queryString.append(URLEncoder.encode(key, "UTF-8"))
                queryString.append("=")
                queryString.append(URLEncoder.encode(value, "UTF-8"))
            } catch (e: Exception) {
                loge(e, QueryEncodeErrorMessage(e))
            }
        }

        return queryString.toString()
    }

    /**
     * Returns this for chaining. If UTF-8 encoding throws, the error is logged and body keeps its
     * previous value.
     */
    fun setJsonBody(jsonBody: JsonBody): HttpRequest {
        val json = jsonBody?.toString()
        if (json == null) {
            body = null
        } else {
            headers["Content-Type"] = "text/plain"
            try {
                body = json.toByteArray(Charset.forName("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                loge(e, ContentEncodeErrorMessage(e))
            }
        }
        headers["Content-Type"] = "application/json"
        return this
    }

    /**
     * Stores cb before posting, so the callback is in place before the request runs on the handler
     * thread.
     */
    fun enqueue(cb: HttpCallback): HttpRequest {
        RequestState.startTime = System.currentTimeMillis()
        callback = cb
        // Picks the handler thread for the configured mode; unknown modes post nothing
        val handlerThread: HandlerThread? = when (config.threadMode) {
            -2 -> config.tertiaryThread
            -1 -> config.secondaryThread
            0 -> config.primaryThread
            else -> null
        }

        if (handlerThread != null) {
            Handler(handlerThread.looper).post(RequestRunnable(this))
        }
        return this
    }

    /**
     * Logs the elapsed time first. Then it calls onFailure when e is non-null and onResponse
     * otherwise, even with a null response. If no callback is set, or the callback throws, it logs
     * e with SendErrorMessage's text.
     */
    fun sendResponse(response: Response?, e: IOException?) {
        logd(m = ElapsedTimeLogMessage)
        try {
            if (callback != null) {
                when {
                    e != null -> callback!!.onFailure(e)
                    else -> callback!!.onResponse(response)
                }
                return
            }
        } catch (e: Exception) {
            loge(e, ResponseCallbackErrorMessage(e))
        }
        loge(e, SendErrorMessage(e))
    }
}
