/*
 * Bet record with an order number and a bet amount, defaulting to null and zero.
 */
package bet

data class BetRecord(
    val orderNo: String? = null,
    val betAmount: Double = 0.0
)
