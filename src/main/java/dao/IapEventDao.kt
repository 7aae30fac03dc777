package dao

import com.pelririx.android.stats.events.IapEvent

/**
 * In-app purchase events, one row per order id.
 */
interface IapEventDao {
    suspend fun deleteIapByOrderId(orderId: String)

    suspend fun getAllIapOrderIds(): List<IapEvent>
}
