/*
 * One news category from the server, with zero and null defaults.
 */
package newsmodel

data class NewsCategory(
    val id: Int = 0,
    val categoryName: String? = null
)
