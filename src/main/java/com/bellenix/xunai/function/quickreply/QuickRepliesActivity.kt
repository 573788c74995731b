/*
 * Puts the audio reply panel in a container and, on save, stores its result through
 * quickreply/save. The save button asks whatever fragment is in the container for its output
 * through ReplyOutputProvider. Only an output that exists and is no longer uploading is sent, and
 * the save result is shown as a toast.
 */
package com.bellenix.xunai.function.quickreply

import android.os.Bundle
import android.view.View
import bh.ReplyOutputProvider
import com.bdlb.dekun.R
import com.bellenix.module_base.view.SystemBarTintActivity
import com.bellenix.xunai.function.quickreply.model.QuickReplyUploadModel
import com.bellenix.xunai.function.quickreply.panel.audio.NewAudioReplyFragment
import com.whodm.devkit.httplibrary.error.ResultCode
import com.whodm.devkit.httplibrary.request.HttpRequest
import com.whodm.devkit.schedule.Task
import toast.ToastUtils

/**
 * Hosts the audio reply panel; save takes its output and stores it as a quick reply.
 */
class QuickRepliesActivity : SystemBarTintActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quick_replies)
        // After recreation the fragment manager restores the panel itself; adding it again would
        // put a second copy in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.quick_replies_container, NewAudioReplyFragment()).commit()
        }
        findViewById<View>(R.id.quick_replies_save).setOnClickListener {
            // The cast throws if the container holds a fragment that is not a ReplyOutputProvider.
            val provider = supportFragmentManager.findFragmentById(R.id.quick_replies_container) as ReplyOutputProvider
            provider.requestOutput { output ->
                if (output == null || output.isUploading()) {
                    ToastUtils.show(getString(R.string.quick_reply_no_recording))
                } else {
                    save(output.model)
                }
            }
        }
    }

    private fun save(model: QuickReplyUploadModel) {
        Task.create(this).with(object : HttpRequest<Any>("quickreply/save", Any::class.java) {
            // The id, server file name and seconds come from the upload model; sliceFilePath is
            // not sent.
            override fun params(): Map<String, Any?> =
                mapOf("id" to model.id, "fileName" to model.fileName, "fileSeconds" to model.fileSeconds)

            override fun onResult(success: Boolean, data: Any?, code: ResultCode?) {
                ToastUtils.show(if (success) getString(R.string.quick_reply_saved) else code?.msg)
            }
        }).execute()
    }
}
