/*
 * Lets the user record an audio quick reply while viewing reference text that the view model
 * fetches and the refresh button reloads. As a ReplyOutputProvider, it reports whether a recording
 * exists and, on request, uploads it and returns a QuickReplyUploadModel. The binding exists only
 * between onViewCreated and onDestroyView, so outside that window hasOutput is false and
 * requestOutput gives null.
 */
package com.bellenix.xunai.function.quickreply.panel.audio

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import bh.ReplyOutputProvider
import com.bdlb.dekun.R
import com.bellenix.xunai.base.BaseFragment
import com.bellenix.xunai.databinding.FragmentNewAudioReplyBinding
import com.bellenix.xunai.function.quickreply.model.QuickReplyUploadModel
import sc.Logger

class NewAudioReplyFragment: BaseFragment(R.layout.fragment_new_audio_reply), ReplyOutputProvider {

    private val viewModel by lazy { ViewModelProvider(this).get(NewAudioReplyViewModel::class.java) }

    private var binding: FragmentNewAudioReplyBinding? = null

    private val tag = NewAudioReplyFragment::class.java.simpleName


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentNewAudioReplyBinding.bind(view)
        val currentBinding = binding!!

        currentBinding.referencePanel.refreshButton.setOnClickListener { onButtonClick(this, it) }

        // The observer is bound to viewLifecycleOwner, so it stops before onDestroyView clears the
        // binding it captured.
        viewModel.references.observe(viewLifecycleOwner) { currentBinding.referencePanel.contentText.text = it?.content }
        viewModel.loadReferences(this)
    }

    private fun onButtonClick(fragment: NewAudioReplyFragment, view: View?) {
        viewModel.loadReferences(fragment)
    }

    override fun hasOutput(): Boolean {
        return binding?.audioRecordView?.hasRecording() ?: false
    }

    /**
     * When there is no recording or no view, the chain is null and the callback gets null.
     * Otherwise the callback runs from the upload's completion.
     */
    override fun requestOutput(callback: (ReplyOutputProvider.Output?) -> Unit) {
        (if (hasOutput()) binding else null)
            ?.audioRecordView
            ?.upload(lifecycleScope) { fileName, sliceFilePath, duration ->
                val model = QuickReplyUploadModel(0, fileName, sliceFilePath, fileSeconds = duration)
                val output = ReplyOutputProvider.Output(model)
                output.setUploading(false)
                callback(output)
            }
        ?:run {
            Logger.d(tag, "there are no output but called output")
            callback(null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The recorder is released before the binding is dropped, since no other reference to it
        // remains here.
        binding?.audioRecordView?.release()
        binding = null
    }
}
