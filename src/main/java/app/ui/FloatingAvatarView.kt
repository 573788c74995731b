/*
 * Keeps a rounded avatar image that appears when a conversation message arrives. The listener
 * registered with ImMessageNotifier at construction loads the message's avatar, moves the view
 * into parentContainer and tells MainActivity to show it, unless the view is hidden.
 * setHidden(true) detaches the view and tells the activity to hide it. release() must be called to
 * drop the listener again.
 */
package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.chaodong.im.message.ConversationMsg
import com.bellenix.module_base.view.ActivityStackManager
import com.bellenix.xunai.base.MainActivity
import com.bellenix.xunai.function.im.extra.ImMessageNotifier
import com.bellenix.xunai.view.RoundedImageView
import display.DimenUtils

class FloatingAvatarView(context: Context) {
    private val avatarView = RoundedImageView(context).apply {
        setRadius(DimenUtils.dpToPx(20f))
        scaleType = ImageView.ScaleType.CENTER_CROP
        layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
    }

    var parentContainer: ViewGroup? = null
    /**
     * Does nothing while hidden, so messages arriving after setHidden(true) neither reload the
     * image nor re-attach the view.
     */
    private val listener = { msg: ConversationMsg ->
        if (!hidden) {
            // 更新view
            val imageLoader = e.a_2.a(avatarView.context)
            val request = q.h_2.a_2(avatarView.context).d(msg.avatar).q(avatarView)
            request.b(Bitmap.Config.RGB_565)
            imageLoader.a(request.c())

            parentContainer?.let {
                val oldParent = avatarView.parent
                // A view can have only one parent, so it is removed from the old one before being
                // added. When it is already in parentContainer nothing changes, and a null
                // parentContainer leaves it where it was.
                if (oldParent != it) {
                    // 从之前的parent中移出
                    (oldParent as? ViewGroup)?.removeView(avatarView)
                    // 添加到新的parent
                    it.addView(avatarView)
                }
            }
            findActivity()?.setFloatingAvatarVisible(true)
        }
    }
    /**
     * Resolved on first use and then cached: the given context when it is a MainActivity,
     * otherwise the MainActivity found by class name in the activity stack, or null.
     */
    private val activityLazy = lazy {
        if (context is MainActivity) {
            context
        } else
            ActivityStackManager.getInstance().getActivity(MainActivity::class.java.name) as? MainActivity
    }

    private fun findActivity() = activityLazy.value

    init {
        ImMessageNotifier.getInstance().addListener(listener)
    }

    /** Undoes the registration done in init; called when the screen is destroyed. */
    fun release() {
        ImMessageNotifier.getInstance().removeListener(listener)
    }

    private var hidden: Boolean = false
    fun setHidden(hidden: Boolean) {
        this.hidden = hidden
        // Hiding removes the view from parentContainer, while showing only resets visibility; the
        // view is attached again by the next message.
        if (hidden) {
            avatarView.visibility = View.GONE
            parentContainer?.removeView(avatarView)
            findActivity()?.setFloatingAvatarVisible(false)
        } else {
            avatarView.visibility = View.VISIBLE
        }
    }
}
