/*
 * Feeds a RecyclerView with a user's video page and photo pages. When the video has a source,
 * position 0 is the video and the photos shift one place later. Neither setData nor setVideoShow
 * notifies, so the owner must refresh the adapter after calling them. The owner must also call
 * onDestroy to stop playback.
 */
package com.bellenix.xunai.function.space.adapter

import android.media.MediaPlayer
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.VideoView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.bellenix.xunai.function.space.model.Photo
import com.bellenix.xunai.function.space.model.VideoShow
import com.whodm.devkit.schedule.HttpConfig
import util.ImageLoader

/**
 * The photo wall's pages: the video first when set (the avatar covers it until it is ready), then
 * the photos. The video plays, looping, while the observed lifecycle is resumed.
 */
class UserSpacePhotoWallAdapter(private var uid: String, private var avatar: String, private var volumeEnable: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), DefaultLifecycleObserver {
    private var photos: List<Photo> = emptyList()
    private var videoShow: VideoShow? = null
    private var videoView: VideoView? = null
    private var player: MediaPlayer? = null
    /**
     * A VideoShow with a null src counts as no video, so no video page is made.
     */
    private val hasVideo get() = videoShow?.src != null

    fun setData(photos: List<Photo>?) {
        this.photos = photos.orEmpty()
    }

    fun setVideoShow(videoShow: VideoShow?) {
        this.videoShow = videoShow
    }

    fun setUid(uid: String) {
        this.uid = uid
    }

    fun setAvatar(avatar: String?) {
        this.avatar = avatar.orEmpty()
    }

    fun setVolumeEnable(enable: Boolean) {
        volumeEnable = enable
        applyVolume()
    }

    /**
     * For example, three photos and a video give four pages.
     */
    override fun getItemCount() = photos.size + if (hasVideo) 1 else 0

    override fun getItemViewType(position: Int) = if (hasVideo && position == 0) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        // Child order matters: onBindViewHolder reads the VideoView at index 0 and the cover image
        // at index 1.
        val view = if (viewType == 0) ImageView(context) else FrameLayout(context).apply {
            addView(VideoView(context))
            addView(ImageView(context))
        }
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        // Photo pages subtract one from the position when the video takes position 0; position 2
        // with a video reads photos[1].
        if (view is ImageView) return ImageLoader.load(photos[position - if (hasVideo) 1 else 0].src, view)
        val video = (view as FrameLayout).getChildAt(0) as VideoView
        val cover = view.getChildAt(1) as ImageView
        ImageLoader.load(avatar, cover)
        cover.visibility = View.VISIBLE
        video.setOnPreparedListener {
            // The player is only reachable once prepared, so a volume set before then is applied
            // here.
            player = it
            it.isLooping = true
            applyVolume()
            cover.visibility = View.GONE
        }
        // This view type is made only when hasVideo holds, so src is non-null here; the address is
        // resolved through HttpConfig before parsing.
        video.setVideoURI(Uri.parse(HttpConfig.resolve(videoShow!!.src!!)))
        video.start()
        videoView = video
    }

    private fun applyVolume() {
        val volume = if (volumeEnable) 1f else 0f
        player?.setVolume(volume, volume)
    }

    override fun onResume(owner: LifecycleOwner) {
        videoView?.start()
    }

    override fun onPause(owner: LifecycleOwner) {
        videoView?.pause()
    }

    fun onDestroy() {
        videoView?.stopPlayback()
        videoView = null
        player = null
    }
}
