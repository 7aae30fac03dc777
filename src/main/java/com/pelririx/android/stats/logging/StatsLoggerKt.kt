@file:JvmName("StatsLoggerKt")

package com.pelririx.android.stats.logging

import android.util.Log

const val SDK_LOG_TAG = "Pelririx"

/**
 * Verbose level log
 *
 * @param throwable optional throwable to log
 * @param m message producer lambda
 */
internal fun logv(throwable: Throwable? = null, m: () -> Any) {
    // The message lambda only runs when debug is enabled, so building the text costs nothing
    // otherwise.
    if (StatsLogger.isDebugEnabled()) StatsLogger.writeLog(Log.VERBOSE, m.invoke().toString(), throwable)
}

/**
 * Debug level log
 *
 * @param throwable optional throwable to log
 * @param m message producer lambda
 */
internal fun logd(throwable: Throwable? = null, m: () -> Any) {
    if (StatsLogger.isDebugEnabled()) StatsLogger.writeLog(Log.DEBUG, m.invoke().toString(), throwable)
}

/**
 * Info level log
 *
 * @param throwable optional throwable to log
 * @param m message producer lambda
 */
internal fun logi(throwable: Throwable? = null, m: () -> Any) {
    if (StatsLogger.isDebugEnabled()) StatsLogger.writeLog(Log.INFO, m.invoke().toString(), throwable)
}

/**
 * Warning level log
 *
 * @param throwable optional throwable to log
 * @param m message producer lambda
 */
internal fun logw(throwable: Throwable? = null, m: () -> Any) {
    // Warnings are always emitted, whatever the system property says.
    StatsLogger.writeLog(Log.WARN, m.invoke().toString(), throwable)
}

/**
 * Error level log
 *
 * @param throwable optional throwable to log
 * @param m message producer lambda
 */
internal fun loge(throwable: Throwable? = null, m: () -> Any) {
    // Errors are always emitted; StatsLogger relies on this to report reflection failures.
    StatsLogger.writeLog(Log.ERROR, m.invoke().toString(), throwable)
}
