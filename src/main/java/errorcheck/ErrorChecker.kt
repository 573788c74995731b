package errorcheck

import com.whodm.devkit.httplibrary.error.ResultCode

object ErrorChecker {
    /** Code 1 (the user does not exist) leaves nothing to show. */
    @JvmStatic
    fun shouldFinish(code: ResultCode): Boolean = code.code == 1
}
