// Stand-in for the devkit task scheduler: runs an HttpRequest over HTTP on a worker thread
// against HttpConfig.baseUrl and delivers the answer on the main thread.
package com.whodm.devkit.schedule

import android.os.Handler
import android.os.Looper
import android.util.Base64
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.whodm.devkit.httplibrary.error.ResultCode
import com.whodm.devkit.httplibrary.request.HttpRequest
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

class Task private constructor(private val host: Any?) {
    private var request: HttpRequest<*>? = null

    fun with(request: HttpRequest<*>?): Task {
        this.request = request
        return this
    }

    fun execute() {
        val request = request ?: return
        request.isRunning = true
        executor.execute {
            val (data, code) = try {
                call(request)
            } catch (e: Exception) {
                Pair(null, ResultCode(-1, e.message ?: e.javaClass.simpleName))
            }
            Handler(Looper.getMainLooper()).post {
                request.isRunning = false
                // A destroyed host no longer gets answers.
                val owner = host as? LifecycleOwner
                if (owner == null || owner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    @Suppress("UNCHECKED_CAST")
                    (request as HttpRequest<Any?>).onResult(code == null, data, code)
                }
            }
        }
    }

    private fun call(request: HttpRequest<*>): Pair<Any?, ResultCode?> {
        val body = JsonObject()
        request.params().forEach { (key, value) ->
            when (value) {
                null -> {}
                is File -> body.addProperty(key, Base64.encodeToString(value.readBytes(), Base64.NO_WRAP))
                else -> body.add(key, gson.toJsonTree(value))
            }
        }
        val connection = URL(HttpConfig.resolve(request.path))
            .openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.connectTimeout = 5000
            connection.readTimeout = 10000
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            connection.outputStream.use { it.write(body.toString().toByteArray()) }
            val text = connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
            val answer = JsonParser.parseString(text).asJsonObject
            val code = answer.get("code")?.asInt ?: -1
            if (code != 0) {
                val msg = answer.get("msg")?.takeIf { !it.isJsonNull }?.asString
                return Pair(null, ResultCode(code, msg))
            }
            val data = answer.get("data")?.takeIf { !it.isJsonNull }
            return Pair(data?.let { gson.fromJson<Any?>(it, request.resultType) }, null)
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        private val gson = Gson()
        private val executor = Executors.newCachedThreadPool()

        @JvmStatic
        fun create(host: Any?): Task = Task(host)
    }
}

/** Where requests go; the app sets it from its base URL setting at start. */
object HttpConfig {
    @Volatile
    var baseUrl: String = ""

    /** An absolute address as it is; a relative one (a path, "files/x.png") against baseUrl. */
    fun resolve(address: String): String = URL(URL(baseUrl), address).toString()
}
