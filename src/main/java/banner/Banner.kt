/*
 * Banner with an id, an image URL and an optional link URL.
 */
package banner

data class Banner(
    val id: Int = 0,
    val imageUrl: String? = null,
    val linkUrl: String? = null
)
