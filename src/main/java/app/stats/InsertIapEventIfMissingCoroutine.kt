/*
 * Stores an IAP event for an order id unless one with that id already exists: an EXISTS query runs
 * first as a non-transactional read, then, only if it reports false, an insert runs as a separate
 * transactional write.
 */
package app.stats

import android.content.Context
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import com.pelririx.android.stats.StatsUtils
import com.pelririx.android.stats.events.IapEvent
import app.stats.dao.IapEventBooleanQuery
import app.stats.dao.IapEventInsertTask
import storage.IapEventStorage

internal suspend fun insertIapEventIfMissingCoroutine(context: Context, orderId: String?) {
    val storage = StatsUtils.getDb(context).iapEventDao() as IapEventStorage
    // Checks whether an iap event with this order id is already stored
    val query = RoomSQLiteQuery.acquire("SELECT EXISTS (SELECT 1 FROM iapevent WHERE order_id = ? LIMIT 1)", 1)
    // A null id binds NULL, which SQL = never matches, so the check reads false and an event with
    // an empty order id is inserted.
    if (orderId == null) {
        query.bindNull(1)
    } else {
        query.bindString(1, orderId)
    }
    val cancellationSignal = createCancellationSignal()
    val orderIdExists = CoroutinesRoom.execute(
        storage.database,
        false,
        cancellationSignal,
        IapEventBooleanQuery(storage, query)
    ) as Boolean
    if (!orderIdExists) {
        val event = IapEvent(orderId = orderId.orEmpty())
        CoroutinesRoom.execute(storage.database, true, IapEventInsertTask(storage, event))
    }
}
