package storage

import base.BaseApplication
import java.io.File

object AppCache {
    private val cacheDir get() = BaseApplication.appContext.cacheDir

    fun clearImages() {
        File(cacheDir, "images").deleteRecursively()
    }

    /** Deletes everything inside the cache folder, keeping the folder itself. */
    fun clearCache() {
        cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
