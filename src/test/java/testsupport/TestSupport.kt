package testsupport

import android.os.Looper
import backend.BackendServer
import org.robolectric.Shadows.shadowOf

object TestSupport {
    /** Starts the backend stand-in (once per JVM) and puts its state back to the seed. */
    fun startBackend() {
        BackendServer.start()
        BackendServer.reset()
    }

    /** Runs the main looper until the condition holds; fails after five seconds. */
    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in 5 s")
            Thread.sleep(10)
        }
    }
}
