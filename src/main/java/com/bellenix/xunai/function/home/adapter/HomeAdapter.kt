/*
 * Renders the home feed as a RecyclerView list of ad banner rows (view type 1) and user profile
 * rows (every other type), and runs two kinds of playback for them. Video autoplay is driven from
 * outside through playVisibleVideo, resumePlayback and stopPlayback. These keep one playing user
 * holder in playingHolder and its position in playingIndex. Voice signatures play through one
 * lazily created VideoPlayer shared by all rows, and playingPosition marks which row is playing.
 * That mark is cleared by mediaListener on completion and applied to a row's view when it
 * attaches. Nothing autoplays until the owner assigns recyclerView.
 */
package com.bellenix.xunai.function.home.adapter

import ad.AppSession
import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import be.LevelBadgeHelper
import com.bdlb.dekun.R
import com.bellenix.xunai.function.ad.AdBanner
import com.bellenix.xunai.function.home.request.HomeItemBean
import com.bellenix.xunai.function.space.UserSpaceActivity
import com.bellenix.xunai.function.videoshow.view.SimpleVideoView
import com.bellenix.xunai.view.VoiceSignView
import com.whodm.devkit.httplibrary.error.ResultCode
import com.whodm.devkit.media.BaseMediaListener
import com.whodm.devkit.media.SimpleMediaListener
import com.whodm.devkit.media.SimpleVideoPlay
import ek.ColorUtils
import ek.ImageLoader
import ld.UserGenderHelper
import mf.ChatHelper
import rf.VideoPlayer
import sc.Logger
import vi.DetachHandler

