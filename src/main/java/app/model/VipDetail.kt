/*
 * VIP level given as a code and a name, both optional.
 */
package app.model

data class VipDetail(
    val levelCode: String? = null,
    val levelName: String? = null
)
