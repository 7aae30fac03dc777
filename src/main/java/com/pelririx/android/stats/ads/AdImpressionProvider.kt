package com.pelririx.android.stats.ads

/**
 * One ad impression and its revenue, as dispatchAdImpressionEvent records it.
 */
abstract class AdImpressionProvider {
    abstract val value: Double
    abstract val currency: String
    abstract val adFormat: AdFormat
    abstract val adUnitId: String
    abstract val precision: String
    abstract val adSource: String
    abstract val adPlatform: String

    abstract fun isValid(): Boolean
}
