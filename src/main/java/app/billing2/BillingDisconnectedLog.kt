/*
 * Returns, on invocation, a fixed log message for a billing client disconnect.
 */
package app.billing2

object BillingDisconnectedLog: () -> String {
    override fun invoke(): String = "initBillingClient: disconnected from client"
}
