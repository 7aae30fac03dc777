/*
 * Uses the IOException's message, or fallback text when the exception or its message is null.
 */
package app.stats.http

import java.io.IOException

class SendErrorMessage(private val exception: IOException?) : () -> String {
    override fun invoke(): String = exception?.message ?: "sendResponse: exception"
}
