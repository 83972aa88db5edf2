/*
 * An activity group's id and name, defaulting to zero and null.
 */
package promotion

data class ActivityGroup(
    val id: Int = 0,
    val name: String? = null
)
