/*
 * A user id paired with the levelName for that user.
 */
package app.model

data class VipUser(
    val userId: Long = 0,
    val levelName: String? = null
)
