/*
 * Returns the order ids of stored IAP and subscription events that are absent from the given
 * lists, as two sets.
 */
package app.stats

import android.content.Context
import com.pelririx.android.stats.StatsUtils

internal suspend fun loadOrderIdsCoroutine(
    context: Context,
    dbIapEvents: List<String?>,
    dbSubEvents: List<String?>,
): Pair<Set<String?>, Set<String?>> {
    val loadedOrderIds = StatsUtils.getAllIapEvents(context).map { it?.orderId }
    // Set difference also drops duplicates; e.g. loaded [a, b, b] minus [a] gives {b}, and a null
    // id survives unless the list also holds null.
    val newIapEvents = loadedOrderIds.subtract(dbIapEvents.toSet())
    val loadedSuccessfulOrderIds = StatsUtils.getAllSubEvents(context).map { it?.orderId }
    val newSubEvents = loadedSuccessfulOrderIds.subtract(dbSubEvents.toSet())
    return newIapEvents to newSubEvents
}
