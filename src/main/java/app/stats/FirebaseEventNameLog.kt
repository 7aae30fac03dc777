/*
 * Lazily yields a log line naming a Firebase event.
 */
package app.stats

import kotlin.jvm.functions.Function0

internal class FirebaseEventNameLog(private val eventName: String) : Function0<String> {
    override fun invoke(): String = "firebase event: $eventName"
}
