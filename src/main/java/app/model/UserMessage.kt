/*
 * A read-only holder for a user's name, message and VIP type, each of which may be null, plus one
 * flag, all exposed through explicit getters.
 */
package app.model

class UserMessage(private val userName: String?,
                  private val msg: String?,
                  private val vipType: String?,
                  private val firstPhoneGiveMoney: Boolean) {

    fun getFirstPhoneGiveMoney(): Boolean {
        return firstPhoneGiveMoney
    }

    fun getMsg(): String? {
        return msg
    }

    fun getUserName(): String? {
        return userName
    }

    fun getVipType(): String? {
        return vipType
    }

}
