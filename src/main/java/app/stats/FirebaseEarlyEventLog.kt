/*
 * Lazily supplies log text naming an early Firebase event by the pair's first element.
 */
package app.stats

class FirebaseEarlyEventLog(private val earlyEvent: Pair<*, *>) : Function0<String> {
  override fun invoke(): String {
    return "firebase event (early): ${earlyEvent.first}"
  }
}
