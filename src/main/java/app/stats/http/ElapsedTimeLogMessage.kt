/*
 * Computes, on each call, the milliseconds since the start time held in RequestState.
 */
package app.stats.http

internal object ElapsedTimeLogMessage : () -> String {
    override fun invoke(): String =
        "TIME TAKEN FOR API CALL(MILLIS) : ${System.currentTimeMillis() - RequestState.requestStartTime()}"
}
