/*
 * Integer status with an optional msg text, defaulting to zero and null.
 */
package app.model

data class LiveKycResult(
    val status: Int = 0,
    val msg: String? = null
)
