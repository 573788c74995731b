// Stand-in for the app's backend: a small HTTP server on this machine's loopback, holding its
// state in memory, seeded from seed.json beside it. Requests are POSTed JSON; answers are
// {"code": 0, "data": ...} or {"code": n, "msg": "..."}. Each area's endpoints live in its own
// *Api object and change this state. Files (seeded under files/ or uploaded) are served at files/<name>.
package backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Base64
import java.util.concurrent.Executors

object BackendServer {
    /** The app's base URL setting (string base_url) points at this port. */
    const val PORT = 18765
    private const val SERVER = "backend.server"
    private const val HANDLER = "backend.handler"

    private val gson = Gson()
    private var server: HttpServer? = null
    private val routes = HashMap<String, (JsonObject) -> Any?>()
    private val files = HashMap<String, ByteArray>()

    /** The whole state; read and change it only while holding the BackendServer lock. */
    lateinit var state: JsonObject
        private set

    /**
     * Starts the server once per JVM. Each Robolectric sandbox loads its own copy of this object,
     * so the one server (kept in the system properties) hands each request to the copy that
     * called start() last.
     */
    @Synchronized
    fun start() {
        if (server == null) {
            reset()
            listOf(AccountApi, ShellApi, HomeApi, SpaceApi, MineApi, QuickReplyApi, ContractApi)
                .forEach { it.register(this) }
        }
        val props = System.getProperties()
        synchronized(props) {
            props[HANDLER] = HttpHandler { handle(it) }
            server = props[SERVER] as? HttpServer ?: HttpServer.create(InetSocketAddress("127.0.0.1", PORT), 0).apply {
                createContext("/") { exchange -> (System.getProperties()[HANDLER] as HttpHandler).handle(exchange) }
                executor = Executors.newCachedThreadPool()
                start()
                props[SERVER] = this
            }
        }
    }

    /** Puts the state back to the seed. */
    @Synchronized
    fun reset() {
        state = JsonParser.parseString(resource("seed.json")!!.toString(Charsets.UTF_8)).asJsonObject
        files.clear()
    }

    fun route(path: String, handler: (JsonObject) -> Any?) {
        routes[path.trim('/')] = handler
    }

    /** The signed-in user's uid. */
    @Synchronized
    fun me(): String = state["me"].asString

    @Synchronized
    fun user(uid: String?): JsonObject =
        state.getAsJsonObject("users").getAsJsonObject(uid ?: "") ?: throw ApiError(1, "用户不存在")

    /** Stores an uploaded file (base64 in a request) and returns the path it is served at. */
    @Synchronized
    fun saveFile(name: String, base64: String): String {
        files[name] = Base64.getDecoder().decode(base64)
        return "files/$name"
    }

    @Synchronized
    fun file(name: String): ByteArray? = files[name] ?: resource("files/$name")

    private fun resource(name: String): ByteArray? =
        BackendServer::class.java.getResourceAsStream("/backend/$name")?.use { it.readBytes() }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/')
        try {
            if (path.startsWith("files/")) {
                val bytes = file(path.removePrefix("files/"))
                if (bytes == null) {
                    exchange.sendResponseHeaders(404, -1)
                } else {
                    exchange.sendResponseHeaders(200, bytes.size.toLong())
                    exchange.responseBody.use { it.write(bytes) }
                }
                return
            }
            val text = exchange.requestBody.use { it.readBytes().toString(Charsets.UTF_8) }
            val params = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
            val answer = JsonObject()
            try {
                val handler = routes[path] ?: throw ApiError(404, "no endpoint $path")
                val data = synchronized(this) { handler(params) }
                answer.addProperty("code", 0)
                answer.add("data", data as? JsonElement ?: gson.toJsonTree(data))
            } catch (e: ApiError) {
                answer.addProperty("code", e.code)
                answer.addProperty("msg", e.message)
            }
            val bytes = answer.toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        } finally {
            exchange.close()
        }
    }
}

/** An error answer: the code and message the app's request gets. */
class ApiError(val code: Int, msg: String) : RuntimeException(msg)

/** One area's endpoints. */
interface Api {
    fun register(server: BackendServer)
}
