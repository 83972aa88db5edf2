/*
 * An activity's id, title and content, each with a default value.
 */
package promotion

data class ActivityDetail(
    val id: Int = 0,
    val title: String? = null,
    val content: String? = null
)
