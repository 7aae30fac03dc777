/*
 * Schedules the repeating config dispatch worker with WorkManager. Its period comes from a stored
 * preference in hours, unless debug logging forces a 15-minute cycle, and the first run waits one
 * full period.
 */
package app.stats2

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.pelririx.android.stats.StatsUtils
import com.pelririx.android.stats.logging.StatsLogger
import com.pelririx.android.stats.logging.logd
import com.pelririx.android.stats.workers.ConfigDispatchWorker
import java.util.concurrent.TimeUnit

object ConfigScheduler {
    fun scheduleConfigDispatch(context: Context) {
        val workManager = WorkManager.getInstance(context)
        // A missing preference defaults to 8, so the worker first runs after 8 hours and then
        // every 8 hours.
        val interval = StatsUtils.prefs(context).sharedPreferences.getInt("config_request_interval", 8)
        logd { "Interval that DAU (config-worker) is running is $interval hours" }
        val request = if (StatsLogger.isDebugEnabled()) {
            PeriodicWorkRequest.Builder(ConfigDispatchWorker::class.java, 15L, TimeUnit.MINUTES)
                .addTag("quick_config_dispatch_worker")
                .setInitialDelay(15L, TimeUnit.MINUTES)
                .build()
        } else {
            PeriodicWorkRequest.Builder(ConfigDispatchWorker::class.java, interval.toLong(), TimeUnit.HOURS)
                .addTag("quick_config_dispatch_worker")
                .setInitialDelay(interval.toLong(), TimeUnit.HOURS)
                .build()
        }
        // The unique name with UPDATE keeps one such job, so a repeat call replaces its request
        // rather than adding another.
        workManager.enqueueUniquePeriodicWork("quick_config_dispatch_worker", ExistingPeriodicWorkPolicy.UPDATE, request)
    }
}
