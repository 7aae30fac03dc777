/*
 * Lazily yields a log message: the wrapped exception's message, or a fixed fallback text when that
 * message is null.
 */
package app.stats

import com.pelririx.android.stats.exceptions.AdUnitException
import kotlin.jvm.functions.Function0

internal class AdUnitExceptionMessageLog(private val exception: AdUnitException) : Function0<Any> {
    override fun invoke(): Any =
        exception.message ?: "dispatchAdViewedEvent: AdUnitException"
}
