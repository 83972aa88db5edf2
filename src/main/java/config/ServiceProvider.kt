/*
 * AppConfig.setCurrentHost calls reset, which drops the Retrofit instance. The next service call
 * rebuilds it on the new host while reusing the same OkHttp client, so the cache and the token
 * header carry over.
 */
package config

import app.api.HomeService
import app.api.OcrService
import app.api.UserService
import base.BaseApplication
import okhttp3.Cache
import okhttp3.OkHttpClient
import repository.UserSession
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File

/**
 * One Retrofit on AppConfig's current host; rebuilt when the host changes.
 */
object ServiceProvider {

    /**
     * A 10 MiB on-disk response cache under cacheDir/http; CacheManager.clear empties it.
     */
    val httpCache by lazy { Cache(File(BaseApplication.appContext.cacheDir, "http"), 10L * 1024 * 1024) }

    private val client by lazy {
        OkHttpClient.Builder()
            .cache(httpCache)
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                // The token is read on every request, so sign-in or sign-out applies without a
                // rebuild; with no token, no header is sent.
                UserSession.token()?.let { request.header("x-session-token", it) }
                chain.proceed(request.build())
            }
            .build()
    }

    private var retrofit: Retrofit? = null

    private fun retrofit(): Retrofit = retrofit ?: Retrofit.Builder()
        .baseUrl(AppConfig.getCurrentHost())
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .also { retrofit = it }

    fun reset() {
        retrofit = null
    }

    /**
     * Each call makes a new proxy, and a proxy taken before a host change keeps the old host.
     */
    fun userService(): UserService = retrofit().create(UserService::class.java)

    fun ocrService(): OcrService = retrofit().create(OcrService::class.java)

    fun versionService(): VersionService = retrofit().create(VersionService::class.java)

    fun homeService(): HomeService = retrofit().create(HomeService::class.java)
}
