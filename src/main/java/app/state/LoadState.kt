/*
 * Singleton load states, idle through errored, which are also ResultState subtypes.
 */
package app.state

sealed class LoadState : ResultState() {
    object Idle : LoadState()

    object Loading : LoadState()

    object Ready : LoadState()

    object Errored : LoadState()
}
