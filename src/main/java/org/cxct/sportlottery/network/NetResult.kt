/*
 * Base of response bodies that carry a code, a message and a success flag.
 */
package org.cxct.sportlottery.network

open class NetResult(val code: Int = 0, val msg: String = "", val success: Boolean = false)
