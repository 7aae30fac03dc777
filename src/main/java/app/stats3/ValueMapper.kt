/*
 * Base for lookup tables: fromString returns the mapped value, or null when the key is unknown.
 */
package app.stats3

abstract class ValueMapper<K, V>(private val valueMap: Map<K, V>) {
    fun fromString(value: K): V? = valueMap[value]
}
