/*
 * Sign-in request made of a user name plus a safe question's type and text.
 */
package login

data class SafeQuestionLoginRequest(
    val userName: String = "",
    val safeQuestionType: Int = 0,
    val safeQuestion: String = ""
)
