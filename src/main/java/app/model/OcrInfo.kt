/*
 * Optional name and idNumber strings, both null by default.
 */
package app.model

data class OcrInfo(
    val name: String? = null,
    val idNumber: String? = null
)
