/*
 * Exercises the Room database behind the SDK directly: the queue of pending events, subscription
 * and in-app purchase records, and schema validation when the database file is reopened. Each
 * test's harness closes and drops any cached database first, and the test then opens its own
 * through StatsUtils.getDb. Rows are written through the DAOs or through the StatsUtils helpers
 * the SDK itself uses.
 */
package com.pelririx.android.stats

import androidx.room.Room
import app.stats.insertIapEventIfMissingCoroutine
import com.pelririx.android.stats.events.Event
import com.pelririx.android.stats.events.InternalEventKey
import com.pelririx.android.stats.events.SubEvent
import com.pelririx.android.stats.storage.DatabaseCallback
import com.pelririx.android.stats.storage.StatsDatabase
import com.pelririx.android.stats.storage.StatsDatabase_Impl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StatsStorageTest {
    private val sdk = StatsHarness()
    private val db = runBlocking { StatsUtils.getDb(sdk.app) }

    @After
    fun tearDown() = sdk.close()

    /**
     * Builds distinct events: n picks a key cyclically, the id is event-n and the time 1000 + n,
     * and even n get a JSON payload while odd n get null, so both forms are stored.
     */
    private fun event(n: Int) = Event(InternalEventKey.entries[n % InternalEventKey.entries.size], "event-$n", 1000L + n, "cgid", if (n % 2 == 0) "{\"n\":$n}" else null)

    @Test
    fun eventsComeOutInBatchesInOrderAndAreDeletedById() = runBlocking {
        val events = db.pendingDao()
        assertTrue(events.hasNoEvents())
        events.insertAll(*(0 until 5).map(::event).toTypedArray())

        // getBatch returns the earliest inserted events first, up to its limit; a row must equal
        // its inserted event apart from the id the database assigns.
        val batch = events.getBatch(3)
        assertEquals(listOf("event-0", "event-1", "event-2"), batch.map { it.eventId })
        assertEquals(event(0).copy(id = batch[0].id), batch[0])
        events.deleteByEventIds(batch.map { it.eventId })
        assertEquals(listOf("event-3", "event-4"), events.getBatch(10).map { it.eventId })
        assertFalse(events.hasNoEvents())

        // Ids that are not stored, such as "unknown", are passed over while the stored ones are
        // deleted.
        events.deleteByEventIds(listOf("event-3", "event-4", "unknown"))
        assertTrue(events.hasNoEvents())
    }

    @Test
    fun subEventsAreKeptOncePerOrderIdAndRenewed() = runBlocking {
        val subs = db.subEventDao()
        // A second insert with the same order id leaves the first record, with renewCount 1, in
        // place.
        StatsUtils.insertSubEvent(sdk.app, SubEvent(orderId = "GPA.1", renewCount = 1))
        StatsUtils.insertSubEvent(sdk.app, SubEvent(orderId = "GPA.1", renewCount = 7))
        assertTrue(subs.existsWithOrderId("GPA.1"))
        assertEquals(listOf(1), subs.getAllSubOrderIds().map { it.renewCount })

        // The new count comes first and the order id second.
        subs.updateRenewCount(4, "GPA.1")
        assertEquals(4, subs.getByOrderId("GPA.1")!!.renewCount)

        subs.deleteSubByOrderId("GPA.1")
        assertNull(subs.getByOrderId("GPA.1"))
        assertFalse(subs.existsWithOrderId("GPA.1"))
    }

    @Test
    fun iapEventsAreInsertedIfMissingListedAndDeleted() = runBlocking {
        insertIapEventIfMissingCoroutine(sdk.app, "GPA.2")
        // Inserting an order id already stored adds no row, so GPA.2 is listed once.
        insertIapEventIfMissingCoroutine(sdk.app, "GPA.2")
        insertIapEventIfMissingCoroutine(sdk.app, "GPA.3")
        val iaps = db.iapEventDao()
        assertEquals(listOf("GPA.2", "GPA.3"), iaps.getAllIapOrderIds().map { it.orderId })

        iaps.deleteIapByOrderId("GPA.2")
        assertEquals(listOf("GPA.3"), iaps.getAllIapOrderIds().map { it.orderId })
    }

    @Test
    fun theSchemaValidatesWhenTheFileIsOpenedAgain() = runBlocking {
        db.pendingDao().insertAll(event(1))
        db.close()
        // Reopens the same file by name; the event written before closing must still be there.
        val reopened = Room.databaseBuilder(sdk.app, StatsDatabase::class.java, "quickstats-db").build()
        assertEquals(listOf("event-1"), reopened.pendingDao().getBatch(10).map { it.eventId })
        assertTrue(sdk.app.getDatabasePath("quickstats-db").exists())

        // onValidateSchema compares the live tables with the expected schema; replacing IapEvent
        // with a table of other columns must make it invalid.
        val schema = DatabaseCallback(reopened as StatsDatabase_Impl)
        val sqlite = reopened.openHelper.writableDatabase
        assertTrue(schema.onValidateSchema(sqlite).isValid)
        sqlite.execSQL("DROP TABLE IapEvent")
        sqlite.execSQL("CREATE TABLE IapEvent (id INTEGER PRIMARY KEY, order_id TEXT)")
        assertFalse(schema.onValidateSchema(sqlite).isValid)
        reopened.close()
    }
}
