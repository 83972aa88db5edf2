/*
 * Two flags, needFullName and needPhoto, both false unless set.
 */
package app.model

data class KycRequirements(
    val needFullName: Boolean = false,
    val needPhoto: Boolean = false
)
