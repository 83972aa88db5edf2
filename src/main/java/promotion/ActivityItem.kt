/*
 * An activity item's id and name, defaulting to zero and null.
 */
package promotion

data class ActivityItem(
    val id: Int = 0,
    val name: String? = null
)
