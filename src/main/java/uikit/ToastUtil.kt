/*
 * Forwards to toast.ToastUtils.show, which ignores null or blank text.
 */
package uikit

object ToastUtil {
    @JvmStatic
    fun show(msg: String?) = toast.ToastUtils.show(msg)
}
