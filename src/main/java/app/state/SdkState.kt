package app.state

/**
 * Where PelririxStats stands: the dispatch methods throw while NOT_INITIALISED, and
 * WAITING_FOR_CDO_ID lasts until the CDO client id has arrived.
 */
enum class SdkState {
    NOT_INITIALISED,
    WAITING_FOR_CDO_ID,
    INITIALISED
}
