/*
 * Returns, on invocation, a fixed log message used when a purchase fetch is skipped.
 */
package app.billing2

object FetchingInProgressLog: () -> String {
    override fun invoke(): String = "Currently fetching purchase items, skipping"
}
