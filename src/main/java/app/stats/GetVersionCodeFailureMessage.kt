/*
 * Gives a log text for a failed package lookup: the exception message, or a fixed fallback.
 */
package app.stats

import android.content.pm.PackageManager

internal class GetVersionCodeFailureMessage(
        val exception: PackageManager.NameNotFoundException
) : () -> Any {
    override fun invoke(): Any {
        return exception.message
                ?: "getVersionCode: PackageManager.NameNotFoundException"
    }
}
