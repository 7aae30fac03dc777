/*
 * Converts SurveyHistory objects to and from eight-field JSON objects, handing each value to a
 * Moshi adapter fetched once in the constructor. Reading gathers fields into nullable locals and
 * rejects explicit nulls and absent required fields. It then builds the instance through the
 * default-argument constructor, so an absent timestamp takes its declared default. That
 * constructor is found by reflection on first use and cached in constructorRef. Writing emits all
 * eight fields in a fixed order.
 */
package com.teldaro.internal.network.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for [SurveyHistory].
 */
class SurveyHistoryJsonAdapter(moshi: Moshi) : JsonAdapter<SurveyHistory>() {
    /**
     * Each name's position is the index selectName returns, so the when branches in fromJson
     * depend on this order; reordering names without renumbering branches would route values into
     * the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("eid", "sid", "qid", "vid", "isNew", "action", "responseGroupUid", "timestamp")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "eid")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "sid")
    /**
     * Unlike the others, this adapter accepts JSON null, because qid is the only field allowed to
     * be null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "qid")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isNew")
    private val surveyHistoryActionAdapter: JsonAdapter<SurveyHistoryAction> = moshi.adapter(SurveyHistoryAction::class.java, emptySet(), "action")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "timestamp")
    
    /**
     * Volatile so a constructor cached by one thread is visible to others; threads racing on the
     * first call may each do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SurveyHistory>? = null

    override fun fromJson(reader: JsonReader): SurveyHistory {
        var eid: String? = null
        var sid: Int? = null
        var qid: Int? = null
        var vid: String? = null
        var isNew: Boolean? = null
        var action: SurveyHistoryAction? = null
        var responseGroupUid: String? = null
        // Starts at 0 rather than null because it is passed into a primitive long parameter; when
        // timestamp is absent the constructor ignores this placeholder and uses the declared
        // default.
        var timestamp: Long? = 0
        
        // A set bit tells the default-argument constructor to use that parameter's default; bit 7
        // belongs to timestamp, the eighth parameter, and clearing it turns -1 into -129.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed with their values so the reader stays positioned
                    // at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    eid = stringAdapter.fromJson(reader)
                    if (eid == null) {
                        // unexpectedNull covers a key present with a JSON null; a key that never
                        // appears is reported later by missingProperty.
                        throw Util.unexpectedNull("eid", "eid", reader)
                    }
                }
                1 -> {
                    sid = intAdapter.fromJson(reader)
                    if (sid == null) {
                        throw Util.unexpectedNull("sid", "sid", reader)
                    }
                }
                2 -> {
                    qid = nullableIntAdapter.fromJson(reader)
                }
                3 -> {
                    vid = stringAdapter.fromJson(reader)
                    if (vid == null) {
                        throw Util.unexpectedNull("vid", "vid", reader)
                    }
                }
                4 -> {
                    isNew = booleanAdapter.fromJson(reader)
                    if (isNew == null) {
                        throw Util.unexpectedNull("isNew", "isNew", reader)
                    }
                }
                5 -> {
                    action = surveyHistoryActionAdapter.fromJson(reader)
                    if (action == null) {
                        throw Util.unexpectedNull("action", "action", reader)
                    }
                }
                6 -> {
                    responseGroupUid = stringAdapter.fromJson(reader)
                    if (responseGroupUid == null) {
                        throw Util.unexpectedNull("responseGroupUid", "responseGroupUid", reader)
                    }
                }
                7 -> {
                    timestamp = longAdapter.fromJson(reader)
                    if (timestamp == null) {
                        throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    }
                    // timestamp was supplied, so its default must not be applied
                    mask0 = mask0 and 0xffffff7fL.toInt()
                }
            }
        }
        reader.endObject()
        
        // The eight properties, then the int mask and the marker type, match the synthetic
        // constructor Kotlin generates for default arguments.
        val constructor = constructorRef ?: SurveyHistory::class.java.getDeclaredConstructor(
            String::class.java, Int::class.javaPrimitiveType, Int::class.javaObjectType, 
            String::class.java, Boolean::class.javaPrimitiveType, SurveyHistoryAction::class.java, 
            String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, 
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        
        // Required values still null here never appeared in the input; the trailing null fills the
        // marker parameter.
        return constructor.newInstance(
            eid ?: throw Util.missingProperty("eid", "eid", reader),
            sid ?: throw Util.missingProperty("sid", "sid", reader),
            qid,
            vid ?: throw Util.missingProperty("vid", "vid", reader),
            isNew ?: throw Util.missingProperty("isNew", "isNew", reader),
            action ?: throw Util.missingProperty("action", "action", reader),
            responseGroupUid ?: throw Util.missingProperty("responseGroupUid", "responseGroupUid", reader),
            timestamp,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: SurveyHistory?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("eid")
        stringAdapter.toJson(writer, value.eid)
        writer.name("sid")
        intAdapter.toJson(writer, value.sid)
        writer.name("qid")
        nullableIntAdapter.toJson(writer, value.qid)
        writer.name("vid")
        stringAdapter.toJson(writer, value.vid)
        writer.name("isNew")
        booleanAdapter.toJson(writer, value.isNew)
        writer.name("action")
        surveyHistoryActionAdapter.toJson(writer, value.action)
        writer.name("responseGroupUid")
        stringAdapter.toJson(writer, value.responseGroupUid)
        writer.name("timestamp")
        longAdapter.toJson(writer, value.timestamp)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SurveyHistory)"
    }
}
