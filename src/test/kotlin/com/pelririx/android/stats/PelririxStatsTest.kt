/*
 * Robolectric tests of PelririxStats as a host app drives it, run against a StatsHarness whose
 * server, stored, sent, names, firebaseEvents and prefs views the assertions read. Each test
 * initialises, dispatches, then polls with sdk.await, because config replies, stored events and
 * requests arrive on other threads; tests that send twice run idleRequests between the sends.
 * Together they pin the SDK states, the names and optional-params of sent events, the preference
 * counters, the Firebase bundles, the exact validation messages and the InitException raised
 * before initialise.
 */
package com.pelririx.android.stats

import android.os.Bundle
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.state.SdkState
import app.stats.http.RequestState
import com.dorrarix.timesheet.MainActivity
import com.pelririx.android.stats.ads.GoogleAdImpressionProvider
import com.pelririx.android.stats.billing.AndroidBillingClientProvider
import com.pelririx.android.stats.billing.BillingAction
import com.pelririx.android.stats.events.InternalEventKey
import com.pelririx.android.stats.exceptions.InitException
import java.io.File
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemProperties

@RunWith(RobolectricTestRunner::class)
class PelririxStatsTest {
    /**
     * JUnit builds a new test instance per test, so each test gets a fresh harness, closed in
     * tearDown.
     */
    private val sdk = StatsHarness()

    @After
    fun tearDown() = sdk.close()

    @Test
    fun initialiseFetchesConfigSchedulesWorkersAndCountsDailyUsers() {
        // The state is INITIALISED right after the call; the cgid comes with the config reply
        // later, so it is awaited.
        sdk.initialise()
        assertEquals(SdkState.INITIALISED, PelririxStats.sdkState)
        sdk.await { StatsUtils.prefs(sdk.app).getCgid().isNotBlank() }
        // Exactly one config request goes out for one initialise.
        assertEquals(sdk.server.configRequests.size, 1)
        val workManager = WorkManager.getInstance(sdk.app)
        // Each unique worker holds a single enqueued work item.
        for (name in listOf("quick_config_dispatch_worker", "quick_stats_dispatch_worker")) {
            assertEquals(WorkInfo.State.ENQUEUED, workManager.getWorkInfosForUniqueWork(name).get().single().state)
        }

        // The DAU event is awaited after an activity starts; it carries synthetic false in its
        // optional params.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        sdk.await { sdk.stored().any { it.name == InternalEventKey.DAU } }
        assertEquals("""{"synthetic":false}""", sdk.stored().single { it.name == InternalEventKey.DAU }.optionalParams)
    }

    @Test
    fun cdoAppWaitsForAValidClientIdThenInitialises() {
        // The two account and app meta-data keys make the SDK wait for a client id before it
        // initialises.
        shadowOf(sdk.app.packageManager).getInternalMutablePackageInfo(sdk.app.packageName).applicationInfo!!.metaData =
            Bundle().apply {
                putString("com.calldorado.AccountId", "account")
                putString("com.calldorado.AppId", "app")
            }
        val cdoPrefs = sdk.app.getSharedPreferences("cdo_prefs_unsec", 0)
        PelririxStats.initialise(sdk.app)
        assertEquals(SdkState.WAITING_FOR_CDO_ID, PelririxStats.sdkState)

        // This first cfgGuid is not accepted, so the state stays WAITING_FOR_CDO_ID after things
        // settle.
        cdoPrefs.edit().putString("cfgGuid", "a1-not-yet").commit()
        sdk.settle()
        assertEquals(SdkState.WAITING_FOR_CDO_ID, PelririxStats.sdkState)

        // The accepted value finishes initialise, becomes the stored clid and is sent as clid in
        // the first config request.
        cdoPrefs.edit().putString("cfgGuid", "b1-client").commit()
        sdk.await { PelririxStats.sdkState == SdkState.INITIALISED }
        assertEquals("b1-client", StatsUtils.prefs(sdk.app).clid())
        sdk.await { sdk.server.configRequests.isNotEmpty() }
        assertEquals("b1-client", sdk.server.configRequests.first().getString("clid"))

        // With the clid already received, a second initialise from NOT_INITIALISED reaches
        // INITIALISED at once, without waiting.
        PelririxStats.sdkState = SdkState.NOT_INITIALISED
        PelririxStats.initialise(sdk.app)
        assertEquals(SdkState.INITIALISED, PelririxStats.sdkState)
    }

