/*
 * Shows short toasts on the application context; null, empty or whitespace-only messages show
 * nothing.
 */
package toast

import android.widget.Toast
import com.bellenix.module_base.BaseApplication

object ToastUtils {
    /** Blank messages are not shown. */
    @JvmStatic
    fun show(msg: String?) {
        if (msg.isNullOrBlank()) return
        Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show()
    }
}
