/*
 * Pairs a numeric id with an order id, defaulting to 0 and "".
 */
package com.pelririx.android.stats.events

data class IapEvent(val id: Int = 0, val orderId: String = "")
