package app.stats.http

import java.io.IOException

/**
 * Told how an enqueued HttpRequest ended: a response (any status), or the IOException that
 * stopped it.
 */
internal interface HttpCallback {
    fun onResponse(response: Response?)

    fun onFailure(e: IOException?)
}
