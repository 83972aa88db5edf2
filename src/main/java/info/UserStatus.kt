/*
 * Wrapper for a nullable userStatus code returned by the user-info call.
 */
package info

data class UserStatus(
    val userStatus: Int? = null
)
