/*
 * Requests quickreply/references, parses the reply as AudioReplyReferencesModel and forwards each
 * outcome to one ResultListener.
 */
package gh

import com.bellenix.xunai.function.quickreply.model.AudioReplyReferencesModel
import com.whodm.devkit.httplibrary.error.ResultCode
import com.whodm.devkit.httplibrary.request.HttpRequest
import com.whodm.devkit.httplibrary.util.ResultListener

/** Loads the next reference text for an audio reply. */
class ReferencesRequest(private val listener: ResultListener<AudioReplyReferencesModel>) :
    HttpRequest<AudioReplyReferencesModel>("quickreply/references", AudioReplyReferencesModel::class.java) {

    override fun onResult(success: Boolean, data: AudioReplyReferencesModel?, code: ResultCode?) {
        // Exactly one listener call per result: result gets the data, which may be null, or fail
        // gets the ResultCode, which may also be null.
        if (success) listener.result(data) else listener.fail(code)
    }
}
