/*
 * Activity category with a numeric id and an optional name, both defaulted.
 */
package app.model

data class ActivityCategory(
    val id: Int = 0,
    val name: String? = null
)
