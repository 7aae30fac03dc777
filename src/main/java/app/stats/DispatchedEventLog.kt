/*
 * Builds a log line naming the event through its name's printableName when invoked.
 */
package app.stats

import com.pelririx.android.stats.events.Event

internal class DispatchedEventLog(val event: Event) : () -> String {
    override fun invoke(): String {
        return "dispatchedInternalEvent: ${event.name.printableName}"
    }
}
