/*
 * Forwards to ToastUtils.show, which skips null or blank messages.
 */
package toast

object ToastUtil {
    @JvmStatic
    fun show(msg: String?) = ToastUtils.show(msg)
}
