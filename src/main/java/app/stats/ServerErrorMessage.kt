/*
 * Supplies a fixed log text for an unsuccessful server JSON response.
 */
package app.stats

internal object ServerErrorMessage : () -> Any {
    override fun invoke(): Any {
        return "Server JSON response not successful"
    }
}
