/*
 * Sends SDK log messages to logcat and, when enabled, to a rotating text file in the app's files
 * directory. writeLog passes each message to the logcat interceptor, which splits long messages
 * into chunks and prints each one at its level. On API 26 and above it also queues a file write on
 * a single-threaded IO dispatcher. writeToFile keeps a header line that holds the next slot to
 * overwrite, so the file grows by appending until it has more than 1000 lines and then overwrites
 * entries in a cycle. enableFileWriting must be called before any file output, because it sets the
 * context the writer reads.
 */
package com.pelririx.android.stats.logging

import android.content.Context
import android.os.Build
import android.util.Log

import java.lang.ref.WeakReference
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.nio.file.StandardOpenOption
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.io.path.writeText

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Internal class which handles SDK log output to the application's logcat. To toggle logging
 * set the system property [PELRIRIX_STATS_SYSTEM_PROP_KEY] to any non-empty value.
 */
internal object StatsLogger {
    private const val PELRIRIX_STATS_SYSTEM_PROP_KEY = "debug.com.pelririx.android.stats"
    private const val SYSTEM_PROP_NAME = "android.os.SystemProperties"
    /**
     * Held weakly so the logger does not keep the context alive; it is set only together with
     * fileWritingEnabled, so writeToFile never reads it uninitialized.
     */
    private lateinit var context: WeakReference<Context>
    private var fileWritingEnabled = false
    private const val FILE_NAME = "stats-log.txt"
    // Messages longer than this are logged in chunks
    private const val MESSAGE_CHAR_LIMIT = 3500
    private const val TAG_CHAR_LIMIT = 23
    private const val MAX_FILE_LOG_LINES = 1000
    // One write at a time, in the order logged: each write reads and rewrites the whole file.
    private val fileDispatcher = Dispatchers.IO.limitedParallelism(1)


    var enableFixedTagName = false

    private val logcatLogger = object : LogInterceptor {
        // A level outside the five listed prints nothing to logcat but is still written to the
        // file when file writing is enabled.
        private fun printLog(level: Int, tag: String, message: String, throwable: Throwable?) {
            when (level) {
                Log.VERBOSE -> Log.v(tag, message, throwable)
                Log.DEBUG -> Log.d(tag, message, throwable)
                Log.INFO -> Log.i(tag, message, throwable)
                Log.WARN -> Log.w(tag, message, throwable)
                Log.ERROR -> Log.e(tag, message, throwable)
            }
            if (fileWritingEnabled) {
                // The java.nio.file Path and Files APIs used by writeToFile need API 26, so older
                // devices log to logcat only.
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
                    // Every printed line or chunk launches its own coroutine, and the one-thread
                    // dispatcher makes the writes run one after another.
                    CoroutineScope(fileDispatcher).launch {
                        writeToFile(tag, message)
                    }
                }
            }
        }