class HomeAdapter(val context: Context?, val datas: ArrayList<HomeItemBean> = ArrayList()) :
    RecyclerView.Adapter<HomeAdapter.BaseViewHolder>() {
    /**
     * Must be assigned by the owner, since playVisibleVideo returns early while this is null, and
     * its layout manager must be a LinearLayoutManager or the cast there throws.
     */
    var recyclerView: RecyclerView? = null

    //是否开启广告
    private val adEnabled: Boolean = UserGenderHelper.getInstance().isAdEnabled()

    private var player: VideoPlayer? = null
    /**
     * Created on first read, and only when context is non-null, so with a null context it stays
     * null and toggleVoice does nothing; after releasePlayer the next read builds a fresh player.
     */
    val videoPlayer: VideoPlayer?
        get() {
            if (player == null) {
                if (context != null) player = VideoPlayer(context, mediaListener)
            }
            return player
        }

    private var playingHolder: ViewHolder? = null
    /**
     * Adapter position of the row whose voice signature is playing, or -1 for none; set by
     * toggleVoice.
     */
    private var playingPosition: Int = -1
    /**
     * Adapter position of the video row held in playingHolder, or -1 after stopPlayback.
     */
    private var playingIndex: Int = -1
    /**
     * Listener given to the shared voice player; on completion it clears the playing row so that
     * no row shows the playing state when it next attaches.
     */
    private val mediaListener: BaseMediaListener = object : BaseMediaListener() {
        override fun onAutoCompletion() {
            super.onAutoCompletion()
            playingPosition = -1
        }
    }

    fun releasePlayer() {
        if (player != null) {
            player?.onDestroy()
            player = null
        }
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun getItemViewType(position: Int): Int {
        // Positions outside the list give -1, which onCreateViewHolder treats as a user row,
        // because only 1 selects the ad layout.
        return getItem(position)?.type ?: -1
    }

    fun getItem(position: Int): HomeItemBean? {
        // Out-of-range positions, including -1 from a holder that has no adapter position, give
        // null rather than throwing.
        if (datas.size > position && position >= 0) return this.datas[position]
        return null
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val bean = getItem(position)
        if (bean != null) {
            // A null bean leaves the holder showing whatever it was last bound to.
            holder.bind(bean)
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        if (viewType == 1) {
            val itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.home_item_ad, null)
            return ADViewHolder(itemView)
        } else {
            val itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.home_item_user, null)
            return ViewHolder(itemView)
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is ViewHolder) {
            val position = holder.adapterPosition
            //语音播放状态由 voiceSign.setPlaying(true/false) 控制
            //holder刷新，view会重新走onAttach/Detach，所以直接在这里更新状态就行
            if (holder.voiceSign.visibility == View.VISIBLE) {
                holder.voiceSign.setPlaying(position == playingPosition)
            }
        }
    }

    fun completeVideo() {
        // Reads the backing field, so this never creates a player just to complete it.
        if (context != null) player?.autoCompletion()
    }

    fun resumePlayback() {
        // Restarts the remembered holder without checking that it is still on screen; only with no
        // holder does it scan for one.
        if (playingHolder != null) {
            playingHolder!!.startVideo()
        } else {
            //playingHolder == null，则开始寻找可以播放的视频
            playVisibleVideo()
        }

    }

    fun playVisibleVideo() {
        // No video starts while the session reports busy.
        if (AppSession.getInstance().isBusy()) return

        val recyclerView = this.recyclerView ?: return
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // Only completely visible rows count. For example, with min 2, max 5 and playingIndex 4
        // the current holder is restarted and the scan is skipped; with playingIndex 7 it is
        // stopped and rows 2 to 5 are scanned.
        val min = layoutManager.findFirstCompletelyVisibleItemPosition()
        val max = layoutManager.findLastCompletelyVisibleItemPosition()
        Logger.debug("Visible Video: $min - $max, last=$playingIndex")

        //播放中的holder还在范围内则继续播放它
        val playingHolder = this@HomeAdapter.playingHolder
        if (playingHolder != null) {
            if (min <= playingIndex && playingIndex <= max) {
                playingHolder.startVideo()
                return
            } else {
                stopPlayback()
            }
        }
        if (min > max) return
        //查找第一个可播放视频的 holder，并播放
        for (i in min..max) {
            // The first index outside the data ends the whole scan.
            if (i < 0 || i >= datas.size) return
            val item: HomeItemBean = datas[i]
            if (item.hasVideo) {
                val holder: RecyclerView.ViewHolder? =
                    recyclerView.findViewHolderForAdapterPosition(i)
                // Rows with video whose holder is not laid out, or is not a user holder, are
                // passed over so the next visible row can play.
                if (holder is ViewHolder) {
                    this@HomeAdapter.playingHolder?.stopVideo()
                    holder.startVideo()
                    this@HomeAdapter.playingHolder = holder
                    playingIndex = i
                    Logger.debug("find video to play in " + i + " - " + item.nickName + " - " + item.videoShow)
                    break
                }
            }
            if (i == max) break
        }
    }

    fun stopPlayback() {
        playingHolder?.stopVideo()
        playingHolder = null
        playingIndex = -1
    }

    /**
     * Shared base for both row kinds; setVisible hides with GONE so hidden views take no space,
     * and it ignores null views.
     */
    open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setVisible(view: View?, visible: Boolean) {
            if (view != null) view.visibility = if (visible) View.VISIBLE else View.GONE
        }

        open fun bind(data: HomeItemBean) {
        }
    }

    inner class ADViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val banner: AdBanner = itemView.findViewById(R.id.ad_banner)

        /**
         * Shows the bean's ads as a banner with center-crop scaling.
         */
        override fun bind(data: HomeItemBean) {
            banner.scaleType = ImageView.ScaleType.CENTER_CROP
            banner.setAds(data.ads)
        }
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val avatar: ImageView = itemView.findViewById(R.id.avatar)
        private val nameText: TextView = itemView.findViewById(R.id.home_tv_name)
        private val vipBadge: View = itemView.findViewById(R.id.vVip)
        private val infoText: TextView = itemView.findViewById(R.id.home_tv_info)
        private val signText: TextView = itemView.findViewById(R.id.home_tv_sign)
        val voiceSign: VoiceSignView = itemView.findViewById(R.id.home_voice_sign)
        private val realPersonIcon: ImageView = itemView.findViewById(R.id.home_iv_real_person)
        private val accostButton: ImageView = itemView.findViewById(R.id.home_btn_accost)
        private val chatButton: ImageView = itemView.findViewById(R.id.home_btn_chat)
        private val genderIcon: ImageView = itemView.findViewById(R.id.home_iv_gender)
        private val videoView: SimpleVideoView = itemView.findViewById(R.id.home_video)
        private val onlineStatus: View = itemView.findViewById(R.id.tv_online_status)

        /**
         * The avatar covers the video until its first frame renders, and it comes back if the
         * player reports an error.
         */
        private val playerListener: SimpleMediaListener = object : SimpleMediaListener() {
            override fun onRenderedFirstFrame() {
                super.onRenderedFirstFrame()
                avatar.visibility = View.GONE
            }

            override fun onStateError(what: Int, extra: Int) {
                super.onStateError(what, extra)
                avatar.visibility = View.VISIBLE
            }
        }

        init {
            // Stops this row's video when the video view detaches, so an off-screen row does not
            // keep playing.
            videoView.setDetachHandler(object : DetachHandler {
                override fun onDetached(player: SimpleVideoPlay) {
                    stopVideo()
                }

                override fun onAttached(player: SimpleVideoPlay) {
                }
            })
            videoView.setPlayerListener(playerListener)
            chatButton.setOnClickListener { view -> openChat(view) }
            itemView.setOnClickListener { view -> openUserSpace(view) }
            accostButton.setOnClickListener { view -> sendAccost(view) }
            voiceSign.setOnClickListener { view -> toggleVoice(view) }
        }

        /**
         * Most recently bound bean; startVideo reads its source and onAccostResult compares it by
         * identity.
         */
        private var item: HomeItemBean? = null

        override fun bind(data: HomeItemBean) {
            item = data

            ImageLoader.loadAvatar(data.avatarSrc, avatar)
            nameText.text = data.nickName
            nameText.setTextColor(
                ColorUtils.getColor(
                    if (data.vip?.isVip == 1) R.color.user_nickname_vip else R.color.textPrimary
                )
            )
            vipBadge.visibility = if (data.vip?.isVip == 1) View.VISIBLE else View.GONE
            infoText.text = data.info

            // A text signature wins over a voice one. With signature "hi" only the text shows;
            // with an empty signature and a voice clip only the voice view shows.
            val hasSignature = !TextUtils.isEmpty(data.signature)
            val showVoice = !hasSignature && data.hasVoice()
            setVisible(voiceSign, showVoice)
            // Clears state left by the previous user when the holder is recycled.
            voiceSign.reset()
            setVisible(signText, hasSignature)
            if (showVoice) {
                voiceSign.setVoiceSign(data.voiceSignature)
            } else if (hasSignature) {
                signText.text = data.signature
            }

            setVisible(realPersonIcon, data.isPersonAuth)
            // Status 1 or 2 shows the online marker; any other value hides it.
            if (data.status == 1 || data.status == 2) {
                onlineStatus.visibility = View.VISIBLE
            } else {
                onlineStatus.visibility = View.GONE
            }

            // Any non-zero isAccosted shows the chat button instead of the accost button.
            val isAccosted = data.isAccosted != 0
            setVisible(chatButton, isAccosted)
            setVisible(accostButton, !isAccosted)
            genderIcon.setImageResource(
                if (data.isMale()) R.drawable.icon_gender_male else R.drawable.icon_gender_female
            )
        }

        fun startVideo() {
            val src = item?.videoShow?.src
            if (src != null) {
                // If a frame has already been rendered, the avatar is hidden at once instead of
                // waiting for the listener.
                if (videoView.isFirstFrameRendered()) avatar.visibility = View.GONE
                videoView.setPlayerListener(playerListener)
                videoView.play(src)
            }
        }

        fun stopVideo() {
            // Shows the avatar again so the stopped video view is covered.
            avatar.visibility = View.VISIBLE
            videoView.stop()
        }

        private fun openChat(view: View) {
            val context: Context = this@HomeAdapter.context ?: return
            val bean = getItem(adapterPosition)
            if (bean == null) return
            // The bean's uid must be non-null here, because the !! throws otherwise.
            ChatHelper.openChat(
                context,
                bean.uid!!,
                bean.nickName,
                bean.avatarSrc
            )
        }

        private fun openUserSpace(view: View) {
            val context: Context = this@HomeAdapter.context ?: return
            // The bean may be null, in which case the user space screen is started with a null
            // uid.
            val bean = getItem(adapterPosition)
            UserSpaceActivity.start(context, bean?.uid)
            // The callback refreshes the opened user's row, wherever the list has moved it.
            UserSpaceActivity.setOnAccostListener { isAccosted ->
                bean?.isAccosted = 1
                notifyItemChanged(datas.indexOf(bean))
            }
        }

        private fun sendAccost(v: View) {
            val bean = getItem(adapterPosition)
            if (bean == null) return
            // The result handler gets the captured bean rather than the current position, so it
            // updates the same user even if the row has since been rebound.
            LevelBadgeHelper.accost(context, bean.uid) { success, body, code ->
                onAccostResult(
                    bean, success, body, code
                )
            }
        }

        private fun toggleVoice(v: View) {
            val player = videoPlayer ?: return
            // With row 3 playing, tapping row 3 stops it and returns. Tapping row 5 stops row 3,
            // binds row 5's view and starts it. When nothing plays, the tapped row simply starts.
            if (player.isPlaying) {
                if (adapterPosition == playingPosition) {
                    player.autoCompletion()
                    return
                }
                player.autoCompletion()
            }

            // The shared player is rebound to this row's voice view before each start.
            player.bindView(voiceSign)
            player.start()
            playingPosition = adapterPosition
        }

        /**
         * 一键搭讪 - 回调
         */
        private fun onAccostResult(data: HomeItemBean, success: Boolean, body: Void?, code: ResultCode?) {
            // Both success and a failure carrying result code 3 mark the user as accosted; any
            // other failure changes nothing.
            if (success) {
                data.isAccosted = 1
                // A holder that now shows another user keeps its buttons.
                if (item !== data) return
                setVisible(accostButton, false)
                setVisible(chatButton, true)
            } else if (code != null && code.code == 3) {
                data.isAccosted = 1
                if (item !== data) return
                setVisible(chatButton, true)
                setVisible(accostButton, false)
            }
        }
    }
}
