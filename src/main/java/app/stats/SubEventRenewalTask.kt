/*
 * The function keeps one stored sub event per order id in step with incoming renewals. For a known
 * order, it updates the count and sends it to Firebase only when the count changes. For an unknown
 * order, it inserts the event and sends it.
 */
package app.stats

import android.content.Context
import com.pelririx.android.stats.StatsUtils
import com.pelririx.android.stats.events.SubEvent

internal suspend fun subEventRenewalTask(context: Context, event: SubEvent) {
    StatsUtils.getSubEvent(context, event.orderId)?.run {
        // For example, stored 2 with incoming 3 updates to 3 and sends 3. An incoming 2 does
        // nothing.
        if (event.renewCount != renewCount) {
            StatsUtils.updateSubEvent(context, event.orderId, event.renewCount)
            StatsUtils.sendSubEventToFirebase(event.renewCount)
        }
    } ?: run {
        // Reached only when no stored sub event exists: the inner run returns Unit, never null.
        StatsUtils.insertSubEvent(context, event)
        StatsUtils.sendSubEventToFirebase(event.renewCount)
    }
}
