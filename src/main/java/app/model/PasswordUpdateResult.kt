/*
 * Result of a password update: a userId and an optional userName.
 */
package app.model

data class PasswordUpdateResult(
    val userId: Long = 0,
    val userName: String? = null
)
