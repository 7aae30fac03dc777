/*
 * Returns, on invocation, a fixed log message for an in-app purchase update.
 */
package app.billing2

object InAppPurchasedLog: () -> String {
    override fun invoke(): String = "onPurchasesUpdated: in app purchase"
}
