/*
 * Singleton outcomes; toString and hashCode both derive from the simple class name.
 */
package app.state

sealed class ResultState {
    object Success : ResultState()

    object Failure : ResultState()

    override fun hashCode(): Int = toString().hashCode()

    override fun toString(): String = this::class.simpleName!!
}
