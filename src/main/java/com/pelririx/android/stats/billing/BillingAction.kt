/*
 * Closed set of two billing kinds, so a when over them can be exhaustive.
 */
package com.pelririx.android.stats.billing

sealed class BillingAction {
    object Purchase : BillingAction()

    object Subscription : BillingAction()
}
