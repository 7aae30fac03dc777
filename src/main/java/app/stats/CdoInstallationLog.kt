/*
 * Lazily yields a fixed log text about a detected cdo installation.
 */
package app.stats

import kotlin.jvm.functions.Function0

internal object CdoInstallationLog : Function0<Any> {
    override fun invoke(): Any = "cdo installation detected and clientID is not retrieved yet"
}
