package dao

import com.pelririx.android.stats.events.Event

/**
 * Events waiting to be sent to the stats server, oldest first.
 */
interface PendingDao {
    suspend fun insertAll(vararg events: Event)

    suspend fun getBatch(size: Int): List<Event>

    suspend fun deleteByEventIds(eventIds: List<String>)

    suspend fun hasNoEvents(): Boolean
}
