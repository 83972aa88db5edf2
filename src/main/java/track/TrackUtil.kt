/*
 * Logs each banner click as one debug line with page, position, title and url.
 */
package track

import log.LogUtil

object TrackUtil {
    fun trackBannerClick(page: String, position: Int, title: String, url: String) =
        LogUtil.d("banner click: page=$page position=$position title=$title url=$url")
}
