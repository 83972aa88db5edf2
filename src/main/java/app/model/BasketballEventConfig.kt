package app.model

/**
 * The event is shown from showTimeStart to showTimeEnd, both epoch milliseconds.
 */
data class BasketballEventConfig(
    val showTimeStart: Long = 0,
    val showTimeEnd: Long = 0
)
