/*
 * Record of an amount, with an id and an addTime stored as a Long.
 */
package app.model

data class ActivityRecord(
    val id: Int = 0,
    val amount: Double = 0.0,
    val addTime: Long = 0
)
