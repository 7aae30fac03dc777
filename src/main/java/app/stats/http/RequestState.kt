package app.stats.http

/**
 * One in-flight flag per request kind: while a request is in flight the next one of its kind is
 * dropped, and every reply or failure clears the flag again.
 */
internal object RequestState {
    @Volatile
    var configRequestInFlight = false

    @Volatile
    var statsRequestInFlight = false

    /**
     * Cleared when a stats request could not be built or enqueued.
     */
    @Volatile
    var enabled = true

    @Volatile
    var startTime = 0L

    fun requestStartTime(): Long = startTime

    /**
     * Ends the config request in flight, so the next one can go.
     */
    fun finish() {
        configRequestInFlight = false
    }
}
