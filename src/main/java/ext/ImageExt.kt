package ext

import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

private val handler by lazy { Handler(Looper.getMainLooper()) }

fun mainHandler(): Handler = handler

/** Shows [placeholder], then the image at an http(s) [url], fetched off the main thread. */
fun ImageView.load(url: String?, placeholder: Int) {
    setImageResource(placeholder)
    tag = url
    if (url == null || !url.startsWith("http")) return
    thread {
        val bitmap = try {
            val conn = URL(url).openConnection() as HttpURLConnection
            try {
                conn.inputStream.use { BitmapFactory.decodeStream(it) }
            } finally {
                conn.disconnect()
            }
        } catch (e: Exception) {
            null
        }
        // Skipped when the view was given another url meanwhile.
        if (bitmap != null) handler.post { if (tag == url) setImageBitmap(bitmap) }
    }
}
