// Stand-in for a utilcode helper (obfuscated name kept): only logs the call.
package com.blankj.utilcode.util

import android.util.Log

object b {
    @JvmStatic
    fun d(flag: Boolean) {
        Log.w("utilcode", "b.d($flag)")
    }
}
