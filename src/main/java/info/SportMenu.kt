/*
 * Alias that names the sport Item model SportMenu for the sport menu endpoint.
 */
package info

import org.cxct.sportlottery.network.sport.Item

typealias SportMenu = Item
