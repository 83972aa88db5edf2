/*
 * Image record with a type, language, name, text, app link, sort value, hidden flag and creation
 * time.
 */
package image

data class ImageItem(
    val imageType: Int = 0,
    val lang: String? = null,
    val imageName1: String? = null,
    val isHidden: Boolean = false,
    val imageSort: Int = 0,
    val createdAt: Long = 0,
    val imageText1: String? = null,
    val appUrl: String? = null
)
