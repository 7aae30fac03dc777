/*
 * Stores one event through StatsUtils.insertEvent and sends nothing afterwards.
 */
package app.stats

import android.content.Context

import com.pelririx.android.stats.StatsUtils
import com.pelririx.android.stats.events.Event

suspend fun insertEventJob(context: Context, event: Event) {
    StatsUtils.insertEvent(context, event)
}
