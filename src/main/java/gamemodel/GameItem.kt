/*
 * Alias that lets game-list code refer to OkGameBean as GameItem.
 */
package gamemodel

import game.OkGameBean

typealias GameItem = OkGameBean
