/*
 * Keeps the queue of events waiting to go out in Room's event table: batches are read oldest first
 * by row id, and sent events are deleted by their event ids. Writes run through CoroutinesRoom
 * with an explicit transaction around the statement; reads go through read, which always closes
 * the cursor and releases the query, and each row is mapped back to an Event.
 */
package storage

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.util.createCancellationSignal
import app.stats.dao.EventInsertion
import com.pelririx.android.stats.events.Event
import com.pelririx.android.stats.events.InternalEventKey
import com.pelririx.android.stats.storage.StatsDatabase
import dao.PendingDao
import java.util.concurrent.Callable

/**
 * PendingDao on Room: the Event table. Events go out in the order they were stored.
 */
class EventDao(@JvmField val database: StatsDatabase) : PendingDao {
    private val eventInsertion = EventInsertion(this, database)

    override suspend fun insertAll(vararg events: Event) {
        // EventInsertion does the insert; the transaction makes a multi-event insert all or
        // nothing.
        CoroutinesRoom.execute(database, true, Callable {
            inTransaction { eventInsertion.insert(events) }
        })
    }

    override suspend fun getBatch(size: Int): List<Event> {
        // ORDER BY id gives the oldest stored events first; a size of 0 gives an empty list.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM event ORDER BY id LIMIT ?", 1)
        query.bindLong(1, size.toLong())
        return CoroutinesRoom.execute(database, false, createCancellationSignal(), Callable {
            // generateSequence stops at the first null, i.e. once moveToNext finds no more rows.
            read(query) { cursor -> generateSequence { if (cursor.moveToNext()) event(cursor) else null }.toList() }
        })
    }

    override suspend fun deleteByEventIds(eventIds: List<String>) {
        // An empty list does nothing and starts no transaction.
        if (eventIds.isEmpty()) return
        val placeholders = eventIds.joinToString(",") { "?" }
        CoroutinesRoom.execute(database, true, Callable {
            val statement = database.compileStatement("DELETE FROM event WHERE event_id IN ($placeholders)")
            // Bind indexes start at 1, hence index + 1; three ids give IN (?,?,?).
            eventIds.forEachIndexed { index, eventId -> statement.bindString(index + 1, eventId) }
            inTransaction { statement.executeUpdateDelete() }
        })
    }

    override suspend fun hasNoEvents(): Boolean {
        // NOT EXISTS yields 1 for an empty table and 0 otherwise.
        val query = RoomSQLiteQuery.acquire("SELECT NOT EXISTS (SELECT 1 FROM event)", 0)
        return CoroutinesRoom.execute(database, false, createCancellationSignal(), Callable {
            read(query) { cursor -> cursor.moveToFirst() && cursor.getInt(0) != 0 }
        })
    }

    private fun <T> inTransaction(block: () -> T): T {
        database.beginTransaction()
        try {
            // setTransactionSuccessful runs only if the block returns, so an exception leaves
            // endTransaction to roll the work back.
            return block().also { database.setTransactionSuccessful() }
        } finally {
            database.endTransaction()
        }
    }

    private fun <T> read(query: RoomSQLiteQuery, block: (Cursor) -> T): T {
        val cursor = query(database, query, false, null)
        try {
            return block(cursor)
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * The event name is stored by its constant name, as EventInsertion writes it.
     */
    private fun event(cursor: Cursor) = Event(
        cursor.getInt(getColumnIndexOrThrow(cursor, "id")),
        InternalEventKey.valueOf(cursor.getString(getColumnIndexOrThrow(cursor, "event_name"))),
        cursor.getString(getColumnIndexOrThrow(cursor, "event_id")),
        cursor.getLong(getColumnIndexOrThrow(cursor, "time")),
        cursor.getString(getColumnIndexOrThrow(cursor, "cgid")),
        cursor.getString(getColumnIndexOrThrow(cursor, "optional_params"))
    )
}
