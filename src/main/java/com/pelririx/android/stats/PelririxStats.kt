package com.pelririx.android.stats

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import com.pelririx.android.stats.ads.AdImpressionProvider
import com.pelririx.android.stats.ads.CustomImpressionProvider
import com.pelririx.android.stats.billing.BillingProvider
import com.pelririx.android.stats.events.InternalEventKey
import com.pelririx.android.stats.exceptions.AdUnitException
import com.pelririx.android.stats.exceptions.InitException
import com.pelririx.android.stats.firebase.FirebaseKey
import com.pelririx.android.stats.logging.StatsLogger
import com.pelririx.android.stats.logging.logd
import com.pelririx.android.stats.logging.loge
import app.stats.http.JsonBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import localstore.StatsPreferences
import app.state.SdkState
import app.stats.adClickedTask
import app.stats.adImpressionTask
import app.stats.customRevenueJob
import app.stats.InitStatsCoroutine
import app.stats.CustomRevenueCoroutine
import app.stats.adViewedTask
import app.stats.insertEventTask
import app.stats.purchaseEventJob
import app.stats.PurchaseJsonBuilder
import app.stats.PurchaseUpdateCoroutine

/**
 * The object holds the given Context for the whole process lifetime.
 */
@SuppressLint("StaticFieldLeak")
object PelririxStats {
    const val TAG = "PelririxStats"

    /**
     * Reading this before initialise throws UninitializedPropertyAccessException. setApId, the on*
     * counters and dispatchRetentionEventsIfNeeded all read it.
     */
    lateinit var appContext: Context

    /**
     * Volatile because the dispatch methods read the state from any thread without holding the
     * lock.
     */
    @Volatile
    var sdkState = SdkState.NOT_INITIALISED

    private lateinit var firebaseEventCallback: (eventName: String, bundle: Bundle?) -> Unit
    private var earlyFirebaseEventsList: MutableList<Pair<String, Bundle?>> = mutableListOf()

    /**
     * Initialises the SDK. Only the main process of the app initialises it.
     *
     * @param context android context
     */
    @Synchronized
    fun initialise(context: Context?) {
        requireNotNull(context) {
            "Context is null"

        }
        appContext = context

        // Only the main process initialises the SDK
        val processName = StatsUtils.getProcessName()
        val mainProcessName = StatsUtils.getApplicationId(context)
        // Any other process of the app returns here with sdkState still NOT_INITIALISED, so the
        // dispatch methods throw there. appContext is already set, so setApId still works in that
        // process.
        if (processName != mainProcessName) {
            logd { "Not the main process, PelririxStats is not initialised" }
            return
        }

        // If the processName is equal to the main process name then initialise
        if (sdkState != SdkState.NOT_INITIALISED) return
        val prefs = StatsPreferences(context)

        // If CDO CL Id should be fetched
        if (StatsUtils.isCdoPresent(context) && !prefs.sharedPreferences.getBoolean("is_cdo_clid_received", false)) {
            logd { "CDO is present, waiting for the CDO click id" }

            //Set the sdk state to WAITING_FOR_CDO_ID
            sdkState = SdkState.WAITING_FOR_CDO_ID

            CoroutineScope(Dispatchers.Main).launch { InitStatsCoroutine(context, prefs)() }

            // This path never sets INITIALISED. That step is left to InitStatsCoroutine.
            return
        }

        // Proceed with the normal flow
        logd { "Initialising PelririxStats" }
        StatsUtils.initRequests(context)

        // Set the SDK state to INITIALISED
        sdkState = SdkState.INITIALISED
    }

    /**
     * Stores the given ac id in the SDK preferences.
     *
     * @param: context The context used to reach the preferences
     */
    fun setAcId(context: Context, acId: String?) {
        // This uses the given context, so unlike setApId it does not need initialise first.
        StatsUtils.prefs(context).setAcId(acId)
    }


    /**
     * Stores the given ap id in the SDK preferences.
     */
    fun setApId(apId: String?) {
        StatsUtils.prefs(appContext).setApId(apId)
    }

    fun listenToFirebaseEvents(callback: ((eventName: String, bundle: Bundle?) -> Unit)?) {

        requireNotNull(callback) {
            "Firebase Event Callback is null"

        }
        // A later call replaces the listener. Events already delivered are not sent again.
        firebaseEventCallback = callback
        dispatchRetentionEventsIfNeeded()
    }

