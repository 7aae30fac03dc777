package app.stats.http

import com.pelririx.android.stats.logging.logd
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.TreeMap
import java.util.zip.GZIPOutputStream

/**
 * Makes the call of one HttpRequest on the thread it is posted to: the body is POSTed with the
 * request's headers (gzip-compressed when Content-Encoding says so), and the reply or the
 * IOException goes back through request.sendResponse.
 *
 * The system property "pelririx.stats.server" (for example http://127.0.0.1:8080) sends the
 * request to that server instead, keeping the URL's path; unset, the URL is used as it is.
 */
internal class RequestRunnable(val request: HttpRequest) : Runnable {

    override fun run() {
        var response: Response? = null
        var exception: IOException? = null
        try {
            response = call()
        } catch (e: IOException) {
            exception = e
        }
        request.sendResponse(response, exception)
    }

    private fun call(): Response {
        logd(m = RequestLogMessage(this))
        logd(m = HeadersLogMessage(this))
        val connection = target().openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            request.headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
            val body = request.body ?: ByteArray(0)
            connection.outputStream.use { out ->
                if (request.headers["Content-Encoding"] == "gzip") {
                    GZIPOutputStream(out).use { it.write(body) }
                } else {
                    out.write(body)
                }
            }
            val status = connection.responseCode
            logd(m = ResponseCodeLogMessage(status))
            val stream = if (status >= 400) connection.errorStream else connection.inputStream
            val data = stream?.use { it.readBytes() } ?: ByteArray(0)
            val headers = TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER)
            connection.headerFields.forEach { (name, values) ->
                if (name != null) headers[name] = values.joinToString(",")
            }
            return Response(data, status, connection.responseMessage ?: "", headers).also {
                logd(m = ResponseBodyLogMessage(it))
            }
        } finally {
            connection.disconnect()
        }
    }

    private fun target(): URL {
        val url = URL(request.url)
        val server = System.getProperty("pelririx.stats.server") ?: return url
        return URL(server.trimEnd('/') + url.path)
    }

    private companion object {
        const val TIMEOUT_MS = 15_000
    }
}
