/*
 * Stores in-app purchase events for IapEventDao on Room, handing each operation to a task or
 * loader from app.stats.dao that receives this object, whose statement holders are public fields.
 * The delete runs as a write transaction; the read of all rows runs with a cancellation signal.
 */
package storage

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import app.stats.dao.IapEventDeleteByOrder
import app.stats.dao.IapEventDeleteTask
import app.stats.dao.IapEventInsertion
import app.stats.dao.IapEventLoader
import com.pelririx.android.stats.events.IapEvent
import com.pelririx.android.stats.storage.StatsDatabase
import dao.IapEventDao

/**
 * IapEventDao on Room: the IapEvent table through the statements and tasks of app.stats.dao.
 */
class IapEventStorage(@JvmField val database: StatsDatabase) : IapEventDao {
    @JvmField
    val iapEventInsertion = IapEventInsertion(database)

    @JvmField
    val iapDeleteStatements = IapEventDeleteByOrder(database)

    override suspend fun deleteIapByOrderId(orderId: String) {
        CoroutinesRoom.execute(database, true, IapEventDeleteTask(this, orderId))
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getAllIapOrderIds(): List<IapEvent> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM iapevent", 0)
        // The loader's result is untyped, hence the unchecked cast.
        return CoroutinesRoom.execute(database, false, createCancellationSignal(), IapEventLoader(this, query)) as List<IapEvent>
    }
}
