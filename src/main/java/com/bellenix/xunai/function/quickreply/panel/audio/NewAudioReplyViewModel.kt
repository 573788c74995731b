/*
 * Holds the reference content for the audio reply panel and fetches it with a ReferencesRequest
 * run as a Task created for the given host. Results go into LiveData. Failures are only logged, so
 * the last value stays.
 */
package com.bellenix.xunai.function.quickreply.panel.audio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bellenix.xunai.function.quickreply.model.AudioReplyReferencesModel
import com.whodm.devkit.httplibrary.error.ResultCode
import com.whodm.devkit.httplibrary.util.ResultListener
import com.whodm.devkit.schedule.Task
import gh.ReferencesRequest
import sc.Logger

class NewAudioReplyViewModel: ViewModel() {

    private val tag = NewAudioReplyViewModel::class.java.simpleName
    private val mutableReferences = MutableLiveData<AudioReplyReferencesModel>()

    val references: LiveData<AudioReplyReferencesModel>
        get() = mutableReferences

    fun loadReferences(host: Any) {
        val request = ReferencesRequest(object :
            ResultListener<AudioReplyReferencesModel> {
            override fun result(model: AudioReplyReferencesModel?) {
                // A null model is stored as well, and the fragment then shows empty text.
                mutableReferences.value = model
            }
            override fun fail(code: ResultCode?) {
                Logger.d(tag, "$code")
            }
        })

        // Each call starts a new request, and nothing here cancels earlier ones.
        Task.create(host)
            .with(request)
            .execute()
    }
}
