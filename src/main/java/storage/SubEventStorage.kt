/*
 * Implements SubEventDao on Room: each method builds its query here and hands the work to a task
 * from app.stats.dao that receives this object, whose insertion, delete and renew statement
 * holders are public fields. Writes run through CoroutinesRoom as transactions; reads run with a
 * cancellation signal, and their untyped results are cast back to the DAO's types.
 */
package storage

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import app.stats.dao.SubEventBooleanQuery
import app.stats.dao.SubEventDeleteByOrder
import app.stats.dao.SubEventDeleteTask
import app.stats.dao.SubEventInsertTask
import app.stats.dao.SubEventInsertion
import app.stats.dao.SubEventLoader
import app.stats.dao.SubEventQuery
import app.stats.dao.SubEventRenewTask
import app.stats.dao.SubEventRenewUpdate
import com.pelririx.android.stats.events.SubEvent
import com.pelririx.android.stats.storage.StatsDatabase
import dao.SubEventDao

/**
 * SubEventDao on Room: the SubEvent table through the statements and tasks of app.stats.dao.
 */
class SubEventStorage(@JvmField val database: StatsDatabase) : SubEventDao {
    @JvmField
    val subEventInsertion = SubEventInsertion(database)

    @JvmField
    val subEventDeleteStatements = SubEventDeleteByOrder(database)

    @JvmField
    val subEventRenewStatements = SubEventRenewUpdate(database)

    override suspend fun getByOrderId(orderId: String?): SubEvent? {
        val query = orderIdQuery("SELECT * FROM subevent WHERE order_id = ?", orderId)
        // A null result from SubEventQuery passes through the nullable cast as null, meaning no
        // row.
        return CoroutinesRoom.execute(database, false, createCancellationSignal(), SubEventQuery(this, query)) as SubEvent?
    }

    override suspend fun existsWithOrderId(orderId: String): Boolean {
        // LIMIT 1 inside EXISTS stops at the first match; the outer select yields 1 or 0.
        val query = orderIdQuery("SELECT EXISTS (SELECT 1 FROM subevent WHERE order_id = ? LIMIT 1)", orderId)
        // Comparing with true makes a null result read as false.
        return CoroutinesRoom.execute(database, false, createCancellationSignal(), SubEventBooleanQuery(this, query)) == true
    }

    override suspend fun insert(subEvent: SubEvent) {
        CoroutinesRoom.execute(database, true, SubEventInsertTask(this, subEvent))
    }

    override suspend fun deleteSubByOrderId(orderId: String) {
        CoroutinesRoom.execute(database, true, SubEventDeleteTask(this, orderId))
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getAllSubOrderIds(): List<SubEvent> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM subevent", 0)
        return CoroutinesRoom.execute(database, false, createCancellationSignal(), SubEventLoader(this, query)) as List<SubEvent>
    }

    override suspend fun updateRenewCount(renewCount: Int, orderId: String) {
        CoroutinesRoom.execute(database, true, SubEventRenewTask(this, renewCount, orderId))
    }
}

/**
 * A query with the order id as its one parameter.
 */
internal fun orderIdQuery(sql: String, orderId: String?): RoomSQLiteQuery =
    RoomSQLiteQuery.acquire(sql, 1).apply {
        // A null id is bound as SQL NULL; order_id = NULL is never true in SQL, so
        // getByOrderId(null) matches no row.
        if (orderId == null) bindNull(1) else bindString(1, orderId)
    }
