/*
 * Singleton helper for a stats SDK that keeps one lazily created preferences wrapper and one Room
 * database, builds events and queues them, and starts the config and stats network requests.
 * initRequests is the entry point: it clears the in-flight flags, sends a config request now or
 * after the install referrer lookup, schedules periodic dispatch and registers a process lifecycle
 * observer. Event builders throw unless prefs() has already set localPrefs. Built events are
 * stored in the pending table through getDb, read back in batches by getEvents and removed by
 * event id with deleteEvents. Purchase order ids are turned into subscription and in-app purchase
 * rows through the same database.
 */
package com.pelririx.android.stats

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.core.content.getSystemService
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.room.Room
import com.android.installreferrer.api.InstallReferrerClient
import com.pelririx.android.stats.events.Event
import com.pelririx.android.stats.events.FirebaseStatBroadcast
import com.pelririx.android.stats.events.IapEvent
import com.pelririx.android.stats.events.InternalEventKey
import com.pelririx.android.stats.events.SubEvent
import com.pelririx.android.stats.firebase.FirebaseKey
import com.pelririx.android.stats.logging.StatsLogger
import com.pelririx.android.stats.logging.logd
import com.pelririx.android.stats.logging.loge
import com.pelririx.android.stats.storage.StatsDatabase
import currency.Currencies
import app.stats.http.CommandBuilder
import app.stats.http.HttpRequest
import app.stats.http.JsonBody
import http.NetworkUtil
import app.stats.http.RequestState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import localstore.StatsPreferences
import app.stats3.AppStartObserver
import org.json.JSONObject
import app.stats.InstallReferrerListener
import app.stats.RequestAdvertiserIdAction
import app.stats2.ConfigScheduler
import app.stats2.StatsScheduler
import app.stats.AddDauLog
import app.stats.AddDausMessage
import app.stats.AddDausNoneMissingLog
import app.stats.cancelPurchasesCoroutine
import app.stats.CfgGuidListener
import app.stats.ConfigDispatchingLog
import app.stats.ConfigResponseCallback
import app.stats.DispatchedEventLog
import app.stats.fetchAdvertisingIdCoroutine
import app.stats.GetProcessNameFailureMessage
import app.stats.GetVersionCodeFailureMessage
import app.stats.insertEventJob
import app.stats.InsertEventLog
import app.stats.insertEventsJob
import app.stats.insertIapEventIfMissingCoroutine
import app.stats.loadOrderIdsCoroutine
import app.stats.NoInternetConfigLog
import app.stats.NullKeyRemovedMessage
import app.stats.SendConfigLog
import app.stats.sendEventsJob
import app.stats.SendStatsDispatchingLog
import app.stats.sendSubRenewedEventCoroutine
import app.stats.subEventRenewalTask
import app.stats.SyntheticDauMessage
import app.stats.VersionNameFailureMessage
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.time.Duration.Companion.days

object StatsUtils {

    /**
     * Key names grouped with the billing data; this object only declares them.
     */
    const val BILLING_SDK_COUNTRY_KEY = "gp-country"
    const val BILLING_SDK_JSON_KEY = "purchase-update"
    const val BILLING_SDK_VERSION_KEY = "billing-sdk"
    private const val MESSAGE_ERROR_INIT_FIRST = "Please initialize QuickStats first by calling Quickstats.initialise()"
    const val PRODUCT_KEYWORD = "details"
    const val PURCHASES_KEYWORD = "purchase"
    /**
     * Set once inside getDb under dbMutex, so every caller shares the same Room instance.
     */
    private lateinit var dbInstance: StatsDatabase
    /**
     * Guards the check-and-create in getDb so two coroutines cannot each build a database.
     */
    private val dbMutex = Mutex()
    const val TAG = "StatsUtils"
    /**
     * Filled lazily by prefs(); the event builders and DAU helpers read it directly and throw if
     * it is still unset.
     */
    lateinit var localPrefs: StatsPreferences