    @Test
    fun acIdAndApIdAreStoredAndSentWithTheConfig() {
        sdk.initialise()
        // Waiting until the first config request is no longer in flight keeps RequestState from
        // dropping the second.
        sdk.await { StatsUtils.prefs(sdk.app).getCgid().isNotBlank() && !RequestState.configRequestInFlight }
        PelririxStats.setAcId(sdk.app, "ac-1")
        PelririxStats.setApId("ap-1")
        // setAcId takes a context and setApId does not; both values arrive in the second config
        // request as acid and apid.
        StatsUtils.sendConfigRequest(sdk.app)
        sdk.await { sdk.server.configRequests.size == 2 }
        assertEquals("ac-1", sdk.server.configRequests[1].getString("acid"))
        assertEquals("ap-1", sdk.server.configRequests[1].getString("apid"))
    }

    @Test
    fun firebaseEventsWaitForAListenerAndRetentionEventsGoOutOnce() {
        PelririxStats.initialise(sdk.app)
        // No listener is attached yet, so these are held; the null bundle arrives as an empty one,
        // as checked below.
        PelririxStats.sendFirebaseEvent("first")
        PelririxStats.sendFirebaseEvent("second", null)
        // An install time 15 days back is past both the 7 and 14 day marks, so both retention
        // events fire.
        sdk.prefs.edit().putLong("installed_timestamp_seconds", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(15)).commit()
        assertTrue(sdk.firebaseEvents.isEmpty())

        // Attaching a listener releases held events in call order, with the retention events after
        // them.
        sdk.listen()
        val names = sdk.names
        assertTrue(names.indexOf("first") < names.indexOf("second"))
        assertEquals(listOf("av_stats_retention_7", "av_stats_retention_14"), names.filter { it.startsWith("av_stats_retention") })
        assertTrue(names.indexOf("second") < names.indexOf("av_stats_retention_7"))
        assertTrue(sdk.firebaseEvents.first { it.first == "second" }.second!!.isEmpty)

        // A second listener gets no retention events again: each goes out once.
        sdk.listen()
        assertEquals(2, sdk.names.count { it.startsWith("av_stats_retention") })
    }

    @Test
    fun adViewsAndClicksAreStoredCountedAndSent() {
        sdk.initialise()
        PelririxStats.dispatchAdViewedEvent("banner_home")
        sdk.await { sdk.sent("ad_viewed").isNotEmpty() }
        sdk.idleRequests()
        PelririxStats.dispatchAdClickedEvent("banner_home")
        sdk.await { sdk.sent("ad_clicked").isNotEmpty() }
        // The ad unit travels under adunit in optional-params.
        assertEquals("banner_home", sdk.sent("ad_clicked").single().getJSONObject("optional-params").getString("adunit"))
        assertTrue(sdk.names.containsAll(listOf("av_stats_ad_viewed", "av_stats_ad_clicked")))
        // Each dispatch adds one to its counter under the keys StatsPreferences writes.
        assertEquals(1L, sdk.prefs.getLong("ad_view_count", 0))
        assertEquals(1L, sdk.prefs.getLong("ad_click_count", 0))
    }

    @Test
    fun adImpressionsAreStoredAndValidOnesGoToFirebase() {
        sdk.initialise()
        PelririxStats.dispatchAdImpressionEvent(0.25, "EUR", "meta")
        // Waits for both the server copy and av_ad_impression_5 before reading the Firebase
        // bundle.
        sdk.await { sdk.sent("av_ad_impression").isNotEmpty() && sdk.names.contains("av_ad_impression_5") }
        sdk.idleRequests()
        val bundle = sdk.firebaseEvents.first { it.first == "av_ad_impression" }.second!!
        // The Firebase bundle carries the value and ad source as given.
        assertEquals(0.25, bundle.getDouble("value"), 0.0)
        assertEquals("meta", bundle.getString("ad_source"))

        // 1_500_000 micros is 1.5; precision type 7 is not in the GoogleAdConversions table, so it
        // becomes UNKNOWN.
        PelririxStats.dispatchAdImpressionEvent(GoogleAdImpressionProvider(1_500_000, "USD", precisionType = 7))
        sdk.await { sdk.sent("av_ad_impression_error").isNotEmpty() }
        val error = sdk.sent("av_ad_impression_error").single().getJSONObject("optional-params")
        assertEquals("UNKNOWN", error.getString("precision"))
        assertEquals(1.5, error.getDouble("value"), 0.0)
        // This impression goes out only as an error event: Firebase still holds one
        // av_ad_impression.
        assertEquals(1, sdk.names.count { it == "av_ad_impression" })
    }

