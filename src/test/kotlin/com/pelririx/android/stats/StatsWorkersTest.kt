/*
 * Checks the WorkManager side of initialisation and the install-referrer path: both periodic works
 * must be enqueued with the intervals stored in prefs, the stats and config workers must succeed
 * and reach the stub server, and a stored referrer or a referrer setup failure decides what the
 * config request carries. The harness clears WorkManager's and the startup library's singletons,
 * so each test's WorkManager is built for that test's app.
 */
package com.pelririx.android.stats

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpec
import app.stats.InstallReferrerListener
import app.stats.http.RequestState
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse
import com.pelririx.android.stats.events.Event
import com.pelririx.android.stats.events.InternalEventKey
import com.pelririx.android.stats.workers.ConfigDispatchWorker
import com.pelririx.android.stats.workers.StatsDispatchWorker
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StatsWorkersTest {
    private val sdk = StatsHarness()

    @After
    fun tearDown() = sdk.close()

    @Test
    fun initialiseEnqueuesBothPeriodicWorksWithTheStoredIntervals() {
        sdk.prefs.edit().putInt("config_request_interval", 12).putInt("stats_request_interval", 6).commit()
        sdk.initialise()
        val workManager = WorkManagerImpl.getInstance(sdk.app)
        // Intervals are stored in hours; each unique work must have one entry whose period and
        // initial delay both equal them, e.g. 12 hours as 43,200,000 ms.
        for ((name, hours) in listOf("quick_config_dispatch_worker" to 12L, "quick_stats_dispatch_worker" to 6L)) {
            val work = workManager.getWorkInfosForUniqueWork(name).get().single()
            var spec: WorkSpec? = null
            // Read on another thread and joined, since Room by default rejects queries on the main
            // thread.
            thread { spec = workManager.workDatabase.workSpecDao().getWorkSpec(work.id.toString()) }.join()
            assertEquals(TimeUnit.HOURS.toMillis(hours), spec!!.intervalDuration)
            assertEquals(TimeUnit.HOURS.toMillis(hours), spec!!.initialDelay)
        }
    }

    @Test
    fun theWorkersRunToSuccessAndReachTheServers() {
        sdk.initialise()
        // Waits for the startup config request to end, so the worker's own config request is not
        // dropped as in flight.
        sdk.await { sdk.server.configRequests.size == 1 && !RequestState.configRequestInFlight }
        runBlocking { StatsUtils.insertEvent(sdk.app, Event(InternalEventKey.DAU, "from-worker", 1L, "cgid")) }
        val workManager = WorkManager.getInstance(sdk.app)
        // Each worker runs once as one-time work and must reach SUCCEEDED before the next is
        // enqueued.
        for (worker in listOf(StatsDispatchWorker::class.java, ConfigDispatchWorker::class.java)) {
            val request = OneTimeWorkRequest.from(worker)
            workManager.enqueue(request)
            sdk.await { workManager.getWorkInfoById(request.id).get()?.state == WorkInfo.State.SUCCEEDED }
        }
        // The config worker makes a second config request and sends
        // event_avdid_from_scheduled_config; the stats worker uploads the one stored event.
        sdk.await { sdk.server.configRequests.size == 2 && sdk.names.contains("event_avdid_from_scheduled_config") && sdk.server.statsEvents.isNotEmpty() }
        assertEquals(listOf("from-worker"), sdk.server.statsEvents.map { it.getString("id") })
    }

    @Test
    fun aStoredReferrerGoesOutInTheConfigRequest() {
        // A referrer already stored goes out as the request's referral field, and no referral
        // event is sent.
        sdk.prefs.edit().putString("install_referer", "utm_source=ads").commit()
        sdk.initialise()
        sdk.await { sdk.server.configRequests.isNotEmpty() }
        assertEquals("utm_source=ads", sdk.server.configRequests.single().getString("referral"))
        assertFalse(sdk.names.any { it.startsWith("event_referral") })
    }

    @Test
    fun referrerFailuresSendTheirEventsAndTheChainGoesOn() {
        sdk.initialise()
        // Here the referrer setup ends with FEATURE_NOT_SUPPORTED, as its event shows; the config
        // request still goes out, without a referral field.
        sdk.await { sdk.names.contains("event_referral_feature_not_supported") && sdk.server.configRequests.isNotEmpty() }
        assertFalse(sdk.server.configRequests.single().has("referral"))

        val handedOn = mutableListOf<String?>()
        // A listener on a new client records what it hands on; each failure code must send just
        // its own event and hand on null.
        val listener = InstallReferrerListener(InstallReferrerClient.newBuilder(sdk.app).build(), sdk.app) { handedOn.add(it) }
        mapOf(
            InstallReferrerResponse.SERVICE_UNAVAILABLE to "event_referral_service_unavailable",
            InstallReferrerResponse.SERVICE_DISCONNECTED to "event_referral_disconnected",
            InstallReferrerResponse.FEATURE_NOT_SUPPORTED to "event_referral_feature_not_supported",
        ).forEach { (code, event) ->
            sdk.firebaseEvents.clear()
            listener.onInstallReferrerSetupFinished(code)
            assertEquals(listOf(event), sdk.names)
        }
        assertEquals(listOf(null, null, null), handedOn)
    }
}
