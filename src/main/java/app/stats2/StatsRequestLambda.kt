package app.stats2

/**
 * Fixed message for callers that expect a () -> String supplier.
 */
object StatsRequestLambda : () -> String {

    override fun invoke(): String = "Doing Stats request"
}
