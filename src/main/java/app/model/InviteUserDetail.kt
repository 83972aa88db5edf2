/*
 * Invite code with its inviteCount; every field has a default.
 */
package app.model

data class InviteUserDetail(
    val inviteCode: String? = null,
    val inviteCount: Int = 0
)
