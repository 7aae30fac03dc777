/*
 * Watches for this app becoming not responding by polling ActivityManager every 500 ms on one
 * background thread. start schedules checkRunnable, which runs checkAnr; checkAnr fetches the
 * ActivityManager and passes it to checkProcessErrors. When a matching entry is found, the main
 * thread's stack trace is captured and saved as an AnrReport. lastReportedState is the only state
 * kept between polls, and it stops a main thread that stays stuck from producing a new report
 * every half second.
 */
package app.anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import guard.ErrorGuard
import reports.AnrReport
import reports.ReportFiles
import sdk.SdkContext
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

object AnrMonitor
{
    
    private val uid = Process.myUid()
    private val executor = Executors.newSingleThreadScheduledExecutor()
    private var lastReportedState: String = ""
    
    private val checkRunnable = Runnable { checkAnr() }
    
    private fun checkAnr() {
        if (ErrorGuard.isCrashing(AnrMonitor::class.java)) return
        try {
            val activityManager = SdkContext.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            checkProcessErrors(activityManager)
        } catch (e: Exception) {
        
        } catch (t: Throwable) {
            ErrorGuard.handleThrowable(t, AnrMonitor::class.java)
        }
    }
    
    // Reports a not-responding state of this process once per distinct main-thread stack trace
    @JvmStatic
    fun checkProcessErrors(am: ActivityManager?) {
        if (ErrorGuard.isCrashing(AnrMonitor::class.java)) return
        try {
            val processesInErrorState = am?.processesInErrorState ?: return
            for (process in processesInErrorState) {
                // Only entries for this app's uid that are flagged not responding count; entries
                // with other conditions and other apps' processes are skipped.
                if (process.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING && process.uid == uid) {
                    val mainThread = Looper.getMainLooper().thread
                    val state = ReportFiles.stackTraceOf(mainThread)
                    if (state != lastReportedState && ReportFiles.isReportableThread(mainThread)) {
                        // This is set before saving, so a save that throws still marks this stack
                        // as reported.
                        lastReportedState = state
                        AnrReport.Builder.build(process.shortMsg, state).save()
                    }
                }
            }
        } catch (t: Throwable) {
            ErrorGuard.handleThrowable(t, AnrMonitor::class.java)
        }
    }
    
    @JvmStatic
    fun start() {
        if (ErrorGuard.isCrashing(AnrMonitor::class.java)) return
        try {
            // A zero initial delay runs the first check at once. With a fixed delay, the 500 ms
            // gap counts from the end of each check, so a slow check pushes later ones back.
            executor.scheduleWithFixedDelay(checkRunnable, 0, 500, TimeUnit.MILLISECONDS)
        } catch (t: Throwable) {
            ErrorGuard.handleThrowable(t, AnrMonitor::class.java)
        }
    }
}
