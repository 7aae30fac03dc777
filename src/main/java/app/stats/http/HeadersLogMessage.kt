/*
 * Renders the headers map of the runnable's request as debug log text.
 */
package app.stats.http

internal class HeadersLogMessage(private val runnable: RequestRunnable) : () -> String {
    override fun invoke(): String = "Http : Headers : ${runnable.request.headers}"
}
