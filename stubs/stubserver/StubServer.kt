// Stand-in for the servers this project talks to and does not run: the stats SDK's config server
// (/config) and stats server (/stats), and the survey backend that takes error reports (/errors).
// It is written from what the SDKs send and read, keeps what it receives so that a run can show
// it, and listens on this machine only. The system properties "pelririx.stats.server" and
// "teldaro.api.url" point the SDKs at it (see README.md).
package stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.GZIPInputStream
import org.json.JSONException
import org.json.JSONObject

class StubServer private constructor(private val server: HttpServer) : AutoCloseable {
    /** The device info of every config request, in the order received. */
    val configRequests = CopyOnWriteArrayList<JSONObject>()

    /** Every event the stats server took, in the order received. */
    val statsEvents = CopyOnWriteArrayList<JSONObject>()

    /** Every error report the survey backend took. */
    val errorReports = CopyOnWriteArrayList<JSONObject>()

    val url: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/config") { exchange -> reply(exchange, 200, config(exchange)) }
        server.createContext("/stats") { exchange -> reply(exchange, 200, stats(exchange)) }
        server.createContext("/errors") { exchange ->
            val report = parse(exchange)
            if (report != null) errorReports.add(report)
            reply(exchange, if (report != null) 200 else 400, JSONObject())
        }
        server.start()
    }

    /**
     * A device that sent no cgid gets a new one; one that sent a cgid keeps it.
     */
    private fun config(exchange: HttpExchange): JSONObject {
        val config = parse(exchange)?.optJSONObject("command")?.optJSONObject("config")
            ?: return configReply(JSONObject().put("ret", 1))
        configRequests.add(config)
        val cgid = config.optString("cgid").ifBlank { UUID.randomUUID().toString() }
        return configReply(JSONObject().put("ret", 0).put("config-params", JSONObject().put("cgid", cgid)))
    }

    private fun configReply(config: JSONObject) = JSONObject().put("command", JSONObject().put("config", config))

    private fun stats(exchange: HttpExchange): JSONObject {
        val events = parse(exchange)?.optJSONObject("stats")?.optJSONArray("events")
            ?: return JSONObject().put("ret", 1)
        for (i in 0 until events.length()) {
            statsEvents.add(events.getJSONObject(i))
        }
        return JSONObject().put("ret", 0)
    }

    /**
     * The request's JSON body, gunzipped when it says so; null when it is not a JSON object.
     */
    private fun parse(exchange: HttpExchange): JSONObject? {
        val input = if (exchange.requestHeaders.getFirst("Content-Encoding") == "gzip") {
            GZIPInputStream(exchange.requestBody)
        } else {
            exchange.requestBody
        }
        return try {
            JSONObject(input.use { it.readBytes() }.toString(Charsets.UTF_8))
        } catch (e: JSONException) {
            null
        } catch (e: java.io.IOException) {
            null
        }
    }

    private fun reply(exchange: HttpExchange, status: Int, body: JSONObject) {
        val bytes = body.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    override fun close() = server.stop(0)

    companion object {
        /**
         * Starts the server on this machine; port 0 takes a free one.
         */
        @JvmStatic
        fun start(port: Int = 0): StubServer =
            StubServer(HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0))

        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.firstOrNull()?.toInt() ?: 8080)
            println("Stub servers at ${server.url}: /config, /stats, /errors. Ctrl-C stops them.")
            println("Point the SDKs at them: -Dpelririx.stats.server=${server.url} -Dteldaro.api.url=${server.url}")
        }
    }
}
