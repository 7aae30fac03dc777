/*
 * Lazily yields a log line reporting a retrieved cdo client ID.
 */
package app.stats

import kotlin.jvm.functions.Function0

internal class ValidCdoClientIdLog(private val clientId: String) : Function0<String> {
    override fun invoke(): String = "valid cdo clientID retrieved = $clientId"
}
