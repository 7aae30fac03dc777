package app.stats3

abstract class ValueMapper(private val valueMap: LinkedHashMap<*, *>) {
    /**
     * Any value that is not a key in the map gives null.
     */
    fun fromString(value: Any?): Any? = valueMap[value]
}
