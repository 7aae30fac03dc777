/*
 * Logs at debug level that onStart had no context, using NoContextMessage.
 */
package app.stats3

import com.pelririx.android.stats.logging.logd

class DauLogAction : () -> Unit {

    override fun invoke() {
        logd { NoContextMessage() }
    }
}
