/*
 * Banner image with an optional title, image URL and link URL.
 */
package bean

data class XBannerImage(
    val imageTitle: String? = null,
    val imageUrl: String? = null,
    val linkUrl: String? = null
)
