package syvefen

/**
 * Prices in micros, as the Google billing and ad libraries give them, to currency units.
 */
fun Long.toPrice(): Double = this / 1_000_000.0

object GoogleAdConversions {
    private val precisionTypes = mapOf(0 to "UNKNOWN", 1 to "ESTIMATED", 2 to "PUBLISHER_PROVIDED", 3 to "PRECISE")

    fun valueFromMicros(valueMicros: Long): Double = valueMicros.toPrice()

    /**
     * The name of an ad value's precision type; a type it does not know is UNKNOWN.
     */
    fun precisionFromType(precisionType: Int): String = precisionTypes[precisionType] ?: "UNKNOWN"
}
