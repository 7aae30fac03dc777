package app.callback

/**
 * Told by InitStatsCoroutine once the CDO client id has arrived, before the first requests.
 */
interface InitCallback {
    fun onCdoClientId(id: String)

    fun onInit()
}
