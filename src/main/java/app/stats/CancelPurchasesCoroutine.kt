/*
 * Asks StatsUtils which order ids among the given in-app and subscription purchase lists are
 * canceled, getting a pair with in-app ids first and subscription ids second. For each id it
 * deletes the stored event and sends the matching Firebase cancellation key.
 */
package app.stats

import android.content.Context
import com.pelririx.android.stats.PelririxStats
import com.pelririx.android.stats.StatsUtils
import com.pelririx.android.stats.firebase.FirebaseKey

/**
 *  Checks if purchases have been canceled
 *
 * @param context : Context
 * @param purchasesListIap : in-app purchases
 * @param purchasesListSubs : subscription purchases
 */
internal suspend fun cancelPurchasesCoroutine(
    context: Context,
    purchasesListIap: List<String>,
    purchasesListSubs: List<String>
) {

    val pair = StatsUtils.extractCanceledPurchasesOrderIdSets(
        context,
        purchasesListIap,
        purchasesListSubs
    )

    val iapIds = pair.first
    val subscriptionIds = pair.second

    // Null ids are skipped. One Firebase event is sent per canceled order, so three canceled ids
    // send three events.
    iapIds.filterNotNull().forEach { orderId: String ->
        StatsUtils.deleteIapEvent(context, orderId)
        PelririxStats.sendFirebaseEvent(FirebaseKey.IapCancelled.key)
    }

    subscriptionIds.filterNotNull().forEach { orderId: String ->
        StatsUtils.deleteSubEvent(context, orderId)
        PelririxStats.sendFirebaseEvent(FirebaseKey.SubCancelled.key)
    }
}
