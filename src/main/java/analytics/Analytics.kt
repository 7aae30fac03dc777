package analytics

import android.os.SystemClock
import android.util.Log

/**
 * Times survey events: startTimer marks the start, stopTimer logs the time since then.
 */
object Analytics {
    private val startTimes = HashMap<SurveyEvent, Long>()

    @Synchronized
    fun startTimer(event: SurveyEvent) {
        startTimes[event] = SystemClock.elapsedRealtime()
    }

    /**
     * A timer that was never started logs nothing.
     */
    @Synchronized
    fun stopTimer(event: SurveyEvent) {
        val start = startTimes.remove(event) ?: return
        Log.d("Analytics", "$event: ${SystemClock.elapsedRealtime() - start} ms")
    }
}
