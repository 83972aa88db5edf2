/*
 * Maps sport game codes to drawable icons.
 */
package sport

import come.game.okgames.R

/**
 * Sport game types, by code, with their icons.
 */
enum class GameIconMapper(val code: String, val icon: Int) {
    FT("FT", R.drawable.ic_game_ft),
    BK("BK", R.drawable.ic_game_bk),
    TN("TN", R.drawable.ic_game_tn),
    VB("VB", R.drawable.ic_game_vb),
    ES("ES", R.drawable.ic_game_es);

    companion object {
        /**
         * Unknown or null codes fall back to the generic icon; for example, "XX" gives
         * ic_game_other.
         */
        fun getGameIcon(code: String?): Int = values().find { it.code == code }?.icon ?: R.drawable.ic_game_other
    }
}
