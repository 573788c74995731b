// Stand-in for the devkit HTTP library's request base: a path on the app's server, its
// parameters and the type the answer's data is parsed into.
package com.whodm.devkit.httplibrary.request

import com.whodm.devkit.httplibrary.error.ResultCode
import java.lang.reflect.Type

abstract class HttpRequest<T>(val path: String, val resultType: Type) {
    /** True from execute() until the answer has been delivered. */
    @Volatile
    var isRunning = false

    /** Sent as a JSON object; a java.io.File value is sent as its bytes (base64). */
    open fun params(): Map<String, Any?> = emptyMap()

    /** Called on the main thread with the parsed data, or with the error code. */
    abstract fun onResult(success: Boolean, data: T?, code: ResultCode?)
}
