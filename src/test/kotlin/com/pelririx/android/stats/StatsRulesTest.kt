/*
 * Checks the SDK's counting and bookkeeping rules, each test on a fresh StatsHarness: milestone
 * events for ad and custom-revenue counters, retention events by days since install, synthetic
 * daily-user events for missed days, subscription renewals and cancellations, and the line limit
 * of the debug log file. Most tests first call initialise, which waits for the startup work and
 * then clears the Firebase events it caused, so only events from the test's own calls are checked.
 * Counter and timestamp states are set up by writing prefs directly before the call under test.
 */
package com.pelririx.android.stats

import com.pelririx.android.stats.events.InternalEventKey
import com.pelririx.android.stats.firebase.FirebaseKey
import com.pelririx.android.stats.logging.logw
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StatsRulesTest {
    private val sdk = StatsHarness()

    @After
    fun tearDown() = sdk.close()

    /**
     * Waits until prefs hold a non-blank cgid, so the startup work has run, then clears the
     * Firebase events recorded so far; clearing earlier would let startup events leak into the
     * assertions.
     */
    private fun initialise() {
        sdk.initialise()
        sdk.await { StatsUtils.prefs(sdk.app).getCgid().isNotBlank() }
        sdk.firebaseEvents.clear()
    }

    @Test
    fun countersSendTheirMilestoneEventsOnlyOnTheMilestone() {
        initialise()
        // Each triple holds a counter's prefs key, the call that increments it and its milestones
        // with the event each must send; e.g. the 21st ad view sends av_stats_ad_viewed_21.
        val counters = listOf(
            Triple("ad_view_count", PelririxStats::onAdViewed, mapOf(21L to "av_stats_ad_viewed_21", 50L to "av_stats_ad_viewed_50", 200L to "av_stats_ad_viewed_200")),
            Triple("ad_click_count", PelririxStats::onAdClicked, listOf(5L, 10L, 25L, 50L).associateWith { "av_stats_ad_clicked_$it" }),
            Triple("custom_revenue_occurences", { PelririxStats.onCustomRevenueOccurred("BUY") }, listOf(5L, 10L, 20L, 50L).associateWith { "av_stats_custom_revenue_occurred_$it" }),
        )
        for ((key, count, milestones) in counters) {
            for ((milestone, event) in milestones) {
                // Each milestone is tried at its value and one past it: the counter is seeded to
                // reached - 1, so one call lands on reached; for milestone 5 the seeds are 4 and
                // 5, and only the first may send the event.
                for (reached in listOf(milestone, milestone + 1)) {
                    sdk.prefs.edit().putLong(key, reached - 1).commit()
                    sdk.firebaseEvents.clear()
                    count()
                    // The call must raise the stored count by exactly one whether or not a
                    // milestone was hit.
                    assertEquals(reached, sdk.prefs.getLong(key, 0))
                    // The event is expected only when reached equals the milestone; the message
                    // names the key and count of a failing case.
                    assertEquals("$key at $reached", reached == milestone, sdk.names.contains(event))
                }
            }
        }
    }

    @Test
    fun retentionEventsComeOnceEachForTheDaysSinceInstall() {
        initialise()
        val prefs = sdk.prefs
        // Right after initialise no retention event is due, yet the install timestamp must already
        // be set.
        assertTrue(StatsUtils.getRelevantRetentionEvents(sdk.app).isEmpty())
        assertTrue(prefs.getLong("installed_timestamp_seconds", 0) > 0)

        // Backdating install by eight days makes only the 7-day event due, and an immediate second
        // call returns nothing, since each retention event is given once.
        prefs.edit().putLong("installed_timestamp_seconds", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8)).commit()
        assertEquals(listOf("av_stats_retention_7"), StatsUtils.getRelevantRetentionEvents(sdk.app).map { it.key })
        assertTrue(StatsUtils.getRelevantRetentionEvents(sdk.app).isEmpty())

        prefs.edit().putLong("installed_timestamp_seconds", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(31)).commit()
        // At 31 days the 14- and 30-day events come together, while the 7-day one, already given,
        // is not repeated.
        assertEquals(listOf("av_stats_retention_14", "av_stats_retention_30"), StatsUtils.getRelevantRetentionEvents(sdk.app).map { it.key })
    }

    @Test
    fun missedDaysAddSyntheticDailyUsersBackdatedADayEach() {
        initialise()
        // With the last daily user three days back, addDausIfMissing sends three dau events: one
        // real and two synthetic.
        sdk.prefs.edit().putLong("latest_dau_timestamp", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3)).commit()
        StatsUtils.addDausIfMissing(sdk.app)
        sdk.await { sdk.sent("dau").size == 3 }
        // Sorted newest first, the real event leads and the synthetic ones follow, each flagged in
        // optional-params.
        val daus = sdk.sent("dau").sortedByDescending { it.getLong("time") }
        assertEquals(listOf(false, true, true), daus.map { it.getJSONObject("optional-params").getBoolean("synthetic") })
        // Each synthetic event is backdated a whole day further from the newest: one day, then
        // two.
        assertEquals(listOf(1L, 2L), daus.drop(1).map { TimeUnit.MILLISECONDS.toDays(daus[0].getLong("time") - it.getLong("time")) })

        // A second call right away adds nothing: dau events sent plus those still stored stay at
        // three.
        StatsUtils.addDausIfMissing(sdk.app)
        sdk.settle()
        assertEquals(3, sdk.sent("dau").size + sdk.stored().count { it.name == InternalEventKey.DAU })
    }

    @Test
    fun subscriptionOrderIdsGiveRenewalsAndTheirEvents() {
        // A "..N" suffix is split off and gives renewCount N + 1, so "A.B..2" becomes "A.B" with
        // 3; an id without it gives 0.
        assertEquals("A.B" to 3, StatsUtils.makeSubEventFromOrderId("A.B..2").let { it.orderId to it.renewCount })
        assertEquals("GPA.1" to 0, StatsUtils.makeSubEventFromOrderId("GPA.1").let { it.orderId to it.renewCount })

        initialise()
        val renewed = FirebaseKey.SubRenewed.key
        // "GPA.9..3" stores renew count 4 and sends the renewed event; "..4" then raises it to 5,
        // which sends the SubRenewed5 event as well, and the stored record keeps 5.
        StatsUtils.processSubEvent(sdk.app, "GPA.9..3")
        sdk.await { sdk.names.contains(renewed) }
        StatsUtils.processSubEvent(sdk.app, "GPA.9..4")
        sdk.await { sdk.names.contains(FirebaseKey.SubRenewed5.key) }
        assertEquals(5, runBlocking { StatsUtils.getSubEvent(sdk.app, "GPA.9") }!!.renewCount)

        // Repeating "..4" sends no more renewal, and "GPA.8", with count 0, stores no record; so
        // the renewed event came twice in all, once from each earlier call, and only GPA.9 is
        // stored.
        StatsUtils.processSubEvent(sdk.app, "GPA.9..4")
        StatsUtils.processSubEvent(sdk.app, "GPA.8")
        sdk.settle()
        assertEquals(2, sdk.names.count { it == renewed })
        assertEquals(listOf("GPA.9"), runBlocking { StatsUtils.getAllSubEvents(sdk.app) }.map { it.orderId })
    }

    @Test
    fun purchasesNoLongerOwnedAreCancelled() {
        initialise()
        StatsUtils.insertIapEventFromOrderId(sdk.app, "GPA.iap")
        StatsUtils.insertIapEventFromOrderId(sdk.app, "GPA.kept")
        StatsUtils.processSubEvent(sdk.app, "GPA.sub..0")
        // The inserts finish asynchronously, so the test waits until two purchases and one
        // subscription are stored.
        sdk.await { runBlocking { StatsUtils.getAllIapEvents(sdk.app).size == 2 && StatsUtils.getAllSubEvents(sdk.app).size == 1 } }

        // Only GPA.kept is still owned and no subscription is, so GPA.iap and GPA.sub are removed,
        // each sending its cancellation event, and the purchase cancellation comes just once.
        StatsUtils.processCanceledPurchases(sdk.app, listOf("GPA.kept"), emptyList())
        sdk.await { sdk.names.containsAll(listOf(FirebaseKey.IapCancelled.key, FirebaseKey.SubCancelled.key)) }
        assertEquals(listOf("GPA.kept"), runBlocking { StatsUtils.getAllIapEvents(sdk.app) }.map { it.orderId })
        assertTrue(runBlocking { StatsUtils.getAllSubEvents(sdk.app) }.isEmpty())
        assertEquals(1, sdk.names.count { it == FirebaseKey.IapCancelled.key })
    }

    @Test
    fun aFullLogFileKeepsEveryMessageLoggedInQuickSuccession() {
        val log = File(sdk.app.filesDir, "stats-log.txt")
        // The log starts with its line-index header and 1000 old lines; all 100 quick writes must
        // land, the file staying at 1001 lines while the index moves from 1 to 101.
        log.writeText("line-index=1\n" + (1..1000).joinToString("") { "old $it\n" })
        PelririxStats.enableDebugFileWriting(sdk.app, true)
        repeat(100) { logw { "new $it" } }
        sdk.await { log.readLines().count { it.contains("Message: new ") } == 100 }
        assertEquals(1001, log.readLines().size)
        assertEquals("line-index=101", log.readLines().first())
    }
}
