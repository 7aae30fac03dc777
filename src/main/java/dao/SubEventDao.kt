/*
 * Subscription events by order id: callers look up or check an order's row, insert it, change its
 * renew count, delete it, or read all rows.
 */
package dao

import com.pelririx.android.stats.events.SubEvent

/**
 * Subscription events, one row per order id.
 */
interface SubEventDao {
    suspend fun getByOrderId(orderId: String?): SubEvent?

    suspend fun existsWithOrderId(orderId: String): Boolean

    suspend fun insert(subEvent: SubEvent)

    suspend fun deleteSubByOrderId(orderId: String)

    suspend fun getAllSubOrderIds(): List<SubEvent>

    suspend fun updateRenewCount(renewCount: Int, orderId: String)
}
