/*
 * Drives a notice banner in MainActivity from invitee-warning events. onWarningUpdate keeps only
 * events newer than the last one handled, and it shows the banner when the count is positive and
 * hides it otherwise. The banner layout is inflated from the ViewStub on the first show and reused
 * afterwards. Each show or hide is reported to the current UnreadCountView, which can be swapped
 * at any time.
 */
package app.ui

import android.view.ViewGroup
import android.view.ViewStub
import androidx.core.view.isVisible
import com.bellenix.xunai.base.MainActivity
import com.bellenix.xunai.databinding.LayoutImSthNoticeBinding
import com.bellenix.xunai.function.im.view.UnreadCountView
import com.bellenix.xunai.function.mine.bean.WarningsAboutInviteesCountBean
import route.Router
import util.ScreenUtil

class NoticeBannerController(
    private val activity: MainActivity, private val viewStub: ViewStub,
    private var unreadCountView: UnreadCountView?
) {
    private var noticeBinding: LayoutImSthNoticeBinding? = null

    /**
     * Before the first show there is no binding, so only unreadCountView is told.
     */
    private fun hideNotice() {
        noticeBinding?.root?.isVisible = false
        unreadCountView?.onNoticeHidden()
    }

    fun setUnreadCountView(view: UnreadCountView?) {
        unreadCountView = view
    }

    private fun showNotice(content: String?, title: String?, url: String?) {
        var noticeBinding = noticeBinding
        if (noticeBinding == null) {
            // A ViewStub can be inflated only once, so the binding is cached in the field and
            // later calls reuse it.
            noticeBinding = LayoutImSthNoticeBinding.bind(viewStub.inflate())
            this.noticeBinding = noticeBinding
            noticeBinding.run {
                // close
                closeButton.setOnClickListener {
                    hideNotice()
                }
                // apply topMargin
                val newLP = root.layoutParams
                // Pushes the banner below the status bar; the layout params are left untouched if
                // they carry no margins.
                if (newLP is ViewGroup.MarginLayoutParams) {
                    newLP.topMargin = ScreenUtil.statusBarHeight
                    root.layoutParams = newLP
                }
            }
        }
        noticeBinding?.run {
            contentText.text = content
            // A null or blank title hides the title text, and with it the only tap target that
            // opens url.
            titleText.isVisible = !title.isNullOrBlank()
            titleText.text = title
            titleText.setOnClickListener {
                // 点击事件
                Router.open(activity, url)
                hideNotice()
            }
            root.isVisible = true
        }
        unreadCountView?.onNoticeShown()
    }

    private var lastEventTime = 0L

    fun onWarningUpdate(event: WarningsAboutInviteesCountBean) {
        // The comparison is strict, so after handling time 100, events at 100 or 90 are dropped.
        // Since the field starts at 0, events with eventTime 0 or below never take effect.
        if (lastEventTime < event.eventTime) {
            lastEventTime = event.eventTime
            if (event.count > 0) {
                showNotice(event.content, event.title, event.url)
            } else {
                hideNotice()
            }
        }
    }
}
