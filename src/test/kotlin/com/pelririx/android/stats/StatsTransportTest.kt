/*
 * Checks the SDK's HTTP requests: how config replies land in prefs, which failure events bad
 * replies send, that a stats upload deletes only the events it sent, and that a request is dropped
 * while another is in flight. The server in use is chosen through the pelririx.stats.server system
 * property: the harness's stub server gives normal replies, and ScriptedServer gives whatever
 * status and body a test sets. Tests switch servers after initialisation, and each wait also
 * checks the in-flight flag, so the next request is not dropped.
 */
package com.pelririx.android.stats

import app.stats.http.RequestState
import com.pelririx.android.stats.events.Event
import com.pelririx.android.stats.events.InternalEventKey
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StatsTransportTest {
    private val sdk = StatsHarness()
    private val scripted = ScriptedServer()

    @After
    fun tearDown() {
        scripted.close()
        sdk.close()
    }

    /** The SDK initialised against the stub server, then pointed at the scripted one. */
    private fun initialiseThenUseScriptedServer() {
        sdk.initialise()
        // Also waits for the startup config request to end, so its reply cannot arrive after the
        // switch and later requests are not dropped as in flight.
        sdk.await { StatsUtils.prefs(sdk.app).getCgid().isNotBlank() && !RequestState.configRequestInFlight }
        System.setProperty("pelririx.stats.server", scripted.url)
        sdk.firebaseEvents.clear()
    }

    /**
     * Stores DAU events with the given ids, stamped with the current time.
     */
    private fun storeEvents(vararg ids: String) = runBlocking {
        StatsUtils.insertEvents(sdk.app, ids.map { Event(InternalEventKey.DAU, it, System.currentTimeMillis(), "cgid") })
    }

    /**
     * The bundle of the latest recorded event with that name; it fails when there is none.
     */
    private fun bundleOf(name: String) = sdk.firebaseEvents.last { it.first == name }.second!!

    @Test
    fun configReplyParamsLandInPrefs() {
        initialiseThenUseScriptedServer()
        // The reply's ret goes to last_ret_value_config, and each config-params entry is stored in
        // prefs under its own name, keeping its type.
        scripted.reply(200, """{"command":{"config":{"ret":0,"config-params":{"cgid":"cg-9","ret":0,"log_batch":20,"flag":true}}}}""")
        StatsUtils.sendConfigRequest(sdk.app)
        sdk.await { sdk.prefs.getString("cgid", null) == "cg-9" && !RequestState.configRequestInFlight }
        assertEquals(0, sdk.prefs.getInt("last_ret_value_config", -1))
        assertEquals(20, sdk.prefs.getInt("log_batch", 0))
        assertEquals(true, sdk.prefs.getBoolean("flag", false))
        // The request body carries the app's package name under command.config.
        assertEquals(sdk.app.packageName, JSONObject(scripted.bodies.single()).getJSONObject("command").getJSONObject("config").getString("package"))
    }

    @Test
    fun badConfigRepliesSendTheirFailureEvents() {
        initialiseThenUseScriptedServer()
        // A non-200 status sends the HTTP failure event; a 200 with a nonzero ret, or with an
        // empty body, sends the parsing failure event, and the empty-body case, which comes last,
        // gives the message checked below.
        val cases = listOf(
            Triple(503, "", "event_http_failure"),
            Triple(200, """{"command":{"config":{"ret":2}}}""", "event_failed_parsing"),
            Triple(200, "", "event_failed_parsing"),
        )
        for ((status, body, event) in cases) {
            scripted.reply(status, body)
            sdk.firebaseEvents.clear()
            StatsUtils.sendConfigRequest(sdk.app)
            sdk.await { sdk.names.contains(event) && !RequestState.configRequestInFlight }
        }
        assertEquals("not a valid config response", bundleOf("event_failed_parsing").getString("message"))
        // The ret of 2 is stored even though that reply was refused, and the empty reply after it
        // leaves it unchanged.
        assertEquals(2, sdk.prefs.getInt("last_ret_value_config", -1))

        // With the scripted server stopped the connection itself fails, which also sends the HTTP
        // failure event, once.
        scripted.close()
        StatsUtils.sendConfigRequest(sdk.app)
        sdk.await { sdk.names.count { it == "event_http_failure" } == 1 && !RequestState.configRequestInFlight }
    }

    @Test
    fun aStatsUploadDeletesExactlyTheEventsItSent() {
        initialiseThenUseScriptedServer()
        // Back on the stub server with batches of two, the upload takes the two earliest events,
        // and only "newer" is left.
        System.setProperty("pelririx.stats.server", sdk.server.url)
        sdk.prefs.edit().putInt("log_batch", 2).commit()
        storeEvents("first", "second", "newer")
        StatsUtils.sendStatsRequest(sdk.app)
        sdk.await { sdk.stored().map { it.eventId } == listOf("newer") }
        assertEquals(listOf("first", "second"), sdk.server.statsEvents.map { it.getString("id") })
    }

    @Test
    fun failedStatsUploadsSendTheirFailureEventsAndKeepTheEvents() {
        initialiseThenUseScriptedServer()
        storeEvents("kept")
        // Each case pairs status, body and expected event with the code its bundle must hold: the
        // HTTP status, the reply's ret, or 0 when there is neither.
        val cases = listOf(
            Triple(500, "{}", "event_http_failure") to 500,
            Triple(200, """{"ret":3}""", "event_failed_parsing") to 3,
            Triple(200, "", "event_failed_parsing") to null,
        )
        for ((case, code) in cases) {
            val (status, body, event) = case
            scripted.reply(status, body)
            sdk.firebaseEvents.clear()
            StatsUtils.sendStatsRequest(sdk.app)
            sdk.await { sdk.names.contains(event) && !RequestState.statsRequestInFlight }
            assertEquals(code ?: 0, bundleOf(event).getInt("code"))
            // No failure deletes the stored event.
            assertEquals(listOf("kept"), sdk.stored().map { it.eventId })
        }
        assertEquals("stat response parsing failed with no response code", bundleOf("event_failed_parsing").getString("message"))
        // The 3 comes from the ret case and survives the empty-body case after it.
        assertEquals(3, sdk.prefs.getInt("last_ret_value_stats", -1))
    }

    @Test
    fun aRequestInFlightHoldsOffTheNextOne() {
        initialiseThenUseScriptedServer()
        storeEvents("one")
        scripted.reply(200, """{"ret":0}""")
        // The closed gate holds back the server's reply, keeping the first request in flight, so
        // the second call is dropped and only one body arrives.
        scripted.gate = CountDownLatch(1)
        StatsUtils.sendStatsRequest(sdk.app)
        sdk.await { scripted.bodies.size == 1 }
        StatsUtils.sendStatsRequest(sdk.app)
        sdk.settle()
        assertEquals(1, scripted.bodies.size)

        // Once released, the first upload succeeds and deletes "one", so the next request carries
        // only "two".
        scripted.gate.countDown()
        sdk.await { !RequestState.statsRequestInFlight }
        storeEvents("two")
        StatsUtils.sendStatsRequest(sdk.app)
        sdk.await { scripted.bodies.size == 2 }
        assertFalse(scripted.bodies[1].contains("\"one\""))
    }
}

/**
 * A server whose reply each test sets, for the replies the stub server never gives.
 */
internal class ScriptedServer : AutoCloseable {
    /**
     * Request bodies in arrival order, unzipped when sent with gzip encoding.
     */
    val bodies = CopyOnWriteArrayList<String>()
    /**
     * Each request waits on this latch before replying; the default count of zero lets replies go
     * at once.
     */
    @Volatile var gate = CountDownLatch(0)
    @Volatile private var status = 200
    @Volatile private var body = ""

    /**
     * Binds to loopback on a free port chosen by the system.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            val gzip = exchange.requestHeaders.getFirst("Content-Encoding") == "gzip"
            val input = if (gzip) java.util.zip.GZIPInputStream(exchange.requestBody) else exchange.requestBody
            bodies.add(input.readBytes().decodeToString())
            gate.await()
            val bytes = body.toByteArray()
            // HttpServer takes -1 as no body, while 0 would mean a chunked body.
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    val url get() = "http://127.0.0.1:${server.address.port}"

    /**
     * The status and body are used for every following request until changed.
     */
    fun reply(status: Int, body: String) {
        this.status = status
        this.body = body
    }

    override fun close() = server.stop(0)
}
