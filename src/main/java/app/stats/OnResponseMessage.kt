package app.stats

internal class OnResponseMessage(
    items: ArrayList<*>
) : () -> String  {
    /**
     * Exposed typed as List; the message prints the items' toString form.
     */
    val items: List<*> = items

    override fun invoke(): String {
        return "onResponse: $items"
    }
}
