/*
 * isSupported is true only for the four listed codes, and null gives false.
 */
package firm

object ThirdGameConfig {

    private val supportedFirms = setOf("CQ9", "JILI", "PG", "KY")

    fun isSupported(firmType: String?): Boolean = firmType in supportedFirms
}
