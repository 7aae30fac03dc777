/*
 * Uploads saved ANR reports and starts the monitor that creates them. start runs once per process:
 * it sends stored reports when reporting is enabled, then starts AnrMonitor. sendReports loads
 * every report file, keeps the valid ones, orders them with compareWith and posts the first five
 * under anr_reports. onReportsSent deletes those same reports only after the server confirms
 * success, so reports from a failed upload stay on disk for a later call.
 */
package app.anr

import app.anr.AnrMonitor
import config.SdkConfig
import guard.ErrorGuard
import org.json.JSONArray
import org.json.JSONException
import reports.AnrReport
import reports.ReportFiles
import sdk.ApiResponse
import sdk.SdkContext
import java.util.concurrent.atomic.AtomicBoolean

object AnrReporter {
    
    private val started = AtomicBoolean(false)
    
    @JvmStatic
    @Synchronized
    fun start() {
        if (ErrorGuard.isCrashing(AnrReporter::class.java)) return
        try {
            // getAndSet lets only the first call through. The flag stays set even if later steps
            // throw, so start never retries.
            if (started.getAndSet(true)) return
            if (SdkContext.isReportingEnabled()) {
                sendReports()
            }
            AnrMonitor.start()
        } catch (t: Throwable) {
            ErrorGuard.handleThrowable(t, AnrReporter::class.java)
        }
    }
    
    @JvmStatic
    fun sendReports() {
        if (ErrorGuard.isCrashing(AnrReporter::class.java)) return
        try {
            if (SdkConfig.isRestricted()) return
            val anrReports = ReportFiles.listReportFiles().map { AnrReport.Builder.load(it) }.filter { anrReport: AnrReport ->
                anrReport.isValid()
            }.sortedWith { anrReport: AnrReport, anrReport1: AnrReport ->
                compareReports(
                    anrReport,
                    anrReport1,
                )
            }
            // Send at most five of the valid reports
            val data = JSONArray()
            for (i in 0 until minOf(anrReports.size, 5)) {
                data.put(anrReports[i])
            }
            // The sorted list is not changed after the loop, so take(5) names exactly the reports
            // that were sent. With eight valid reports, indices 0 to 4 are sent and cleared, and
            // three wait.
            ReportFiles.sendReports("anr_reports", data, {
                    response: ApiResponse
                ->
                this.onReportsSent(
                    anrReports.take(5),
                    response,
                )
            })
        } catch (t: Throwable) {
            ErrorGuard.handleThrowable(t, AnrReporter::class.java)
        }
    }
    
    private fun compareReports(anrReport: AnrReport, anrReport1: AnrReport): Int {
        if (ErrorGuard.isCrashing(AnrReporter::class.java)) return 0
        try {
            return anrReport.compareWith(anrReport1)
        } catch (t: Throwable) {
            ErrorGuard.handleThrowable(t, AnrReporter::class.java)
        }
        // This is reached after a throwable, and the guarded case also returns 0, so a failed
        // comparison treats the pair as equal.
        return 0
    }
    
    private fun onReportsSent(list: List<AnrReport>, response: ApiResponse) {
        if (ErrorGuard.isCrashing(AnrReporter::class.java)) return
        try {
            try {
                // A null JSON body fails the == true test. A missing or non-boolean success key
                // throws JSONException, which is swallowed. Either way, nothing is cleared.
                if (response.getError() == null && response.getJsonObject()?.getBoolean("success") == true) {
                    for (anrReport in list) {
                        anrReport.clear()
                    }
                }
            } catch (ex: JSONException) {
            }
        } catch (t: Throwable) {
            ErrorGuard.handleThrowable(t, AnrReporter::class.java)
        }
    }
}
