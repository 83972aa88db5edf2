/*
 * A news item's id, title and content, each with a default.
 */
package newsmodel

data class NewsDetail(
    val id: Int = 0,
    val title: String? = null,
    val content: String? = null
)
