/*
 * Game with a name, a firm type and a game code; GameItem aliases it.
 */
package game

data class OkGameBean(
    val gameName: String? = null,
    val firmType: String? = null,
    val gameCode: String? = null
)
