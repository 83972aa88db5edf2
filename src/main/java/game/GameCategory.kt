/*
 * Game category holding an id, a name and an integer open value.
 */
package game

data class GameCategory(
    val id: Int = 0,
    val name: String? = null,
    val open: Int = 0
)
