/*
 * A safe question's integer type paired with its text.
 */
package app.model

data class UserSafeQuestion(
    val safeQuestionType: Int = 0,
    val safeQuestion: String? = null
)
