/*
 * Describes a Google ad impression from a micros revenue and an integer precision type, both
 * converted once at construction.
 */
package com.pelririx.android.stats.ads

import syvefen.GamAdProvider
import syvefen.GoogleAdConversions

data class GoogleAdImpressionProvider(
    private val valueMicros: Long,
    override val currency: String,
    override val adFormat: AdFormat = AdFormat.Unknown,
    override var adUnitId: String = "",
    private val precisionType: Int = 0,
    override val adSource: String = ""
) : AdImpressionProvider() {
    override val value: Double = GoogleAdConversions.valueFromMicros(valueMicros)
    override val adPlatform: String = GamAdProvider.INSTANCE.name
    override val precision: String = GoogleAdConversions.precisionFromType(precisionType)

    override fun isValid(): Boolean {
        // Fails when the converted precision is "UNKNOWN", the revenue is not positive or the
        // currency is blank.
        return value > 0 && currency.isNotBlank() && precision != "UNKNOWN"
    }
}