    @Test
    fun billingEventsAreStoredAndValidOnesGoToFirebase() {
        sdk.initialise()
        // 2_990_000 micros gives 2.99, and DE goes out as gp-country.
        PelririxStats.dispatchBillingEvent(AndroidBillingClientProvider("pro", "GPA.1", 2_990_000, "EUR", "DE", BillingAction.Purchase))
        sdk.await { sdk.sent("av_in_app_purchase").isNotEmpty() }
        sdk.idleRequests()
        // This subscription ends up only as av_in_app_subscription_error, never as a Firebase
        // av_in_app_subscription event.
        PelririxStats.dispatchBillingEvent(AndroidBillingClientProvider("sub", "GPA.2", 990_000, "QQQ", action = BillingAction.Subscription))
        sdk.await { sdk.sent("av_in_app_subscription_error").isNotEmpty() }
        assertEquals(2.99, sdk.firebaseEvents.first { it.first == "av_in_app_purchase" }.second!!.getDouble("value"), 1e-9)
        assertEquals("DE", sdk.sent("av_in_app_purchase").single().getJSONObject("optional-params").getString("gp-country"))
        assertFalse(sdk.names.contains("av_in_app_subscription"))
    }

    @Test
    fun dispatchedEventsAreSentUnlessTheCallerSaysNo() {
        sdk.initialise()
        // shouldSend = false stores the event without sending it.
        PelririxStats.dispatchEvent(sdk.app, InternalEventKey.PRODUCTS, mapOf("sku" to "a"), shouldSend = false)
        sdk.await { sdk.stored().any { it.name == InternalEventKey.PRODUCTS } }
        // Settling and idling first give any request time to show before the empty check.
        sdk.settle()
        sdk.idleRequests()
        assertTrue(sdk.sent("product_details_response_listener_response_event").isEmpty())

        // The next sent dispatch takes the held products event out with it, exactly once.
        PelririxStats.dispatchEvent(sdk.app, InternalEventKey.PURCHASE_HISTORY, null)
        sdk.await { sdk.sent("purchase_history").isNotEmpty() }
        assertEquals(1, sdk.sent("product_details_response_listener_response_event").size)
    }

    @Test
    fun reportedPurchasesCarryTheirJsonAndBillingCountry() {
        sdk.initialise()
        // Stored straight into the preferences; the report picks it up as gp-country.
        sdk.prefs.edit().putString("user_billing_country_code", "FR").commit()
        // Malformed JSON raises JSONException, a blank string IllegalArgumentException.
        assertThrows(JSONException::class.java) { PelririxStats.reportPurchase("{not json") }
        assertThrows(IllegalArgumentException::class.java) { PelririxStats.reportPurchase(" ") }

        PelririxStats.reportPurchase("""{"orderId":"GPA.7","productId":"pro"}""")
        sdk.await { sdk.sent("purchases_updated_listener_event").isNotEmpty() }
        val params = sdk.sent("purchases_updated_listener_event").single().getJSONObject("optional-params")
        assertEquals("FR", params.getString("gp-country"))
        // The purchase JSON is nested as given under purchase-update.purchase.
        assertEquals("GPA.7", params.getJSONObject("purchase-update").getJSONObject("purchase").getString("orderId"))
    }

