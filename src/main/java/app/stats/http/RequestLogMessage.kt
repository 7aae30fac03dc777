/*
 * Supplies the request body decoded as UTF-8, empty when there is no body.
 */
package app.stats.http

internal class RequestLogMessage(private val runnable: RequestRunnable) : () -> String {
    override fun invoke(): String = "Http : req=${runnable.request.body.decodeUtf8()}"
}