    // Saves number of times an ad has been clicked
    fun onAdClicked(context: Context): Long {
        val prefs = prefs(context)

        // Reads the stored count with a default of 0 and adds one, so the first click returns 1
        // and stores 1.
        var aClick = prefs.sharedPreferences.getLong("ad_click_count", 0L)
        aClick++
        prefs.setAdClickCount(aClick)
        return aClick
    }

    // Saves number of times an ad has been viewed
    fun onAdViewed(context: Context): Long {
        val prefs = prefs(context)

        // Same read-increment-store pattern as the click counter; the first view returns 1.
        var adView = prefs.sharedPreferences.getLong("ad_view_count", 0L)
        adView++
        prefs.setAdViewCount(adView)
        return adView
    }

    /**
     * Increments the stored custom revenue count, starting from 0, and returns the new value.
     */
    fun onCustomRevenueOccurred(context: Context): Long {
        val prefs = prefs(context)

        var count = prefs.sharedPreferences.getLong("custom_revenue_occurences", 0L)
        count++
        prefs.setCustomRevenueOccurrences(count)

        return count
    }

    /**
     * Creates the wrapper on first use and reuses it afterwards; calling this early is what allows
     * the event builders to work.
     */
    fun prefs(context: Context): StatsPreferences {
        if (!::localPrefs.isInitialized) {
            localPrefs = StatsPreferences(context)
        }
        return localPrefs
    }

    /**
     * Resets both in-flight flags first, so a stale true value left from an earlier run cannot
     * block the first config or stats request.
     */
    fun initRequests(context: Context) {
        RequestState.configRequestInFlight = false

        RequestState.statsRequestInFlight = false

        // Local callback that ignores the referrer it is given and just sends the config request.
        fun onCompleteListener(installReferrer: String) {
            sendConfigRequest(context)
        }


        // A non-blank stored referrer means the lookup already ran, so the config request goes out
        // at once; otherwise the referrer client is connected on IO and its listener takes over.
        val installReferrerString = prefs(context).sharedPreferences.getString("install_referer", null)

        if (!installReferrerString.isNullOrBlank()) {
            onCompleteListener(installReferrerString)

        } else {
            val client = InstallReferrerClient.newBuilder(context).build()

            CoroutineScope(Dispatchers.IO).launch {
                client.startConnection(InstallReferrerListener(client, context, RequestAdvertiserIdAction(context)))
            }

        }


        // Periodic dispatch is scheduled on every call, whichever referrer branch ran.
        scheduleConfigRequest(context)
        scheduleStatsRequest(context)

        registerDau(context)

    }

    /**
     * Kept in a field because SharedPreferences holds change listeners only weakly; without a
     * strong reference the listener could be collected before it fires. Each call to
     * getValidCdoClientId replaces it.
     */
    lateinit var cdoSharedPreferenceChangeListener: SharedPreferences.OnSharedPreferenceChangeListener

    // Waits until the stored client id carries the "b1-" prefix
    suspend fun getValidCdoClientId(context: Context): String = suspendCoroutine { continuation ->
        val cdoPrefs = context.getSharedPreferences("cdo_prefs_unsec", Context.MODE_PRIVATE)
        // The listener is registered before the current value is read, so a write that lands
        // between the read and the registration is still seen. An unset key reads as an empty
        // string, which fails the prefix check and leaves the continuation with the listener.
        cdoSharedPreferenceChangeListener = CfgGuidListener(cdoPrefs, continuation)
        cdoPrefs.registerOnSharedPreferenceChangeListener(cdoSharedPreferenceChangeListener)
        val clientCfgId = cdoPrefs.getString("cfgGuid", "") ?: ""
        // If the id already has the prefix, the listener is removed and the coroutine resumes
        // right away with that id.
        if (clientCfgId.startsWith("b1-")) {
            cdoPrefs.unregisterOnSharedPreferenceChangeListener(cdoSharedPreferenceChangeListener)
            continuation.resume(clientCfgId)
        }
    }



