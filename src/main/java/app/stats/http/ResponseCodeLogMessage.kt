/*
 * Supplies the given HTTP status code as debug log text.
 */
package app.stats.http

internal class ResponseCodeLogMessage(private val statusCode: Int) : () -> String {
    override fun invoke(): String = "Http : Response Status Code : $statusCode"
}
