/*
 * Builds a JSON error report from a Throwable on the calling thread and posts it from one
 * background thread, so sendException returns at once and reports leave in call order. An
 * IOException during the POST is logged and dropped, with no retry.
 */
package reporting

import android.util.Log
import com.squareup.moshi.Moshi
import com.teldaro.internal.network.requests.RecordError
import com.teldaro.internal.network.requests.RecordErrorDetails
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * Reports an error of the survey SDK to the survey backend as a RecordError request, off the
 * calling thread. The backend's base URL is the system property "teldaro.api.url"; unset, it is
 * [DEFAULT_API_URL].
 */
class RequestSender(private val envId: String = "", private val vid: String = "") {

    fun sendException(e: Throwable) {
        val details = RecordErrorDetails(
            message = e.message ?: e.toString(),
            stack = e.stackTraceToString(),
            cause = e.cause?.toString() ?: "",
            callSite = e.stackTrace.firstOrNull()?.toString() ?: ""
        )
        val body = adapter.toJson(RecordError(envId, vid, System.getProperty("http.agent") ?: "", details))
        executor.execute { post(body) }
    }

    private fun post(body: String) {
        val base = System.getProperty("teldaro.api.url") ?: DEFAULT_API_URL
        try {
            // trimEnd gives one slash either way, e.g. a base ending in / or not both give
            // base/errors.
            val connection = URL(base.trimEnd('/') + "/errors").openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
            // Reading responseCode waits for the reply; the code is only logged, so any status
            // counts as done.
            Log.d(TAG, "error reported: ${connection.responseCode}")
            connection.disconnect()
        } catch (e: IOException) {
            Log.w(TAG, "error report failed", e)
        }
    }

    private companion object {
        const val TAG = "RequestSender"
        const val DEFAULT_API_URL = "https://api.teldaro.example"
        val adapter = Moshi.Builder().build().adapter(RecordError::class.java)
        /**
         * Shared by every instance, so reports from all senders queue on the one thread.
         */
        val executor = Executors.newSingleThreadExecutor()
    }
}
