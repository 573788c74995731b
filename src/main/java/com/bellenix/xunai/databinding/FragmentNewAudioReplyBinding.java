/*
 * View binding for the audio reply fragment. bind finds the record view and the reference panel
 * under the given root and wraps the panel in its own nested binding, so the panel's text and
 * refresh views are reached through referencePanel.
 */
package com.bellenix.xunai.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.bdlb.dekun.R;
import com.bellenix.xunai.function.quickreply.panel.audio.AudioRecordView;

/** View binding for fragment_new_audio_reply. */
public final class FragmentNewAudioReplyBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final AudioRecordView audioRecordView;
    public final LayoutAudioReplyReferencesBinding referencePanel;

    private FragmentNewAudioReplyBinding(LinearLayout rootView, AudioRecordView audioRecordView,
            LayoutAudioReplyReferencesBinding referencePanel) {
        this.rootView = rootView;
        this.audioRecordView = audioRecordView;
        this.referencePanel = referencePanel;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentNewAudioReplyBinding bind(View rootView) {
        // If reference_panel is missing, the nested bind receives null and throws at its first
        // findViewById.
        return new FragmentNewAudioReplyBinding((LinearLayout) rootView, rootView.findViewById(R.id.audio_record_view),
                LayoutAudioReplyReferencesBinding.bind(rootView.findViewById(R.id.reference_panel)));
    }
}
