/*
 * Lazily supplies a fixed log message saying that stats sending waits for the next round.
 */
package app.stats

object SendStatsDispatchingLog : Function0<Any> {
  override fun invoke(): Any {
    return "sendStatsRequest: currently dispatching. Wait until next round"
  }
}
