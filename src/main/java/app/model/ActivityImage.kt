/*
 * Activity image entry with an id, an optional title and an imageSort integer.
 */
package app.model

data class ActivityImage(
    val id: Int = 0,
    val title: String? = null,
    val imageSort: Int = 0
)
