package app.stats

import android.content.Context
import app.stats.http.JsonBody

/**
 * After a successful stats reply, deletes from the database the events that request carried.
 */
internal class SentEventsRemover(private val request: JsonBody, private val context: Context) {
    suspend fun execute() = jsonEventsJob(request, context)
}
