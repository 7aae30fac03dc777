package app.stats2

/**
 * Fixed message for callers that expect a () -> String supplier.
 */
object ConfigRequestLambda : () -> String {

    override fun invoke(): String = "Doing Config request"
}
