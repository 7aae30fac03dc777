/*
 * Describes an AppLovin impression, fixing the platform name and USD currency and deriving the
 * source from the network name.
 */
package com.pelririx.android.stats.ads

import syvefen.AdMobAdProvider
import syvefen.AppLovinAdProvider

data class ApplovinImpressionProvider(
    override val value: Double,
    override var adFormat: AdFormat = AdFormat.Unknown,
    override var adUnitId: String = "",
    override val precision: String = "",
    private var networkName: String = ""
) : AdImpressionProvider() {
    override val adPlatform: String = AppLovinAdProvider.INSTANCE.name
    /**
     * An AdMob network name in any letter case becomes the provider's own spelling; other names
     * pass through unchanged.
     */
    override val adSource: String =
        if (networkName.equals(AdMobAdProvider.INSTANCE.name, ignoreCase = true)) AdMobAdProvider.INSTANCE.name else networkName
    override val currency: String = "USD"

    override fun isValid(): Boolean {
        // A precision of "undefined" counts as missing.
        return value > 0 && currency.isNotBlank() && precision.isNotBlank() && precision != "undefined"
    }
}
