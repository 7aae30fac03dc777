/*
 * A lifecycle observer that calls StatsUtils.addDausIfMissing each time the owner starts. A
 * failure is logged and reported as a Firebase event, and a lost context only logs a debug
 * message.
 */
package app.stats3

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.pelririx.android.stats.PelririxStats
import com.pelririx.android.stats.StatsUtils
import com.pelririx.android.stats.events.FirebaseStatBroadcast
import com.pelririx.android.stats.logging.loge
import java.lang.ref.WeakReference

class AppStartObserver(context: Context) : DefaultLifecycleObserver {

    /**
     * The application context is held weakly, so the observer does not keep it alive, and get can
     * return null.
     */
    private val contextRef = WeakReference(context.applicationContext)

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        val context = contextRef.get()
        if (context != null) {
            try {
                StatsUtils.addDausIfMissing(context)
            } catch (e: Exception) {
                loge(e, ExceptionMessage(e))
                PelririxStats.sendFirebaseEvent(FirebaseStatBroadcast.EVENT_DAU_CAUGHT)
            }
        } else {
            DauLogAction().invoke()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}
