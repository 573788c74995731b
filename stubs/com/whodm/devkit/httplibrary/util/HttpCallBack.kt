// Stand-in for the devkit HTTP library's one-method callback.
package com.whodm.devkit.httplibrary.util

import com.whodm.devkit.httplibrary.error.ResultCode

interface HttpCallBack<T> {
    fun callback(success: Boolean, result: T, code: ResultCode?)
}
