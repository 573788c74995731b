// Stand-in for the devkit HTTP library's result/fail listener.
package com.whodm.devkit.httplibrary.util

import com.whodm.devkit.httplibrary.error.ResultCode

interface ResultListener<T> {
    fun result(obj: T?)
    fun fail(code: ResultCode?)
}
