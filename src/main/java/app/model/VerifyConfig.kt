/*
 * Numeric id with an optional name; every field has a default, which gives a no-argument
 * constructor.
 */
package app.model

data class VerifyConfig(
    val id: Int = 0,
    val name: String? = null
)
