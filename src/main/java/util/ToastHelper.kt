/*
 * Non-null variant that forwards to toast.ToastUtils.show, which skips blank text.
 */
package util

object ToastHelper {
    @JvmStatic
    fun show(msg: String) = toast.ToastUtils.show(msg)
}
