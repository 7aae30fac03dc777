/*
 * Returns, on invocation, a fixed log message for a subscription purchase update.
 */
package app.billing2

object SubPurchasedLog: () -> String {
    override fun invoke(): String = "onPurchasesUpdated: sub purchased"
}