    // Registers an observer on the app's process lifecycle.
    fun registerDau(context: Context) {
        // Adds a new AppStartObserver on each call, so calling this more than once registers more
        // than one observer.
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppStartObserver(context))

    }



    /**
     * Sends nothing if a config request is already in flight or there is no network. Passing both
     * checks leads to generateConfigRequest, which sets the flag.
     */
    fun sendConfigRequest(context: Context, referral: String? = null, advertisingId: String? = null) {
        if (RequestState.configRequestInFlight) {
            logd(m = ConfigDispatchingLog)
            return
        }

        if (!NetworkUtil.isNetworkConnected(context)) {
            logd(m = NoInternetConfigLog)

            return
        }

        logd(m = SendConfigLog)

        generateConfigRequest(context, referral, advertisingId)
    }

    fun sendStatsRequest(context: Context) {

        // This guard and the connectivity check mirror sendConfigRequest. Being offline returns
        // without a log line.
        if (RequestState.statsRequestInFlight) {
            logd(m = SendStatsDispatchingLog)

            return
        }

        if (!NetworkUtil.isNetworkConnected(context))
            return

        generateStatsRequest(context)
    }

    private fun generateStatsRequest(context: Context) {
        // The flag is set before the coroutine starts, so a second call made while sendEventsJob
        // is still running is rejected by sendStatsRequest.
        RequestState.statsRequestInFlight = true
        CoroutineScope(Dispatchers.IO).launch {
            sendEventsJob(context)
        }
    }

    private fun generateConfigRequest(context: Context, referral: String? = null, advertisingId: String? = null) {
        // Marks the request in flight before any I/O. This relies on localPrefs being set already;
        // otherwise the lateinit access throws.
        RequestState.configRequestInFlight = true

        // The one-time first-config marker is written with commit, which is synchronous, before
        // the analytics event is sent, so the event goes out at most once per install.
        if (!localPrefs.sharedPreferences.getBoolean(FirebaseStatBroadcast.EVENT_FIRST_CONFIG_REQUESTED, false)) {
            localPrefs.sharedPreferences.edit()
                .putBoolean(FirebaseStatBroadcast.EVENT_FIRST_CONFIG_REQUESTED, true)
                .commit()
            PelririxStats.sendFirebaseEvent(FirebaseStatBroadcast.EVENT_FIRST_CONFIG_REQUESTED)
        }

        val request = HttpRequest().apply { url = "https://traffic.example/config" }
        val jsonBody = JsonBody()
        // CommandBuilder fills the JSON body using the referral and advertising id, either of
        // which may be null, and ConfigResponseCallback handles the reply.
        CommandBuilder(context, referral, advertisingId).invoke(jsonBody)
        request.setJsonBody(jsonBody).enqueue(ConfigResponseCallback(context))
    }

    /**
     * Fetches the id on an IO coroutine and hands the listener to fetchAdvertisingIdCoroutine,
     * which is responsible for calling it.
     */
    fun getAdvertiserId(context: Context, onCompleteListener: (id: String?) -> Unit) {


        CoroutineScope(Dispatchers.IO).launch {
            fetchAdvertisingIdCoroutine(context, onCompleteListener)
        }

    }

    /**
     * Returns the retention milestones reached since the last report and records the highest one,
     * so each milestone is returned at most once.
     */
    fun getRelevantRetentionEvents(
        context: Context
    ): ArrayList<FirebaseKey> {

        val prefs = prefs(context)

        // Days since app install. A value of 0 means app was installed less than a day ago
        val now = System.currentTimeMillis()
        // If no install time is stored, the current time is saved, which makes the elapsed time
        // zero or near zero, so no event is returned on that call.
        var installTimestamp = prefs.sharedPreferences.getLong("installed_timestamp_seconds", 0L)
        if (installTimestamp <= 0L) {
            installTimestamp = System.currentTimeMillis()
            prefs.sharedPreferences.edit().putLong("installed_timestamp_seconds", installTimestamp).apply()
        }
        val msSinceInstalled = now - installTimestamp

        val relevantAvStatsRetentionEvents = ArrayList<FirebaseKey>()
        if (msSinceInstalled > 0) {
            // Truncates to whole days, so 47 hours counts as 1 day.
            val daysSinceInstalled =
                TimeUnit.DAYS.convert(msSinceInstalled, TimeUnit.MILLISECONDS)


            val lastReportedDaysSinceInstallValue =
                prefs.sharedPreferences.getInt("daysSinceAppInstallLastReportedValue", 0)

            val allRetentionEvents =
                FirebaseKey.AdClicked.getAllAvStatsRetentionEvents()

            // Keeps events whose trigger day lies after the last reported day and no later than
            // today. For example, with last reported day 3, day 8 since install and triggers on 1,
            // 3, 7 and 14, only day 7 passes.
            val unreportedRetentionEvents = allRetentionEvents.filter { retentionEvent ->
                val daysToTriggerRetentionEvent = retentionEvent.triggeredOnDay

                return@filter lastReportedDaysSinceInstallValue + 1 <= daysToTriggerRetentionEvent && daysToTriggerRetentionEvent <= daysSinceInstalled
            }

            var highestValidEvent = 0
            // An event is added only if it is strictly later than every event kept before it in
            // list order, so a list in ascending order is kept whole. In the example above, 7 is
            // kept and becomes the highest value.
            for (retentionEvent in unreportedRetentionEvents) {
                if (retentionEvent.triggeredOnDay > highestValidEvent) {
                    highestValidEvent = retentionEvent.triggeredOnDay.toInt()
                    relevantAvStatsRetentionEvents.add(retentionEvent)
                }
            }

            // Stores the new highest day, here 7, so the next call on day 8 needs a trigger day of
            // exactly 8 to report anything.
            if (highestValidEvent > lastReportedDaysSinceInstallValue) {
                prefs.sharedPreferences.edit().putInt("daysSinceAppInstallLastReportedValue", highestValidEvent).apply()
            }
        }

        return relevantAvStatsRetentionEvents
    }



    /**
     * Runs loadOrderIdsCoroutine on the IO dispatcher and returns its pair of order id sets
     * unchanged.
     */
    suspend fun extractCanceledPurchasesOrderIdSets(
        context: Context,
        listOfCurrentIapOrderIds: List<String>,
        listOfCurrentExtractedSubsOrderIds: List<String>,
    ): Pair<Set<String?>, Set<String?>> {
        return withContext(Dispatchers.IO) {
            loadOrderIdsCoroutine(
                context,
                listOfCurrentIapOrderIds,
                listOfCurrentExtractedSubsOrderIds
            )
        }
    }

    fun getAndroidVersion() = android.os.Build.VERSION.RELEASE

    fun getApplicationId(context: Context): String = context.packageName


    /**
     * On API 28 and newer this uses the public Application call. Older versions fall back to
     * reflection on ActivityThread, and any failure there is logged and null is returned.
     */
    fun getProcessName(): String? {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) return Application.getProcessName()
        try {
            val clazz = Class.forName("android.app.ActivityThread")
            val method = clazz.getDeclaredMethod("currentProcessName")
            return method.invoke(null) as String
        } catch (e: Exception) {
            loge(e, GetProcessNameFailureMessage(e))

        }

        return null
    }

    fun getVersionCode(context: Context): Long {
        // API 28 and newer return the full long version code; older versions widen the int code. A
        // missing package gives 0.
        return try{
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                packageInfo.longVersionCode
            else
                packageInfo.versionCode.toLong()

        }catch (e: PackageManager.NameNotFoundException){
            loge(e, GetVersionCodeFailureMessage(e))
            0L
        }
    }

    /**
     * Returns null, after logging, if the package cannot be found.
     */
    fun getVersionName(context: Context): String? {
        return try{
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            packageInfo.versionName
        }catch (e: PackageManager.NameNotFoundException){
            loge(e, VersionNameFailureMessage(e))
            null
        }
    }

    fun getAndroidModelManufacturer() = "model=${android.os.Build.MODEL.trim()},manufacturer=${android.os.Build.MANUFACTURER.trim()}"

    /**
     * The network operator string is the MCC followed by the MNC, so "310260" gives 260 here and
     * 310 from getMcc. An empty string, as when there is no registered network, gives 0.
     */
    fun getMnc(context: Context): Int {
        val telephonyManager = ContextCompat.getSystemService(context, TelephonyManager::class.java)!!
        val operator = telephonyManager.networkOperator

        return if (!TextUtils.isEmpty(operator)) {
            val mnc = operator.substring(3)
            mnc.toInt()
        } else {
            0
        }
    }

    fun getMcc(context: Context): Int {
        val telephonyManager = context.getSystemService<TelephonyManager>()!!

        val operator = telephonyManager.networkOperator

        return if (!TextUtils.isEmpty(operator)) {
            val mcc = operator.substring(0, 3)
            mcc.toInt()
        } else {
            0
        }
    }

    /**
     * Removes a snapshot suffix so only the numeric version is reported.
     */
    val BILLING_SDK_VERSION = "1.2.1.197-SNAPSHOT".replace("-SNAPSHOT", "")

    /**
     * Accepts one or more ASCII letters, digits, underscores or hyphens; an empty name or one with
     * spaces fails.
     */
    fun isValidForm(eventName: String) = eventName.matches("^[a-zA-Z0-9_-]+$".toRegex())

    /**
     * Hand-builds the params JSON. Both strings go through JSONObject.quote so quotes and
     * backslashes are escaped, and the amount is written with Double's toString, so 1.5 appears as
     * 1.5.
     */
    @Throws(Exception::class)
    fun makeCustomRevenueEvent(
        eventName: String,
        amount: Double,
        eventCurrency: String,
    ): Event {

        if (!::localPrefs.isInitialized) {
            throw Exception(MESSAGE_ERROR_INIT_FIRST)
        }

        return Event(
            InternalEventKey.CUSTOM_REVENUE,
            eventId = UUID.randomUUID().toString(),
            time = System.currentTimeMillis(),
            cgid = localPrefs.getCgid(),
            optionalParams = "{" +
                    "\"revenue_stream_id\":${JSONObject.quote(eventName)}, " +
                    "\"value\": $amount, " +
                    "\"currency\": ${JSONObject.quote(eventCurrency)}" +
                    "}"
        )
    }

    /**
     * Same as the overload above, but the params carry only the revenue stream id.
     */
    @Throws(Exception::class)
    fun makeCustomRevenueEvent(eventName: String): Event {
        if (!::localPrefs.isInitialized) {
            throw Exception(MESSAGE_ERROR_INIT_FIRST)
        }

        return Event(
            InternalEventKey.CUSTOM_REVENUE,
            eventId = UUID.randomUUID().toString(),
            time = System.currentTimeMillis(),
            cgid = localPrefs.getCgid(),
            optionalParams = "{\"revenue_stream_id\":${JSONObject.quote(eventName)}}"
        )
    }

    /**
     * An order id ending in ".." plus digits is split into a base id and a renew count one higher
     * than that suffix: "ord-7..2" gives base "ord-7" and count 3. Without the suffix the whole id
     * is kept and the count is 0.
     */
    fun makeSubEventFromOrderId(orderId: String): SubEvent {

        val regex = Regex("^(.*)\\.\\.(\\d+)$")
        val matchResult = regex.find(orderId)
        var baseId = orderId
        var renewCount = 0

        if (matchResult != null) {
            val (base, count) = matchResult.destructured
            baseId = base
            renewCount = count.toInt() + 1
        }

        return SubEvent(
            orderId = baseId,
            renewCount = renewCount
        )
    }

    fun isWithin255CharLength(eventName: String) = eventName.length <= 255

    /**
     * Stamps a fresh random id, the current time and the stored cgid. A null map leaves the
     * event's params at its default; otherwise the map is serialized through JSONObject.
     */
    fun makeEvent(eventName: InternalEventKey, optionalParams: Map<String, Any?>?): Event {
        if (!::localPrefs.isInitialized) {
            throw Exception(MESSAGE_ERROR_INIT_FIRST)
        }

        val event = Event(
            eventName,
            eventId = UUID.randomUUID().toString(),
            time = System.currentTimeMillis(),
            cgid = localPrefs.getCgid()
        )

        optionalParams?.let {
            event.optionalParams = JSONObject(it.removeNullKeyEntriesFromMap()).toString()
        }
        return event
    }

    /**
     * Returns a mutable copy of the map with any null-key entries removed, logging each removal.
     */
    private fun Map<String, Any?>.removeNullKeyEntriesFromMap(): MutableMap<String, Any?> {
        val mutableMap = this.toMutableMap()
        this.keys
            .filter { it == null }
            .also { it.forEach { key ->
                mutableMap.remove(key)
                loge(m = NullKeyRemovedMessage)
            } }
        return mutableMap
    }

    /**
     * The handshake counts as complete once a non-blank cgid has been stored; it throws before
     * prefs() has run.
     */
    @Throws(Exception::class)
    fun serverHandshakeComplete(): Boolean {
        if (!::localPrefs.isInitialized) {
            throw Exception(MESSAGE_ERROR_INIT_FIRST)
        }
        return localPrefs.getCgid().isNotBlank()
    }

    /**
     * Reads this app's manifest meta-data and returns true only when both account and app id
     * entries are present as strings; an app with no meta-data returns false.
     */
    fun isCdoPresent(context: Context): Boolean {
        val ai = context.packageManager.getApplicationInfo(
            context.packageName,
            PackageManager.GET_META_DATA
        )
        val bundle = ai.metaData ?: return false
        return (bundle.getString("com.calldorado.AccountId") != null
                && bundle.getString("com.calldorado.AppId") != null)
    }

    /**
     * File logging is switched only on API 26 and newer; on older versions the call does nothing.
     */
    fun enableFileWriting(context: Context, enable: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            StatsLogger.enableFileWriting(context, enable)
        }
    }

    private fun scheduleConfigRequest(context: Context) {
       ConfigScheduler.scheduleConfigDispatch(context)
    }

    private fun scheduleStatsRequest(context: Context) {
        StatsScheduler.scheduleStatsDispatch(context)
    }

    private fun setDauTimestamp() {
        localPrefs.setLatestDauTimestamp(System.currentTimeMillis())
    }

    // Returns the number of days since the last unix timestamp has been logged.
    private fun timeSinceLastDauInDays(): Int {
        val latestDauTimestamp = localPrefs.sharedPreferences.getLong("latest_dau_timestamp", -1L)
        if (latestDauTimestamp == -1L) {
            // No DAU was ever sent
            return 1
        } else {
            val dateOfLastTimestamp = Date(latestDauTimestamp)
            val dateOfCurrentTimestamp = Date(System.currentTimeMillis())
            val datesBetween = getDatesBetween(dateOfLastTimestamp, dateOfCurrentTimestamp)
            return datesBetween.size
        }
    }

    // Returns every day from the start date up to, but not including, the end date's day.
    private fun getDatesBetween(start: Date, end: Date): List<Date> {
        val dates: MutableList<Date> = ArrayList<Date>()
        val startCal: Calendar = getCalendarWithoutTime(start)
        val endCal: Calendar = getCalendarWithoutTime(end)

        while (startCal.before(endCal)) {
            dates.add(startCal.time)
            startCal.add(Calendar.DATE, 1)
        }
        return dates
    }

    /**
     * Moves the date to local midnight in the default time zone, so only the calendar day is
     * compared. Both HOUR and HOUR_OF_DAY are cleared.
     */
    private fun getCalendarWithoutTime(start: Date): Calendar {
        val calendar: Calendar = GregorianCalendar()
        calendar.time = start
        calendar[Calendar.HOUR] = 0
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar
    }

    /**
     * A fixed list of five impression keys, in the order given.
     */
    fun getRelevantAdImpressionEvents(): List<FirebaseKey> = listOf(
        FirebaseKey.AdImpression,
        FirebaseKey.AdImpression2,
        FirebaseKey.AdImpression3,
        FirebaseKey.AdImpression4,
        FirebaseKey.AdImpression5,
    )

    /**
     * Inserts one real DAU and fills gaps with synthetic ones. For example, with the last DAU
     * three calendar days ago the difference is 3, so a real event plus two synthetic events dated
     * one and two days earlier are inserted together.
     */
    fun addDausIfMissing(context: Context) {
        val dauTimestampDiff: Int = timeSinceLastDauInDays()
        if (dauTimestampDiff >= 2) {
            // The timestamp is updated before the events are queued, so a repeat call on the same
            // day finds a difference of 0 and adds nothing.
            setDauTimestamp()
            logd(m = AddDausMessage)

            val originalDau = makeEvent(
                InternalEventKey.DAU, mapOf("synthetic" to false)
            )
            val eventList = mutableListOf(originalDau)

            logd(m = SyntheticDauMessage(dauTimestampDiff - 1))
            (1..dauTimestampDiff - 1).mapTo(eventList) {
                makeSyntheticDauEvent(originalDau.time - it.days.inWholeMilliseconds)
            }
            CoroutineScope(Dispatchers.IO).launch {
                insertEventsJob(context, eventList)
            }
        } else if (dauTimestampDiff == 1) {
            setDauTimestamp()
            logd(m = AddDauLog)

            val dau = makeEvent(
                InternalEventKey.DAU, mapOf("synthetic" to false)
            )
            CoroutineScope(Dispatchers.IO).launch {
                insertEventJob(context, dau)
            }
        } else {
            logd(m = AddDausNoneMissingLog)
        }
    }

    /**
     * Uses the same id, cgid and DAU key as makeEvent, but with a caller-supplied time and params
     * marked synthetic.
     */
    private fun makeSyntheticDauEvent(timeStamp: Long): Event {
        if (!::localPrefs.isInitialized) {
            throw Exception(MESSAGE_ERROR_INIT_FIRST)
        }
        val optionalParams = mapOf("synthetic" to true)
        return Event(
            InternalEventKey.DAU, UUID.randomUUID().toString(), timeStamp, localPrefs.getCgid(),
            JSONObject(optionalParams).toString()
        )
    }

    suspend fun insertEvent(context: Context, event: Event) {
        // The event is logged only after insertAll returns; an exception from the insert skips
        // both log lines.
        getDb(context).pendingDao().insertAll(event)
        logd(m = InsertEventLog(event))
        logd(m = DispatchedEventLog(event))
    }

    suspend fun insertEvents(context: Context, events: List<Event>) {
        getDb(context).pendingDao().insertAll(*events.toTypedArray())
    }

    suspend fun getEvents(context: Context): List<Event> {
        // Batch size comes from the stored "log_batch" value and defaults to 50.
        val batch = prefs(context).sharedPreferences.getInt("log_batch", 50)
        return getDb(context).pendingDao().getBatch(batch)
    }

    /**
     * The applicationContext is passed so the database never holds an Activity. Destructive
     * migration means a schema version change without a migration wipes the stored events.
     */
    suspend fun getDb(context: Context): StatsDatabase {
        return dbMutex.withLock {
            if (!::dbInstance.isInitialized) {
                dbInstance = Room
                    .databaseBuilder(context.applicationContext, StatsDatabase::class.java, "quickstats-db")
                    .fallbackToDestructiveMigration()
                    .build()
            }
            dbInstance
        }
    }

    suspend fun deleteEvents(context: Context, events: List<Event>) {
        // Deletion matches on eventId, so events with ids not in the table are ignored.
        val eventIds = events.map { it.eventId }
        getDb(context).pendingDao().deleteByEventIds(eventIds)
    }

    suspend fun isDbEmpty(context: Context): Boolean = getDb(context).pendingDao().hasNoEvents()

    /**
     * Blank or null order ids are dropped; otherwise the insert-if-missing check runs on an IO
     * coroutine.
     */
    fun insertIapEventFromOrderId(context: Context, orderId: String?) {
        if(!orderId.isNullOrBlank())
        {
            CoroutineScope(Dispatchers.IO).launch {
                insertIapEventIfMissingCoroutine(context, orderId)
            }
        }
    }

    suspend fun getSubEvent(context: Context, orderId: String?): SubEvent? = getDb(context).subEventDao().getByOrderId(orderId)

    // Inserts a subscription event only if none with the same order id is stored yet.
    suspend fun insertSubEvent(context: Context, subEvent: SubEvent) {
        val subEventDao = getDb(context).subEventDao()
        if (subEventDao.existsWithOrderId(subEvent.orderId)) {
            return
        }
        subEventDao.insert(subEvent)
    }

    fun processCanceledPurchases(context: Context, listOfCurrentIapOrderIds: List<String>, listOfCurrentExtractedSubsOrderIds: List<String>) {
        CoroutineScope(Dispatchers.IO).launch {
            cancelPurchasesCoroutine(context, listOfCurrentIapOrderIds, listOfCurrentExtractedSubsOrderIds)
        }
    }

    suspend fun deleteSubEvent(context: Context, orderId: String) = getDb(context).subEventDao().deleteSubByOrderId(orderId)
    suspend fun deleteIapEvent(context: Context, orderId: String) = getDb(context).iapEventDao().deleteIapByOrderId(orderId)
    suspend fun getAllIapEvents(context: Context): List<IapEvent> = getDb(context).iapEventDao().getAllIapOrderIds()
    suspend fun getAllSubEvents(context: Context): List<SubEvent> = getDb(context).subEventDao().getAllSubOrderIds()

    /**
     * Checks the length only; the characters are not inspected.
     */
    fun isThreeLetters(currency: String) = currency.length == 3

    /**
     * Membership in the known currency code set.
     */
    fun isValidCurrency(currency: String) = currency in Currencies.codes

    /**
     * Only ids carrying a renewal suffix are processed: makeSubEventFromOrderId returns count 0
     * without one, and those are skipped.
     */
    fun processSubEvent(context: Context, orderId: String?){
        if(!orderId.isNullOrBlank())
        {
            val subEvent = makeSubEventFromOrderId(orderId)
            if(subEvent.orderId.isNotBlank() && subEvent.renewCount != 0)
            {
                CoroutineScope(Dispatchers.IO).launch {
                    subEventRenewalTask(context,subEvent)
                }
            }
        }
    }

    suspend fun sendSubEventToFirebase(newRenewCount: Int) {

        // Only counts 5, 10 and 20 map to a milestone key; every other count passes null on to
        // sendSubRenewedEventCoroutine, which runs on the main dispatcher.
        val firebaseEventBlock = when (newRenewCount) {
            5 -> FirebaseKey.SubRenewed5
            10 -> FirebaseKey.SubRenewed10
            20 -> FirebaseKey.SubRenewed20
            else -> null
        }

        return withContext(Dispatchers.Main) {
            sendSubRenewedEventCoroutine(firebaseEventBlock)
        }


    }

    /**
     * Sets the stored renew count for the given order id to the new value.
     */
    suspend fun updateSubEvent(context: Context, orderId: String, newRenewCount: Int) {
        getDb(context).subEventDao().updateRenewCount(newRenewCount,orderId)
    }
}
