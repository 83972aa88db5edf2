/*
 * A config response: the shared status fields plus its config data.
 */
package org.cxct.sportlottery.network.config

import org.cxct.sportlottery.network.NetResult

class ConfigResult(val configData: ConfigData? = null) : NetResult()