        // Example: an 8000-character message gives chunks = 2, so three lines are labelled "chunk
        // 0 of 2" to "chunk 2 of 2" and hold characters 0-3500, 3500-7000 and 7000-8000; every
        // chunk gets the same throwable.
        override fun onLog(level: Int, tag: String, message: String, throwable: Throwable?) {
            // Chunk the message by MESSAGE_CHAR_LIMIT
            if (message.length > MESSAGE_CHAR_LIMIT) {
                val chunks = message.length / MESSAGE_CHAR_LIMIT
                for (i in 0..chunks) {
                    var chunkMessage = StringBuilder().apply {
                        append("chunk $i of $chunks: ")
                    }
                    if (i != 0) {
                        chunkMessage.append("\n")
                    }
                    // The last chunk takes whatever remains instead of a full slice, so substring
                    // never runs past the end.
                    if ((i + 1) * MESSAGE_CHAR_LIMIT >= message.length) {
                        val sub = message.substring(i * MESSAGE_CHAR_LIMIT)
                        chunkMessage.append(sub)
                    } else {
                        val sub = message.substring(i * MESSAGE_CHAR_LIMIT, (i + 1) * MESSAGE_CHAR_LIMIT)
                        chunkMessage.append(sub)
                    }
                    chunkMessage.append("\n")
                    printLog(level, tag, chunkMessage.toString(), throwable)
                }
            } else {
                printLog(level, tag, message, throwable)
            }
        }
    }

    /**
     * Looks up android.os.SystemProperties.get(String) by reflection. Any failure, such as a
     * missing class or method or a failed cast, is logged at error level and treated as disabled.
     */
    private fun getSystemStatsDebugProperty(): Boolean {
        val statsProperty = try {
            val spClazz: Class<*> = Class.forName(SYSTEM_PROP_NAME)
            val method = spClazz.getMethod("get", String::class.java)
            method.invoke(null, PELRIRIX_STATS_SYSTEM_PROP_KEY) as String
        } catch (e: Exception) {
            loge(e) { e.message ?: "getSystemStatsDebugProperty: exception" }
            null
        }
        // A null or empty value means debug logging is off, and the property is read again on
        // every call.
        return !statsProperty.isNullOrEmpty()
    }

    private suspend fun writeToFile(tag: String, message: String) {
        // The flag is checked again here because file writing may have been turned off after this
        // write was queued.
        if (fileWritingEnabled) {
            context.let {
                val ctx = it.get()
                if (ctx != null) {
                    val date = Date(System.currentTimeMillis())
                    val format = SimpleDateFormat("dd/MM-yyyy HH:mm:ss:SSS", Locale.ENGLISH)
                    val formatted = format.format(date)
                    try {
                        val dirLog: Path = Paths.get("${ctx.filesDir}/$FILE_NAME")
                        val finalLine = "$formatted; Tag: $tag; Message: $message\n"
                        // A new file starts with only the header "line-index=1", so the first
                        // overwrite replaces the oldest entry.
                        if (!Files.exists(dirLog)) {
                            dirLog.writeText("line-index=${1}\n", Charsets.UTF_8, StandardOpenOption.CREATE)
                        }
                        val lines = Files.readAllLines(dirLog,Charsets.UTF_8).toMutableList()
                        // Appends continue until the file holds the header plus 1000 entries (1001
                        // lines). From the next write on, entries are overwritten in place.
                        if (lines.size > MAX_FILE_LOG_LINES) {
                            try {
                                // The first line holds the index of the next line to overwrite
                                val startIndex = lines.first().substringAfter("=").toInt()
                                lines.let {
                                    it[startIndex] = finalLine.removeSuffix("\n")
                                    it[0] = "line-index=${getIndex(startIndex)}"
                                    // Keeps the header plus 1000 entries.
                                    val newLines = it.subList(0, MAX_FILE_LOG_LINES + 1)
                                    Log.d("TAG", "writeToFile: List size ${newLines.size}")
                                    Files.write(dirLog, newLines, Charsets.UTF_8, StandardOpenOption.TRUNCATE_EXISTING)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            dirLog.writeText(
                                finalLine,
                                Charsets.UTF_8,
                                StandardOpenOption.APPEND
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    Log.w("writeToFile", "Context is null")
                }
            }
        }else{
            Log.w("writeToFile", "Filewriting not enabled")
        }
    }
    /**
     * Advances the overwrite slot and wraps from 1000 back to 1, skipping the header at 0: 999 ->
     * 1000, 1000 -> 1.
     */
    private fun getIndex(index:Int):Int{
        return if (index < MAX_FILE_LOG_LINES) index + 1 else 1
    }

    /**
     * Passing false stops writes that are already queued as well as new ones, because writeToFile
     * checks the flag before writing.
     */
    fun enableFileWriting(ctx: Context,enableFileWriting:Boolean){
        context = WeakReference(ctx)
        fileWritingEnabled = enableFileWriting;
    }

    /**
     * Determines if the SDK should write logs to the application's logcat
     *
     * @return true when the system property is set to a non-empty value
     */
    fun isDebugEnabled(): Boolean {
        return getSystemStatsDebugProperty()
    }

    /**
     * Writes a log to the logcat and, if file writing is enabled, to the log file.
     *
     * @param level log severity
     * @param message log message
     * @param throwable optional throwable
     */
    fun writeLog(level: Int, message: String, throwable: Throwable? = null) {
        // Every SDK message uses the fixed SDK_LOG_TAG.
        logcatLogger.onLog(
            level = level,
            tag = SDK_LOG_TAG,
            message = message,
            throwable = throwable
        )
    }

    /**
     * Log interceptor for handling outbound logs
     */
    interface LogInterceptor {
        fun onLog(level: Int, tag: String, message: String, throwable: Throwable? = null)
    }
}
