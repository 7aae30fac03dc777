/*
 * Handles the HTTP result of a config request. Failures are logged and reported as Firebase
 * events. A successful response is parsed as JSON, and if its command.config.ret is 0, each parsed
 * entry of config-params is written into the stats preferences. Non-zero ret values, a missing
 * structure and out-of-range statuses each send a Firebase failure event instead. Both callbacks
 * end by updating RequestState, and a response handled while the stored first-config flag is unset
 * also sets that flag and sends a one-time event.
 */
package app.stats

import android.content.Context
import android.os.Bundle
import android.util.Log

import com.pelririx.android.stats.PelririxStats
import com.pelririx.android.stats.StatsUtils
import com.pelririx.android.stats.events.FirebaseStatBroadcast
import com.pelririx.android.stats.logging.logd
import com.pelririx.android.stats.logging.loge

import app.stats.http.decodeUtf8
import app.stats.http.ConfigInvalidResponseLog
import app.stats.http.ConfigParamLog
import app.stats.http.ConfigParamsMissingLog
import app.stats.http.ConfigParseErrorMessage
import app.stats.http.ConfigParser
import app.stats.http.HttpCallback
import app.stats.http.RequestState
import app.stats.http.Response

import java.io.IOException

import org.json.JSONObject

internal class ConfigResponseCallback(private val context: Context) : HttpCallback {
    
    /**
     * A null exception skips logging and reporting but still reaches RequestState.finish().
     */
    override fun onFailure(e: IOException?) {
        e?.let {
            
            Log.e("PelririxStats", "Failed with ${it.message}")
            PelririxStats.sendFirebaseEvent(FirebaseStatBroadcast.EVENT_HTTP_FAILURE, Bundle().apply {
                putString("message", it.message)
            })
            
            loge(it, ConfigRequestFailureMessage(it))
        }
        
        RequestState.finish()
        
    }
    
    override fun onResponse(response: Response?) {
        response?.let {
            
            val responseBytes = it.data
            val responseBody = responseBytes.decodeUtf8()
            
            // An empty body becomes an empty object, which then fails the structure check below.
            // Non-empty text that is not a JSON object makes the JSONObject constructor throw
            // JSONException.
            val respJson = if (responseBody.isEmpty()) JSONObject() else JSONObject(responseBody)
            logd { HttpResponseLog(respJson)() }
            
            // The range is inclusive, so 200, 204 and 300 pass, while 301 or 404 send the
            // HTTP-failure event with that status.
            if (it.status in 200..300) {
                
                // Requires the nested path command, then config, then ret; if any level is
                // missing, the response is reported as not a valid config response.
                if (
                    respJson.has("command") &&
                    respJson.getJSONObject("command").has("config") &&
                    respJson.getJSONObject("command").getJSONObject("config")
                        .has("ret")
                ) {
                    
                    val cfgcmd = respJson.getJSONObject("command").getJSONObject("config")
                    val ret = cfgcmd.getInt("ret")
                    
                    // Zero marks success. For example, ret 3 is stored under last_ret_value_config
                    // and reported as code 3.
                    if (ret == 0) {
                        if (cfgcmd.has("config-params")) {
                            
                            val params = cfgcmd.getJSONObject("config-params")
                            
                            
                            // A cgid entry is saved through putCgid as a string. A ret entry
                            // inside the params is stored as last_ret_value_config. Every other
                            // key is stored under its own name.
                            ConfigParser.parse(params).forEach { (key, value) ->
                                logd { ConfigParamLog(key, value)() }
                                
                                when (key) {
                                    "cgid" -> {
                                        StatsUtils.prefs(context).putCgid(value.toString())
                                    }
                                    "ret" -> {
                                        StatsUtils.prefs(context).put("last_ret_value_config", value)
                                    }
                                    else -> {
                                        StatsUtils.prefs(context).put(key, value)
                                    }
                                }
                            }
                            
                        } else {
                            
                            logd { ConfigParamsMissingLog() }
                            
                        }
                        
                        
                    } else {
                        
                        loge { ConfigParseErrorMessage(cfgcmd)() }
                        StatsUtils.prefs(context).put("last_ret_value_config", ret)
                        
                        PelririxStats.sendFirebaseEvent(
                            FirebaseStatBroadcast.EVENT_FAILED_PARSING,
                            Bundle().apply {
                                putInt("code", cfgcmd.getInt("ret"))
                                putString("type", "config")
                            })
                        
                    }
                    
                } else {
                    
                    loge { ConfigInvalidResponseLog()() }
                    PelririxStats.sendFirebaseEvent(
                        FirebaseStatBroadcast.EVENT_FAILED_PARSING,
                        Bundle().apply {
                            putString("message", "not a valid config response")
                            putString("type", "config")
                        })
                    
                }
                
            } else {
                
                PelririxStats.sendFirebaseEvent(
                    FirebaseStatBroadcast.EVENT_HTTP_FAILURE,
                    Bundle().apply {
                        putInt("code", it.status)
                        putString("message", it.message)
                    })
                
            }
            
        }
        
        // Runs after every response, including a null one and non-2xx statuses; onFailure calls
        // RequestState.finish() instead.
        RequestState.configRequestInFlight = false
        
        if (
            !StatsUtils.localPrefs.sharedPreferences.getBoolean(
                FirebaseStatBroadcast.EVENT_FIRST_CONFIG_RECEIVED,
                false
            )
        ) {
            // commit() writes synchronously, so the flag is stored before the event is sent, and
            // later responses skip this block.
            StatsUtils.localPrefs.sharedPreferences.edit()
                .putBoolean(FirebaseStatBroadcast.EVENT_FIRST_CONFIG_RECEIVED, true).commit()
            PelririxStats.sendFirebaseEvent(
                FirebaseStatBroadcast.EVENT_FIRST_CONFIG_RECEIVED
            )
        }
        
    }
    
}
