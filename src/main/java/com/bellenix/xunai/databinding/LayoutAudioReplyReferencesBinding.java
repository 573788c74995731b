/*
 * Binds the reference panel's content text and refresh view under a LinearLayout root. It is used
 * on its own or nested inside FragmentNewAudioReplyBinding, which passes it the panel view.
 */
package com.bellenix.xunai.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.bdlb.dekun.R;

/** View binding for layout_audio_reply_references. */
public final class LayoutAudioReplyReferencesBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView contentText;
    public final TextView refreshButton;

    private LayoutAudioReplyReferencesBinding(LinearLayout rootView, TextView contentText, TextView refreshButton) {
        this.rootView = rootView;
        this.contentText = contentText;
        this.refreshButton = refreshButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutAudioReplyReferencesBinding bind(View rootView) {
        // The root must be a LinearLayout or the cast throws, and the two children are looked up
        // only once, here.
        return new LayoutAudioReplyReferencesBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.content_text), rootView.findViewById(R.id.refresh_button));
    }
}
