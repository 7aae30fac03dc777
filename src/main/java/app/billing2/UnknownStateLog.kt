/*
 * Returns, on invocation, a fixed log message for an unknown billing client state.
 */
package app.billing2

object UnknownStateLog: () -> String {
    override fun invoke(): String = "initBillingClient: unknown state"
}
