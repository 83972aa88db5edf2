// Stand-in for the app's game server: answers each request with the JSON file at its path under a folder.
package server

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

object StandInServer {

    data class Request(val method: String, val path: String, val body: String)

    /** Every request received, in order. */
    val requests = CopyOnWriteArrayList<Request>()

    private var server: HttpServer? = null

    /** Serves `<folder>/<path>.json` (404 when missing or folder is null); returns the base URL. */
    fun start(folder: File?, port: Int): String {
        stop()
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        http.createContext("/") { ex ->
            val uri = ex.requestURI
            requests += Request(ex.requestMethod, uri.rawPath + (uri.rawQuery?.let { "?$it" } ?: ""),
                ex.requestBody.readBytes().toString(Charsets.UTF_8))
            val file = folder?.let { File(it, uri.path.trimStart('/') + ".json").canonicalFile }
                ?.takeIf { it.isFile && it.startsWith(folder.canonicalFile) }
            val bytes = file?.readBytes() ?: "{}".toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(if (file != null) 200 else 404, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        http.start()
        server = http
        return "http://127.0.0.1:${http.address.port}/"
    }

    fun stop() {
        server?.stop(0)
        server = null
    }
}