    /**
     * [eventName] and [bundle] are forwarded to the listener defined in [listenToFirebaseEvents].
     * Events sent before [listenToFirebaseEvents] is called are queued and forwarded
     * before the next event once a listener is set.
     *
     * @param: eventName The firebase event name
     * @param: bundle The firebase event bundle, a null bundle is replaced by an empty one
     */
    @Synchronized
    fun sendFirebaseEvent(eventName: String?, bundle: Bundle? = Bundle()) {
        // A null bundle becomes an empty one, so the listener never receives null and every queued
        // entry carries a non-null bundle.
        val finalBundle = bundle ?: Bundle()
        requireNotNull(eventName) {
            "Event Name is null"

        }
        // Until a listener is set, events are only queued. The queue is drained only inside this
        // method, so queued events go out just before the next event sent after the listener
        // exists, in the order they arrived.
        if (!::firebaseEventCallback.isInitialized) {
            earlyFirebaseEventsList.add(Pair(eventName, finalBundle))
        } else {
            processEarlyFirebaseEvents()
            firebaseEventCallback(eventName, finalBundle)
            if (finalBundle.isEmpty)
                logd { "Firebase event sent: $eventName" }
            else
                logd { "Firebase event sent: $eventName, bundle: $finalBundle" }

        }
    }

    /**
     * Reports that an ad was viewed.
     *
     * @throws InitException if the PelririxStats is not initialised.
     *
     * @param: adUnit Name of the ad unit.
     */
    @Throws(InitException::class)
    fun dispatchAdViewedEvent(adUnit: String?) {

        if (sdkState == SdkState.NOT_INITIALISED) {
                throw InitException("Please call initialise() before calling dispatchAdViewedEvent()")
            }


        // A missing ad unit is only logged, the event is still sent
        if (adUnit.isNullOrEmpty()) {
            // The exception is thrown and caught here only so it is logged with a stack trace. The
            // event is still sent with a null or empty ad unit.
            try {
                throw AdUnitException("Ad unit string cannot be null or empty")
            }
            catch (ex: AdUnitException) {
                loge(ex) { "Ad viewed event: ${ex.message}" }
            }
        }

        val event = StatsUtils.makeEvent(
            InternalEventKey.AD_VIEWED,
            mapOf(
                "adunit" to adUnit
            )
        )
        CoroutineScope(Dispatchers.IO).launch {
            adViewedTask(
                event
            )
        }
    }


    fun dispatchAdImpressionEvent(value: Double?, currency: String?, network: String? = "") {

        requireNotNull(value) {
            "Value argument is null"
        }
        requireNotNull(currency) {
            "Currency argument is null"
        }
        // A null network is sent as an empty string.
        CustomImpressionProvider(value, currency, adSource = network ?: "")
            .run {
                dispatchAdImpressionEvent(this)
            }
    }

    /**
     * In Kotlin a two-argument call resolves to this overload rather than the one with a default
     * network.
     */
    fun dispatchAdImpressionEvent(value: Double?, currency: String?) {

        requireNotNull(value) {
            "Value argument is null"
        }
        requireNotNull(currency) {
            "Currency argument is null"
        }
        dispatchAdImpressionEvent(CustomImpressionProvider(value, currency))
    }

    /**
     *
     * @param: provider An impression provider
     */
    fun dispatchAdImpressionEvent(provider: AdImpressionProvider?) {
       if(provider == null) {
           throw IllegalArgumentException("Ad Impression Provider is null")
       }

        CoroutineScope(Dispatchers.IO).launch { adImpressionTask(provider) }
    }

    /**
     *
     * @param: provider A billing provider
     */
    fun dispatchBillingEvent(provider: BillingProvider?) {
       if(provider == null) {
           throw IllegalArgumentException("Billing Provider is null")
       }


        CoroutineScope(Dispatchers.IO).launch { purchaseEventJob(provider) }
    }

    /**
     * Reports an internal event.
     *
     * @param: context android context
     * @param: eventKey The internal event key
     * @param: params Optional event parameters
     */
    fun dispatchEvent(
        context: Context?,
        eventKey: InternalEventKey?,
        params: Map<String, Any?>? = null,
        shouldSend: Boolean? = true
    ) {
        if (context == null) {
            throw IllegalArgumentException("Context is null")
        }
        if (eventKey == null) {
            throw IllegalArgumentException("EventName is null")
        }
        // Unlike the revenue methods, the argument checks run before the state check.
        if (sdkState == SdkState.NOT_INITIALISED) {
            throw InitException("Please call initialise() before calling dispatchEvent()")
        }
        val event = StatsUtils.makeEvent(eventKey, params)
        CoroutineScope(Dispatchers.IO).launch { insertEventTask(context, event, shouldSend) }
    }

