package app.stats.http

import android.os.HandlerThread

/**
 * Which thread a request runs on: threadMode 0 is the primary thread, -1 the secondary and -2 the
 * tertiary one. The threads are started once and shared by all requests.
 */
internal class RequestConfig {
    val threadMode = 0

    val primaryThread: HandlerThread get() = thread("stats-http-primary")
    val secondaryThread: HandlerThread get() = thread("stats-http-secondary")
    val tertiaryThread: HandlerThread get() = thread("stats-http-tertiary")

    fun build(): RequestConfig = this

    private companion object {
        private val threads = HashMap<String, HandlerThread>()

        @Synchronized
        fun thread(name: String): HandlerThread =
            threads.getOrPut(name) { HandlerThread(name).apply { start() } }
    }
}
