/*
 * Supplies the response body, decoded as UTF-8, as log text.
 */
package app.stats.http

internal class ResponseBodyLogMessage(private val response: Response) : () -> String {
    override fun invoke(): String = "Http : Response Body : ${response.bodyText}"
}
