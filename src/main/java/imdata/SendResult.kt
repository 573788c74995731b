/*
 * Send states from ImClient: Progress first, then Success, or Failure with the SDK's code.
 */
package imdata

import com.chaodong.im.message.ImMessage

sealed class SendResult {
    class Success(val message: ImMessage?) : SendResult()
    object Progress : SendResult()
    class Failure(val code: Int, val errorMsg: String?, val message: ImMessage?) : SendResult()
}
