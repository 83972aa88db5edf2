package deposit

/**
 * userStatus: 0 counting down to expireTime, 1 deposit open, 2..5 cashback (rewardAmount).
 */
data class FirstDepositDetail(
    val userStatus: Int = -1,
    val expireTime: Long = 0,
    val currentDepositConfig: DepositConfig? = null,
    val rewardAmount: Double? = null
)

data class DepositConfig(val limit: Int = 0)
