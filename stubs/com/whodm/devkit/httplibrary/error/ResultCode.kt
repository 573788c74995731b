// Stand-in for the devkit HTTP library's result code: the server's error code and message.
package com.whodm.devkit.httplibrary.error

class ResultCode(val code: Int, val msg: String?) {
    override fun toString(): String = "ResultCode(code=$code, msg=$msg)"
}
