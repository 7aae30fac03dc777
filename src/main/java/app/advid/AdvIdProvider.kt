/*
 * Fetches ProviderInfo through a callback, by default or with a supplied context and executor.
 */
package app.advid

import android.content.Context
import app.info.ProviderInfo
import app.util.Callback
import java.util.concurrent.Executor

interface AdvIdProvider {

    fun fetchInfo(callback: Callback<ProviderInfo>)

    fun fetchInfoOn(context: Context, executor: Executor, callback: Callback<ProviderInfo>)
}
