/*
 * Wraps one billing record as a BillingProvider, deriving value from valueMicros through toPrice
 * when the object is built, and accepts it only when that value is non-negative and currency is a
 * known ISO 4217 code.
 */
package com.pelririx.android.stats.billing

import syvefen.toPrice
import java.util.Currency

internal data class AndroidBillingClientProvider(
    override val productId: String,
    override val orderId: String,
    private val valueMicros: Long,
    override val currency: String,
    override val country: String = "",
    override val action: BillingAction,
) : BillingProvider() {
    override val value: Double = valueMicros.toPrice()

    override fun isValid(): Boolean {
        // Written as a negated comparison so that a NaN value also fails.
        if (!(value >= 0.0)) {
            return false
        }
        try {
            Currency.getInstance(currency)
        } catch (e: IllegalArgumentException) {
            return false
        }
        return true
    }

}
