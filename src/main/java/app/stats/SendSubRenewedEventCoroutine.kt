/*
 * Always sends the SubRenewed Firebase event, then sends a second event for the renewal source key
 * when one is given.
 */
package app.stats

import com.pelririx.android.stats.PelririxStats
import com.pelririx.android.stats.firebase.FirebaseKey

internal suspend fun sendSubRenewedEventCoroutine(subRenewedFrom: FirebaseKey?) {
    PelririxStats.sendFirebaseEvent(FirebaseKey.SubRenewed.key)
    if (subRenewedFrom != null) {
        PelririxStats.sendFirebaseEvent(subRenewedFrom.key)
    }
}