    /**
     * Reports that an ad was clicked.
     *
     * @throws InitException if the PelririxStats is not initialised.
     *
     * @param: adUnit The Name of the ad unit.
     */
    @Throws(InitException::class)
    fun dispatchAdClickedEvent(adUnit: String?) {
        if(sdkState == SdkState.NOT_INITIALISED) {
            throw InitException("Please call initialise() before calling dispatchAdClickedEvent()")
        }


        // A missing ad unit is only logged, the event is still sent
        if (adUnit.isNullOrEmpty()) {
            try {
                throw AdUnitException("Ad unit string cannot be null or empty")
            }
            catch (ex: AdUnitException) {
                loge(ex) { "Ad clicked event: ${ex.message}" }
            }
        }

        val event = StatsUtils.makeEvent(
            InternalEventKey.AD_CLICKED,
            mapOf(
                "adunit" to adUnit
            )
        )
        CoroutineScope(Dispatchers.IO).launch {
            adClickedTask(
                event
            )
        }
    }

    /**
     * Passes the raw purchase JSON to the SDK.
     *
     * @param: purchaseJson In App Purchase Raw Json
     */
    @Throws(InitException::class, JSONException::class)
    fun reportPurchase(purchaseJson: String?) {

        if(sdkState == SdkState.NOT_INITIALISED) {

                throw InitException("Please call initialise() before calling dispatchAdClickedEvent()")

        }
        if(purchaseJson.isNullOrBlank()) {
            throw IllegalArgumentException("The originalJson should not be null or blank")
        }
        // Malformed JSON throws JSONException here, on the caller's thread, before anything is
        // launched.
        val originalJson = JSONObject(purchaseJson)
        val jsonBuilder = PurchaseJsonBuilder(originalJson)
        val postData = JsonBody().apply {
            // The builder is invoked with the JsonBody as receiver, so it fills postData.
            jsonBuilder(this)
        }
        CoroutineScope(Dispatchers.IO).launch { PurchaseUpdateCoroutine(postData)() }

    }

    /**
     * Reports a custom revenue event without a value.
     *
     * @throws IllegalArgumentException
     * @throws InitException
     *
     * @param: eventName Revenue event name
     */
    @Throws(Exception::class)
    fun dispatchCustomRevenueEvent(eventName: String?) {
        // The state check runs first, so an uninitialised SDK reports InitException even for a
        // null name.
        if (sdkState == SdkState.NOT_INITIALISED) {
            throw InitException("Please call initialise() before calling dispatchEvent()")
        }
        if (eventName == null) {
            throw IllegalArgumentException("EventName is null")
        }
        if (!StatsUtils.isValidForm(eventName)) {
            throw IllegalArgumentException("Event name should contain only uppercase letters (A-Z), digits (0-9), and underscores (_)")
        }
        if (!StatsUtils.isWithin255CharLength(eventName)) {
            throw IllegalArgumentException("Event name should not be longer then 256 chars")
        }
        // The event carries the uppercased name, while the job receives the name as passed.
        val event = StatsUtils.makeCustomRevenueEvent(eventName.uppercase())
        CoroutineScope(Dispatchers.IO).launch { CustomRevenueCoroutine(event, eventName)() }
    }

    /**
     * Report IAP or any custom revenue data that the developer feels to report.
     *
     * The [eventName] the revenue event name like BUY_NOW, BUY_PREMIUM etc
     * The [revenue] value of the revenue
     * The [currency] 3 letter ISO4217 currency code
     *
     * @throws IllegalArgumentException
     * @throws InitException
     *
     * @param: eventName Revenue event name
     * @param: revenue Revenue value
     * @param: currency 3-letter ISO4217 currency code e.g. "USD", "EUR", "BGN", "GBP"
     */
    @Throws(Exception::class)
    fun dispatchCustomRevenueEvent(eventName: String?, revenue: Double?, currency:String?) {

        if (sdkState == SdkState.NOT_INITIALISED) {


        throw InitException("Please call initialise() before calling dispatchEvent()")
    }
        if (eventName.isNullOrBlank()) {
            throw IllegalArgumentException("Event name should not be null or blank")
        }
        if (!StatsUtils.isValidForm(eventName)) {
            throw IllegalArgumentException("Event name should contain only uppercase letters (A-Z), digits (0-9), and underscores (_)")
        }
        if (!StatsUtils.isWithin255CharLength(eventName)) {
            throw IllegalArgumentException("Event name should not be longer then 256 chars")

        }
        if (currency.isNullOrBlank()) {
            throw IllegalArgumentException("Event currency should is null or blank")
        }

        if(!StatsUtils.isThreeLetters(currency)) {
            throw IllegalArgumentException("Event currency should be 3 letters!")
        }

        if(!StatsUtils.isValidCurrency(currency)) {
            throw IllegalArgumentException("Unknown currency, please use a valid currency!")
        }

        // NaN is rejected, but this check lets infinite values through.
        if (revenue == null || revenue.isNaN()) {
            throw IllegalArgumentException("Event value is null or not a number")

        }

            // Name and currency are uppercased for the event only. The job gets the raw values.
            val event = StatsUtils.makeCustomRevenueEvent(eventName.uppercase(), revenue, currency.uppercase())
            CoroutineScope(Dispatchers.IO).launch {
                customRevenueJob(
                    event,
                    eventName,
                    revenue,
                    currency
                )
            }
    }

