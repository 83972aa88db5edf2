/*
 * Sign-in result carrying a token and a userId, both with defaults.
 */
package login

data class LoginResult(
    val token: String? = null,
    val userId: Long = 0
)
