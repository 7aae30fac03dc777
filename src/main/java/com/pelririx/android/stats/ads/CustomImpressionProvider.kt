/*
 * Impression built entirely from caller-supplied values, with the unknown provider as the default
 * source.
 */
package com.pelririx.android.stats.ads

import syvefen.UnknownAdProvider

data class CustomImpressionProvider(
    override val value: Double,
    override val currency: String,
    override val adFormat: AdFormat = AdFormat.Unknown,
    override val adUnitId: String = "",
    override val precision: String = "",
    override val adSource: String = UnknownAdProvider.INSTANCE.name,
    override val adPlatform: String = ""
) : AdImpressionProvider() {
    override fun isValid(): Boolean {
        // Only positive revenue and a non-blank currency are checked; precision may be empty.
        return value > 0 && currency.isNotBlank()
    }
}