    /**
     * Counts a custom revenue occurrence and sends the matching Firebase events.
     * If a non-zero revenue and a currency are given, the event is sent with
     * the revenue value and currency in its bundle.
     */
    fun onCustomRevenueOccurred(eventName: String?, revenue: Double? = 0.0, currency: String? = "") {
        val amount = StatsUtils.onCustomRevenueOccurred(appContext)
        val eventsList = mutableListOf<FirebaseKey>()
        eventsList.add(FirebaseKey.CustomRevenueOccurred)
        // Milestones match by exact equality, so each one goes out only on the call where the
        // stored count equals that number. The base event is always sent first.
        when {
            amount == 5L -> eventsList.add(FirebaseKey.CustomRevenueOccurred5)
            amount == 10L -> eventsList.add(FirebaseKey.CustomRevenueOccurred10)
            amount == 20L -> eventsList.add(FirebaseKey.CustomRevenueOccurred20)
            amount == 50L -> eventsList.add(FirebaseKey.CustomRevenueOccurred50)
        }
        eventsList.forEach {
            sendFirebaseEvent(it.key)
        }
        // A zero revenue or empty currency sends the event with an empty bundle. Revenue and
        // currency are put under both the plain and the av_ keys.
        if (revenue != null && revenue != 0.0 && !currency.isNullOrEmpty()) {
            val revenueBundle = Bundle().apply {
                putDouble("value", revenue)
                putString("currency", currency)
                putDouble("av_revenue", revenue)
                putString("av_currency", currency)
            }
            // A null eventName throws here only after the counter update and the count events have
            // already run.
            sendFirebaseEvent(eventName, revenueBundle)
        } else {
            sendFirebaseEvent(eventName)
        }
    }

    /**
     * Counts a viewed ad and sends the matching Firebase events.
     */
    fun onAdViewed() {
        val amount =  StatsUtils.onAdViewed(appContext)
        val eventsList = mutableListOf<FirebaseKey>()
        eventsList.add(FirebaseKey.AdViewed)
        when {
            amount == 21L -> eventsList.add(FirebaseKey.AdViewed21)
            amount == 50L -> eventsList.add(FirebaseKey.AdViewed50)
            amount == 200L -> eventsList.add(FirebaseKey.AdViewed200)
        }
        eventsList.forEach {
            sendFirebaseEvent(it.key)
        }
    }

    /**
     * Counts a clicked ad and sends the matching Firebase events.
     */
    fun onAdClicked() {
        val amount = StatsUtils.onAdClicked(appContext)
        val eventsList = mutableListOf<FirebaseKey>()
        eventsList.add(FirebaseKey.AdClicked)
        when {
            amount == 5L -> eventsList.add(FirebaseKey.AdClicked5)
            amount == 10L -> eventsList.add(FirebaseKey.AdClicked10)
            amount == 25L -> eventsList.add(FirebaseKey.AdClicked25)
            amount == 50L -> eventsList.add(FirebaseKey.AdClicked50)
        }
        eventsList.forEach {
            sendFirebaseEvent(it.key)
        }
    }


    /**
     * Enables writing debug output to a file, on API 26 and above only.
     */
    fun enableDebugFileWriting(context: Context?, append: Boolean?) {
        // A null context or an API level below 26 does nothing. A null append is treated as true.
        if (context != null && Build.VERSION.SDK_INT >= 26) {
            StatsUtils.enableFileWriting(context, append ?: true)
        }
    }

    fun isDebug(): Boolean {
        return StatsLogger.isDebugEnabled()
    }

    private fun processEarlyFirebaseEvents() {
        if (earlyFirebaseEventsList.isNotEmpty()) {
            earlyFirebaseEventsList.forEach {
                val bundle = it.second ?: Bundle()
                firebaseEventCallback(it.first, bundle)
                if (bundle.isEmpty)
                    logd { "Early firebase event sent: ${it.first}" }
                else
                    logd { "Early firebase event sent: ${it.first}, bundle: $bundle" }
            }
            // The queue is cleared only after every entry has been delivered. Callers hold the
            // sendFirebaseEvent lock while this runs.
            earlyFirebaseEventsList.clear()
        }
    }

    /**
     * Each retention event goes through sendFirebaseEvent, so the first one also flushes any
     * events queued before the listener was set.
     */
    private fun dispatchRetentionEventsIfNeeded() {
        StatsUtils.run {
            getRelevantRetentionEvents(appContext).forEach {
                sendFirebaseEvent(it.key)
            }
        }


    }

}
