/*
 * Activity entry with an optional id and title, plus an integer sort value.
 */
package activity

data class ActivityInfo(
    val id: String? = null,
    val title: String? = null,
    val sort: Int = 0
)
