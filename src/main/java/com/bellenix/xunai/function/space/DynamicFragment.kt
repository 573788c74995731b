package com.bellenix.xunai.function.space

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.bdlb.dekun.R
import com.bellenix.xunai.base.BaseFragment
import com.bellenix.xunai.function.space.model.UserSpace

/** The posts tab; the server keeps no posts, so it tells the user has none. */
class DynamicFragment : BaseFragment() {
    private var bottomLayout: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            gravity = Gravity.CENTER_HORIZONTAL
            // Keeps the text clear of the activity's bottom buttons.
            setPadding(0, 48, 0, bottomLayout?.height ?: 0)
        }

    fun setBottomLayout(view: View) {
        bottomLayout = view
    }

    fun refresh(space: UserSpace?) {
        (view as? TextView)?.text = getString(R.string.space_no_dynamic, space?.nickName)
    }

    companion object {
        @JvmStatic
        fun newInstance(uid: String) = DynamicFragment().apply { arguments = bundleOf("uid" to uid) }
    }
}
