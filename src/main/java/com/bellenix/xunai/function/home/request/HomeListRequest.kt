/*
 * Requests home/list and parses the body as a list of HomeItemBean through a Gson type token.
 */
package com.bellenix.xunai.function.home.request

import com.google.gson.reflect.TypeToken
import com.whodm.devkit.httplibrary.error.ResultCode
import com.whodm.devkit.httplibrary.request.HttpRequest
import toast.ToastUtils

/** Loads the home list: user rows and ad rows. */
class HomeListRequest(private val callback: (List<HomeItemBean>?) -> Unit) :
    HttpRequest<List<HomeItemBean>>("home/list", object : TypeToken<List<HomeItemBean>>() {}.type) {
    override fun onResult(success: Boolean, data: List<HomeItemBean>?, code: ResultCode?) {
        // The callback still runs after a failure, so the caller must treat a null list as nothing
        // loaded.
        if (!success) ToastUtils.show(code?.msg)
        callback(data)
    }
}
