/*
 * Returns, on invocation, a fixed log message for a closed billing client.
 */
package app.billing2

object ClientClosedLog: () -> String {
    override fun invoke(): String = "initBillingClient: client closed"
}
