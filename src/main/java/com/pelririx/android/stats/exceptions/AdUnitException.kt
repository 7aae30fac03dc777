package com.pelririx.android.stats.exceptions

/**
 * A missing ad unit name; the ad events log it and are sent all the same.
 */
class AdUnitException(message: String) : Exception(message)
