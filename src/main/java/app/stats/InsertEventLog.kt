/*
 * Lazily supplies log text for an inserted event, built from the event's string form.
 */
package app.stats

import com.pelririx.android.stats.events.Event

class InsertEventLog(private val event: Event) : Function0<String> {
  override fun invoke(): String {
    return "insertEvent: ${event}"
  }
}
