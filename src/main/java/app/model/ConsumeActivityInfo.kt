/*
 * Pairs an activity id with an integer status; the defaults allow no-argument construction.
 */
package app.model

data class ConsumeActivityInfo(
    val id: Int = 0,
    val status: Int = 0
)
