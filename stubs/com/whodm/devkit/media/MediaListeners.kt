// Stand-in for the devkit media library's listeners: completion, first frame and errors of a SimpleVideoPlay.
package com.whodm.devkit.media

open class BaseMediaListener {
    open fun onAutoCompletion() {}
}

open class SimpleMediaListener : BaseMediaListener() {
    open fun onRenderedFirstFrame() {}

    open fun onStateError(what: Int, extra: Int) {}
}
