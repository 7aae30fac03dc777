/*
 * Sealed set of ad format labels, each carrying a string name; the fixed formats are singleton
 * objects.
 */
package com.pelririx.android.stats.ads

sealed class AdFormat(val name: String) {
    object Unknown : AdFormat("unknown")
    object Banner : AdFormat("banner")
    object Interstitial : AdFormat("interstitial")
    object Rewarded : AdFormat("rewarded")
    object AppOpenAds : AdFormat("app_open_ad")
    object Native : AdFormat("native")
    object InStream : AdFormat("in_stream")
    /**
     * Any other format, with the given name used as is.
     */
    class Custom(name: String) : AdFormat(name)
}
