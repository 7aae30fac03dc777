package com.pelririx.android.stats

import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import app.state.SdkState
import app.stats.http.RequestState
import com.pelririx.android.stats.events.Event
import com.pelririx.android.stats.logging.StatsLogger
import com.pelririx.android.stats.storage.StatsDatabase
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * One test's app: the SDK's process-wide state cleared, the libraries' initialisers run from the
 * manifest as Android runs them, and the stub server as the config and stats servers. Robolectric
 * keeps singletons from test to test, the libraries' too, so they are cleared here first.
 */
internal class StatsHarness : AutoCloseable {
    val app: Application = RuntimeEnvironment.getApplication()
    val server = StubServer.start()
    val firebaseEvents = CopyOnWriteArrayList<Pair<String, Bundle?>>()

    init {
        System.setProperty("pelririx.stats.server", server.url)
        PelririxStats.sdkState = SdkState.NOT_INITIALISED
        setStatic(PelririxStats::class.java, "firebaseEventCallback", null)
        (getStatic(PelririxStats::class.java, "earlyFirebaseEventsList") as MutableList<*>).clear()
        (getStatic(StatsUtils::class.java, "dbInstance") as StatsDatabase?)?.close()
        setStatic(StatsUtils::class.java, "dbInstance", null)
        setStatic(StatsUtils::class.java, "localPrefs", null)
        RequestState.configRequestInFlight = false
        RequestState.statsRequestInFlight = false
        StatsLogger.enableFileWriting(app, false)
        setStatic(WorkManagerImpl::class.java, "sDefaultInstance", null)
        setStatic(AppInitializer::class.java, "sInstance", null)
        val processOwner = ProcessLifecycleOwner.get()
        mapOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true, "registry" to LifecycleRegistry(processOwner))
            .forEach { (name, value) -> ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(processOwner, value) }
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    val prefs get() = StatsUtils.prefs(app).sharedPreferences

    val names get() = firebaseEvents.map { it.first }

    /** initialise, then the Firebase listener, as an app calls them. */
    fun initialise() {
        PelririxStats.initialise(app)
        listen()
    }

    fun listen() = PelririxStats.listenToFirebaseEvents { name, bundle -> firebaseEvents.add(name to bundle) }

    fun stored(): List<Event> = runBlocking { StatsUtils.getDb(app).pendingDao().getBatch(1000) }

    fun sent(name: String) = server.statsEvents.filter { it.getString("name") == name }

    /** Runs the main looper, where the SDK's Main-dispatcher work waits, until the condition holds. */
    fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in time" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Lets the SDK's pending work run for a while, for checks that something did not happen. */
    fun settle() = repeat(30) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }

    /** Waits until no request is in flight: the SDK drops a request made while one is. */
    fun idleRequests() = await { !RequestState.statsRequestInFlight && !RequestState.configRequestInFlight }

    /** Lets the requests still in flight end before the server goes. */
    override fun close() {
        runCatching { idleRequests() }
        server.close()
    }

    private fun getStatic(type: Class<*>, name: String): Any? =
        type.getDeclaredField(name).apply { isAccessible = true }.get(null)

    private fun setStatic(type: Class<*>, name: String, value: Any?) =
        type.getDeclaredField(name).apply { isAccessible = true }.set(null, value)
}
