package cache

import config.ServiceProvider

object CacheManager {
    /** Evicts every cached HTTP response. */
    fun clear() = ServiceProvider.httpCache.evictAll()
}
