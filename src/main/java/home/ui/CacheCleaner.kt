/*
 * Clears CacheManager, then AppCache images, then AppCache's general cache, in that sequence.
 */
package home.ui

import cache.CacheManager
import storage.AppCache

object CacheCleaner {
    fun clearAll() {
        CacheManager.clear()
        AppCache.apply {
            clearImages()
            clearCache()
        }
    }
}
