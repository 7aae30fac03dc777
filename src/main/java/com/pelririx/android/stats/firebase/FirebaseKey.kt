/*
 * Defines a closed set of event keys, each wrapping a fixed string in key. Most are singleton
 * objects, while the retention keys are data classes that also carry a day number.
 * getAllAvStatsRetentionEvents builds one of each retention key.
 */
package com.pelririx.android.stats.firebase

/**
 * Because the class is sealed, a when over FirebaseKey can be exhaustive without an else branch.
 * key is open so the retention subclasses can redeclare it as a constructor property.
 */
sealed class FirebaseKey(open val key: String) {

    object InAppPurchase : FirebaseKey("av_in_app_purchase")
    object InAppSubscription : FirebaseKey("av_in_app_subscription")
    object AdImpression : FirebaseKey("av_ad_impression")
    object AdImpression2 : FirebaseKey("av_ad_impression_2")
    object AdImpression3 : FirebaseKey("av_ad_impression_3")
    object AdImpression4 : FirebaseKey("av_ad_impression_4")
    object AdImpression5 : FirebaseKey("av_ad_impression_5")

    object AdClicked : FirebaseKey("av_stats_ad_clicked")
    object AdClicked5 : FirebaseKey("av_stats_ad_clicked_5")
    object AdClicked10 : FirebaseKey("av_stats_ad_clicked_10")
    object AdClicked25 : FirebaseKey("av_stats_ad_clicked_25")
    object AdClicked50 : FirebaseKey("av_stats_ad_clicked_50")

    object IapCancelled : FirebaseKey("av_stats_iap_purchase_cancelled")
    object SubRenewed : FirebaseKey("av_stats_subscription_renewed")
    object SubRenewed5 : FirebaseKey("av_stats_subscription_renewed_5")
    object SubRenewed10 : FirebaseKey("av_stats_subscription_renewed_10")
    object SubRenewed20 : FirebaseKey("av_stats_subscription_renewed_20")

    object SubCancelled : FirebaseKey("av_stats_subscription_cancelled")

    object AdViewed : FirebaseKey("av_stats_ad_viewed")
    object AdViewed50 : FirebaseKey("av_stats_ad_viewed_50")
    object AdViewed200 : FirebaseKey("av_stats_ad_viewed_200")
    object AdViewed21 : FirebaseKey("av_stats_ad_viewed_21")

    object CustomRevenueOccurred : FirebaseKey("av_stats_custom_revenue_occurred")
    object CustomRevenueOccurred5 : FirebaseKey("av_stats_custom_revenue_occurred_5")
    object CustomRevenueOccurred10 : FirebaseKey("av_stats_custom_revenue_occurred_10")
    object CustomRevenueOccurred20 : FirebaseKey("av_stats_custom_revenue_occurred_20")
    object CustomRevenueOccurred50 : FirebaseKey("av_stats_custom_revenue_occurred_50")

    /**
     * Each subclass sets triggeredOnDay separately from the key string, so changing a default key
     * leaves the day unchanged.
     */
    sealed class AvStatsRetention(override val key: String, val triggeredOnDay: Int):
        FirebaseKey(key)

    /**
     * As a data class, equality and hashCode depend only on key, so two AvStatsRetention7()
     * instances compare equal.
     */
    data class AvStatsRetention7(override val key: String = "av_stats_retention_7"):
        AvStatsRetention(key, 7)
    data class AvStatsRetention14(override val key: String = "av_stats_retention_14"):
        AvStatsRetention(key, 14)
    data class AvStatsRetention30(override val key: String = "av_stats_retention_30"):
        AvStatsRetention(key, 30)

    /**
     * This is a member function, so calling it needs some FirebaseKey instance, such as one of the
     * objects. Each call returns new instances in ascending day order.
     */
    fun getAllAvStatsRetentionEvents(): List<AvStatsRetention> {
        return listOf(AvStatsRetention7(), AvStatsRetention14(), AvStatsRetention30())
    }
}
