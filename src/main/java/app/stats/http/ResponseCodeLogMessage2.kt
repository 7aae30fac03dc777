/*
 * Supplies the given HTTP status code as log text, like ResponseCodeLogMessage.
 */
package app.stats.http

class ResponseCodeLogMessage2(private val statusCode: Int) : () -> String {
    override fun invoke(): String = "Http : Response Status Code : $statusCode"
}
