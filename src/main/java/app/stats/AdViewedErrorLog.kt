/*
 * Lazily supplies ad-viewed failure log text, with a fixed fallback when the exception message is
 * null.
 */
package app.stats

import com.pelririx.android.stats.exceptions.AdUnitException

class AdViewedErrorLog(private val exception: AdUnitException) : Function0<Any> {
  override fun invoke(): Any {
    return exception.message ?: "dispatchAdViewedEvent: AdUnitException"
  }
}
