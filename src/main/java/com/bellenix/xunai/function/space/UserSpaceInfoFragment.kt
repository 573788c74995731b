/*
 * Fills the profile tab from the activity-scoped UserSpaceViewModel. On view creation it pulls the
 * space and photo wall that are already loaded, and the owner can push later results through
 * refresh and setPhotoWall. Both methods do nothing before the view exists, so calls that come
 * earlier are dropped, not queued.
 */
package com.bellenix.xunai.function.space

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.bdlb.dekun.R
import com.bellenix.xunai.base.BaseFragment
import com.bellenix.xunai.function.space.model.Photo
import com.bellenix.xunai.function.space.model.UserSpace
import uikit.ScreenUtil
import util.ImageLoader

/** The profile tab: signature, details and the photo wall's thumbnails. */
class UserSpaceInfoFragment : BaseFragment(R.layout.user_space_info_fragment) {
    /**
     * Scoped to the hosting activity, so it sees the same loaded data as the other tabs.
     */
    private val viewModel by activityViewModels<UserSpaceViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refresh(viewModel.getUserSpace())
        setPhotoWall(viewModel.getPhotoWallResult().value?.data)
    }

    fun refresh(space: UserSpace?) {
        val root = view ?: return
        if (space == null) return
        root.findViewById<TextView>(R.id.info_signature).text = space.getSignature()
        // The uid comes from the arguments set by newInstance; a fragment built without arguments
        // throws here.
        root.findViewById<TextView>(R.id.info_details).text =
            getString(R.string.space_info_details, requireArguments().getString("uid"), space.age, space.honeyNum)
    }

    fun setPhotoWall(photos: List<Photo>?) {
        val row = view?.findViewById<LinearLayout>(R.id.info_photos) ?: return
        // Cleared first, so repeated calls replace the thumbnails instead of appending to them.
        row.removeAllViews()
        val size = ScreenUtil.dp2px(72f)
        photos?.forEach {
            val image = ImageView(requireContext())
            image.layoutParams = LinearLayout.LayoutParams(size, size)
            row.addView(image)
            ImageLoader.load(it.src, image)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(uid: String) = UserSpaceInfoFragment().apply { arguments = bundleOf("uid" to uid) }
    }
}
