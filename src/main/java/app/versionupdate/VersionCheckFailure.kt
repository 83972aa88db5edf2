/*
 * Failure flag plus versionCode and versionName, both empty strings by default.
 */
package app.versionupdate

data class VersionCheckFailure(
    val hasFailure: Boolean = false,
    val versionCode: String = "",
    val versionName: String = ""
)
