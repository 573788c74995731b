/*
 * Binds a notice layout with title, content and close views. bind finds the three children under
 * the given root once and keeps them in final fields alongside the root.
 */
package com.bellenix.xunai.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.bdlb.dekun.R;

/** View binding for layout_im_sth_notice. */
public final class LayoutImSthNoticeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView closeButton;
    public final TextView contentText;
    public final TextView titleText;

    private LayoutImSthNoticeBinding(LinearLayout rootView, TextView closeButton, TextView contentText,
            TextView titleText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.contentText = contentText;
        this.titleText = titleText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutImSthNoticeBinding bind(View rootView) {
        // Passing null throws NullPointerException at the first findViewById, and a root of
        // another type throws ClassCastException.
        return new LayoutImSthNoticeBinding((LinearLayout) rootView, rootView.findViewById(R.id.close_button),
                rootView.findViewById(R.id.content_text), rootView.findViewById(R.id.title_text));
    }
}
