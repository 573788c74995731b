/*
 * Holds typed references to the contract screen's views, so callers avoid repeated lookups.
 * inflate builds the layout with no parent and hands it to bind. bind casts the root to
 * LinearLayout, and the private constructor finds each child by id once and keeps it in a final
 * field.
 */
package com.bellenix.xunai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.bdlb.dekun.R;
import com.bellenix.module_base.view.TitleBar;

/** View binding for activity_contract. */
public final class ActivityContractBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TitleBar titleBar;
    public final ProgressBar loadingView;
    public final TextView errorText;
    public final LinearLayout contentLayout;
    public final RecyclerView pageRecycler;
    public final TextView addSignatureView;
    public final ImageView signatureImage;
    public final LinearLayout agreementLayout;
    public final CheckBox agreementCheckBox;
    public final TextView agreementText;
    public final Button submitButton;
    public final Button doneButton;

    /**
     * Each field holds whatever findViewById returns, so an id missing from the layout leaves that
     * field null instead of failing here.
     */
    private ActivityContractBinding(LinearLayout rootView) {
        this.rootView = rootView;
        titleBar = rootView.findViewById(R.id.title_bar);
        loadingView = rootView.findViewById(R.id.loading_view);
        errorText = rootView.findViewById(R.id.error_text);
        contentLayout = rootView.findViewById(R.id.content_layout);
        pageRecycler = rootView.findViewById(R.id.page_recycler);
        addSignatureView = rootView.findViewById(R.id.add_signature_view);
        signatureImage = rootView.findViewById(R.id.signature_image);
        agreementLayout = rootView.findViewById(R.id.agreement_layout);
        agreementCheckBox = rootView.findViewById(R.id.agreement_check_box);
        agreementText = rootView.findViewById(R.id.agreement_text);
        submitButton = rootView.findViewById(R.id.submit_button);
        doneButton = rootView.findViewById(R.id.done_button);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityContractBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the root's own layout_ attributes are not applied until
        // the caller attaches it.
        return bind(inflater.inflate(R.layout.activity_contract, null, false));
    }

    public static ActivityContractBinding bind(View rootView) {
        // Throws ClassCastException if the view passed in is not a LinearLayout.
        return new ActivityContractBinding((LinearLayout) rootView);
    }
}
