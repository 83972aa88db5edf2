/*
 * The outcome of opening a third-party game: type, message, url and bean.
 */
package thirdgame

import game.OkGameBean

data class ThirdGameResult(val type: Type, val msg: String?, val url: String?, val okGameBean: OkGameBean?) {

    enum class Type { NONE, SUCCESS, NEED_REGISTER }
}
