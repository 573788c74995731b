package bh

import com.bellenix.xunai.function.quickreply.model.QuickReplyUploadModel

/**
 * A reply panel that can hand back what the user made in it.
 */
interface ReplyOutputProvider {
    fun hasOutput(): Boolean

    fun requestOutput(callback: (Output?) -> Unit)

    /** Uploading stays true until the panel says the model's file is on the server. */
    class Output(val model: QuickReplyUploadModel) {
        private var uploading = true

        fun setUploading(uploading: Boolean) {
            this.uploading = uploading
        }

        fun isUploading(): Boolean = uploading
    }
}
