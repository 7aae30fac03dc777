/*
 * Pairs an id and order id with a renewal count, defaulting to 0, "" and 0.
 */
package com.pelririx.android.stats.events

data class SubEvent(
    val id: Int = 0,
    val orderId: String = "",
    val renewCount: Int = 0,
)
