package base

import android.app.Application
import android.content.Context

/**
 * Keeps the application context for the app's singletons (settings, session, network, caches).
 */
class BaseApplication : Application() {

    companion object {
        lateinit var appContext: Context
            private set
    }

    override fun onCreate() {
        super.onCreate()
        appContext = this
    }
}