    @Test
    fun customRevenueEventsAreStoredCountedAndSent() {
        sdk.initialise()
        // The one-argument form is sent as custom_revenue with the name as revenue_stream_id.
        PelririxStats.dispatchCustomRevenueEvent("BUY_NOW")
        sdk.await { sdk.sent("custom_revenue").isNotEmpty() }
        sdk.idleRequests()
        PelririxStats.dispatchCustomRevenueEvent("BUY_PREMIUM", 4.5, "USD")
        sdk.await { sdk.sent("custom_revenue").size == 2 && sdk.names.contains("BUY_PREMIUM") }
        // With a value and currency, Firebase gets an event under the revenue name itself, with
        // av_revenue and av_currency.
        val revenue = sdk.firebaseEvents.first { it.first == "BUY_PREMIUM" }.second!!
        assertEquals(4.5, revenue.getDouble("av_revenue"), 0.0)
        assertEquals("USD", revenue.getString("av_currency"))
        // The occurrence counter counts both calls, so it reads 2.
        assertEquals(2L, sdk.prefs.getLong("custom_revenue_occurences", 0))
        assertEquals(setOf("BUY_NOW", "BUY_PREMIUM"), sdk.sent("custom_revenue").map { it.getJSONObject("optional-params").getString("revenue_stream_id") }.toSet())
    }

    @Test
    fun customRevenueInputIsValidated() {
        sdk.initialise()
        // Each exact message is paired with the call that must raise it; a name of exactly 256
        // characters is already rejected, and a null name is refused too.
        val rejected = mapOf(
            "Event name should contain only uppercase letters (A-Z), digits (0-9), and underscores (_)" to { PelririxStats.dispatchCustomRevenueEvent("BUY NOW") },
            "Event name should not be longer then 256 chars" to { PelririxStats.dispatchCustomRevenueEvent("A".repeat(256), 1.0, "USD") },
            "Event name should not be null or blank" to { PelririxStats.dispatchCustomRevenueEvent(" ", 1.0, "USD") },
            "Event currency should be 3 letters!" to { PelririxStats.dispatchCustomRevenueEvent("BUY", 1.0, "US") },
            "Unknown currency, please use a valid currency!" to { PelririxStats.dispatchCustomRevenueEvent("BUY", 1.0, "XYZ") },
            "Event value is null or not a number" to { PelririxStats.dispatchCustomRevenueEvent("BUY", Double.NaN, "USD") },
            "EventName is null" to { PelririxStats.dispatchCustomRevenueEvent(null) },
        )
        rejected.forEach { (message, call) ->
            assertEquals(message, assertThrows(IllegalArgumentException::class.java) { call() }.message)
        }
    }

    @Test
    fun dispatchingBeforeInitialiseThrows() {
        // The null-name call throws InitException, not IllegalArgumentException, so initialisation
        // is checked before the input.
        listOf(
            { PelririxStats.dispatchAdViewedEvent("unit") },
            { PelririxStats.dispatchAdClickedEvent("unit") },
            { PelririxStats.dispatchEvent(sdk.app, InternalEventKey.DAU) },
            { PelririxStats.reportPurchase("{}") },
            { PelririxStats.dispatchCustomRevenueEvent(null) },
            { PelririxStats.dispatchCustomRevenueEvent("BUY", 1.0, "USD") },
        ).forEach { assertThrows(InitException::class.java) { it() } }
    }

    @Test
    fun debugOutputGoesToTheLogFileWhenEnabled() {
        sdk.initialise()
        assertFalse(PelririxStats.isDebug())
        PelririxStats.enableDebugFileWriting(sdk.app, true)
        // A null ad unit does not throw; its error text is logged instead.
        PelririxStats.dispatchAdViewedEvent(null)
        val log = File(sdk.app.filesDir, "stats-log.txt")
        // With file writing on, that log line lands in stats-log.txt under the app's files
        // directory.
        sdk.await { log.exists() && log.readText().contains("Ad viewed event: Ad unit string cannot be null or empty") }

        // isDebug also follows the debug.com.pelririx.android.stats system property; it is set
        // back to empty afterwards.
        ShadowSystemProperties.override("debug.com.pelririx.android.stats", "1")
        assertTrue(PelririxStats.isDebug())
        ShadowSystemProperties.override("debug.com.pelririx.android.stats", "")
    }
}
