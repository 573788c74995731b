/*
 * Shows one user's profile page: a collapsing header with a square photo-wall pager, nickname,
 * badges and voice signature, and two tabs below it for profile info and the dynamic feed, with
 * actions for follow, accost, chat, call, gift, report and blacklist. onCreate stores the "uid"
 * extra in the view model, builds the views, wires listeners and starts observing LiveData, then
 * asks the view model to load auth state, the profile and the photo wall. The observers fill the
 * header and push the loaded data into the tab fragments through TabAdapter. The volume flag is
 * shared with the photo-wall adapter and persisted under "volumeEnable". The adapter is also a
 * lifecycle observer, released by finish, by onPause when finishing, and by onDestroy.
 */
package com.bellenix.xunai.function.space

import account.AccountManager
import account.AppConfigManager
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import audit.AuditManager
import call.CallLauncher
import chat.ChatLauncher
import com.bdlb.dekun.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tencent.liteav.trtccalling.model.TUICalling
import com.bellenix.module_base.BaseApplication
import com.bellenix.module_base.view.SystemBarTintActivity
import com.bellenix.xunai.base.BaseFragment
import com.bellenix.xunai.common.AbstractFragmentAdapter
import com.bellenix.xunai.databinding.UserSpaceActivityBinding
import com.bellenix.xunai.function.im.event.GiftShowEvent
import com.bellenix.xunai.function.mine.activity.MineLevelActivity
import com.bellenix.xunai.function.mine.activity.edit.MineEditInfoActivity
import com.bellenix.xunai.function.report.ReportActivity
import com.bellenix.xunai.function.space.adapter.UserSpacePhotoWallAdapter
import com.bellenix.xunai.function.space.model.UserSpace
import com.bellenix.xunai.function.space.view.AddBlacklistDialogFragment
import com.bellenix.xunai.function.voicecard.VoiceRecordActivity
import com.bellenix.xunai.view.ActionSheet
import com.bellenix.xunai.view.tab.CommCTab
import confirm.OnConfirmListener
import errorcheck.ErrorChecker
import events.ConfigUpdateEvent
import gift.GiftDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import photocache.PhotoWallCache
import popup.GuidePopup
import storage.PreferenceStore
import tips.LocationTipsPopup
import uikit.ScreenUtil
import uikit.ToastUtil
import useraction.TipDialogHelper
import useraction.UserActionHelper
import util.ColorUtil
import util.ImageLoader
import util.StatusBarUtil
import viewext.TextViewHelper

/**
 * Other classes open the page through start, so the uid always arrives in the intent extra.
 */
class UserSpaceActivity : SystemBarTintActivity() {
    companion object {

        // Told (true) when an accost on this page succeeds.
        private var accostListener: ((Boolean) -> Unit)? = null

        /**
         * The callback lives in the companion object, so it is shared by every instance and
         * outlives any single page. accostUser calls it with true after a successful accost.
         * Passing null clears it.
         */
        fun setOnAccostListener(callback: ((Boolean) -> Unit)?) {
            accostListener = callback
        }

        @JvmStatic
        fun start(context: Context?, ouid: String?) {
            // A null context opens nothing. A null ouid is stored as is, and onCreate turns it
            // into an empty string with orEmpty.
            context?.run {
                val intent = Intent(this, UserSpaceActivity::class.java)
                intent.putExtra("uid", ouid)
                startActivity(intent)
            }
        }

    }


    private lateinit var mTabAdapter: TabAdapter
    private var voicePopup: GuidePopup? = null
    private var headerPopup: GuidePopup? = null
    private var locTipsPopup: LocationTipsPopup? = null
    /**
     * Read once when the activity is built, with false as the default. toggleVolume writes the
     * flipped value back under the same key.
     */
    private var volumeEnabled = PreferenceStore.getInstance(BaseApplication.getContext()).getBoolean("volumeEnable", false)
    private val tabTitleViews = ArrayList<TextView>()
    /**
     * Built with empty strings. showSpace fills in the uid and avatar once the profile arrives.
     * onDestroy sets this to null, so each use goes through a null check.
     */
    private var photoWallAdapter: UserSpacePhotoWallAdapter? = UserSpacePhotoWallAdapter("", "", volumeEnable = volumeEnabled)
    private lateinit var binding: UserSpaceActivityBinding
    /**
     * Created on first access, which is the setUid call in onCreate.
     */
    private val viewModel by lazy { ViewModelProvider(this)[UserSpaceViewModel::class.java] }

    private fun openReport() {
        //举报
        ReportActivity.start(this,viewModel.getUid(), 8,0)
    }

    /**
     * Built and attached to the voice-sign view only once, then reused. onPause destroys it and
     * sets it to null, so the next click builds a fresh one.
     */
    private fun showHeaderPopup(){
        if (headerPopup == null) {
            headerPopup = GuidePopup(this,SpacePopupListener())
            headerPopup!!.attach(binding.spaceVoiceSign)
        }
        headerPopup?.show()
    }

    private fun setupAppBarListener() {
        // This is captured by the listener lambda. It is computed on the first callback where it
        // is still 0, because totalScrollRange can be 0 before layout. It keeps retrying until it
        // is positive. A range of 500 gives 300.
        var fadeScrollRange = 0
        binding.spaceAppBar.addOnOffsetChangedListener(
                AppBarLayout.OnOffsetChangedListener { _: AppBarLayout?, verticalOffset: Int ->
                    if (fadeScrollRange <= 0) {
                        fadeScrollRange = (binding.spaceAppBar.totalScrollRange * 0.6).toInt()
                    }

                    // Offset 0 means fully expanded: the bar is opaque, the icons are white, and
                    // the title and follow button are hidden. The other branch covers offsets from
                    // -(totalScrollRange - 20) to -1. Over the last 20 pixels of collapse neither
                    // branch runs, so the values from the last handled offset stay.
                    if (verticalOffset >= 0) {
                        // 完全展开
                        binding.spaceTopBar.isSelected = false
                        // mutate() gives this view its own drawable state, so changing the alpha
                        // does not affect other users of the same background.
                        binding.spaceTopBar.background.mutate().alpha = 255
                        val topBarNormalTintColor = ColorStateList.valueOf(Color.WHITE)
                        binding.spaceIvBack.imageTintList = topBarNormalTintColor
                        binding.spaceIvMore.imageTintList = topBarNormalTintColor
                        binding.spaceIvVolume.imageTintList = topBarNormalTintColor
                        binding.spaceTopTitle.alpha = 0f
                        binding.spaceTopFollow.alpha = 0f

                    } else if (-binding.spaceAppBar.totalScrollRange + 20 <= verticalOffset && verticalOffset < 1) {
                        // 收起中

                        binding.spaceTopBar.isSelected = true
                        // Fades in over the first 60% of the collapse and stays opaque after that.
                        // With fadeScrollRange 300, an offset of -150 gives 0.5 and an offset of
                        // -450 gives 1.
                        val alphaRate = (-verticalOffset * 1f / fadeScrollRange).coerceAtMost(1f)
                        binding.spaceTopTitle.alpha = alphaRate

                        binding.spaceTopFollow.alpha = alphaRate

                        binding.spaceTopBar.background.mutate().alpha = (255 * alphaRate).toInt()
                        // The icon tint goes from clear black to opaque black together with the
                        // title. An alphaRate of 0.5 gives alpha 127.
                        val tintColor = Color.argb((255 * alphaRate).toInt(), 0, 0, 0)
                        val topBarHoveringTintColor = ColorStateList.valueOf(tintColor)
                        binding.spaceIvBack.imageTintList = topBarHoveringTintColor
                        binding.spaceIvMore.imageTintList = topBarHoveringTintColor
                        binding.spaceIvVolume.imageTintList = topBarHoveringTintColor
                    }
                })
    }

    private fun setupTopBar(){
        // The content gets a negative top margin equal to the bar height, so the photo wall starts
        // under the bar instead of below it.
        binding.spaceTopBar.layoutParams.height = viewModel.getTopBarHeight()
        val layoutParams = binding.spaceContent.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = -viewModel.getTopBarHeight()
        binding.spaceTopBar.isSelected = false

        // The title may take the screen width minus 154dp, but never less than 120dp. On a 1080px
        // screen at 3x density that is 1080 - 462 = 618px.
        binding.spaceTopTitle.maxWidth = (ScreenUtil.screenWidth - ScreenUtil.dp2px(154f))
                .coerceAtLeast(ScreenUtil.dp2px(120f))

        binding.spaceIvVolume.setOnClickListener {
            // The current value is passed in, and toggleVolume stores its inverse.
            toggleVolume(volumeEnabled)
        }
    }

    /**
     * 设置观察者
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun observeData() {
        viewModel.getAuthState().observe(this) { response ->
            binding.setIsAuth(response)
        }

        //个人数据
        viewModel.getUserSpaceResult().observe(this) { response ->
            if (response == null) return@observe
            // The body runs in a coroutine tied to the activity lifecycle, on the main thread, so
            // it can touch views.
            lifecycleScope.launch {
                if (response.isSuccess) {
                    val data = response.data
                    if (data != null) {
                        //更新头部信息
                        binding.setUserSpace(data)
                        // mTabAdapter must already exist here. onCreate calls initView, which
                        // creates it, before observeData. refreshFragment(0) hands the current
                        // space to the info tab.
                        showSpace(data)
                        //刷新个人资料页
                        mTabAdapter.refreshFragment(0)

                        // The voice tip is shown once. It needs the view model flag, and either
                        // audit mode or a user without video. The flag is then cleared.
                        if (viewModel.needShowVoiceTips() && (isVideoFree() || !data.hasVideo)) {
                            showVoicePopup()
                            viewModel.setNeedShowVoiceTips(false)
                        }
                    }
                } else {
                    response.error?.let {
                        when(it.code){
                            // Error 10016 shows the blocked tip, and its callback closes the page.
                            // Any other error shows its message. If ErrorChecker asks for it, the
                            // page also closes 300 ms later.
                            10016 -> {
                                TipDialogHelper.showBlockedTip(
                                    it.msg,
                                    this@UserSpaceActivity
                                ) { finish() }
                            }else ->{
                                //错误说明
                                ToastUtil.show(it.msg)
                                if (ErrorChecker.shouldFinish(it)) {
                                    binding.root.postDelayed(
                                        { finish() },
                                        300
                                    )
                                }
                            }
                        }
                    }

                }
            }
        }

        //照片墙
        viewModel.getPhotoWallResult().observe(this) { response ->
            lifecycleScope.launch {
                // Null or failed photo-wall results are ignored, and the previous wall stays.
                if (response != null && response.isSuccess) {
                    //更新数据
                    photoWallAdapter?.setData(response.data)
                    photoWallAdapter?.notifyDataSetChanged()
                    // The item count may have changed, so the counter is recomputed for the page
                    // that is showing.
                    updatePhotoCounter(binding.spacePhotoWall.currentItem)
                    val infoFragment = mTabAdapter.getFragment(0)
                    // If the info fragment has not been created yet, both the fragment update and
                    // the cache write are skipped.
                    if (infoFragment != null) {
                        (infoFragment as UserSpaceInfoFragment).setPhotoWall(response.data)
                        if (viewModel.isSelf()) { //自己，则缓存照片墙数据
                            val dynamicImages = if (response.data == null) {
                                null
                            } else {
                                // The cache gets its own copy of the list. onActivityResult reads
                                // it back for request 206.
                                ArrayList(response.data)
                            }
                            PhotoWallCache.getInstance().setPhotos(dynamicImages)
                        }
                    }
                }
            }
        }

    }


    private fun setupPager(){
        val photoWall = binding.spacePhotoWall
        photoWall.adapter = photoWallAdapter
        val layoutParams = photoWall.layoutParams
        // The height is set to the screen width, which makes the photo wall square.
        layoutParams.height = ScreenUtil.screenWidth
        photoWall.layoutParams = layoutParams
        photoWall.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updatePhotoCounter(position)
            }
        })
        // The adapter is registered so it gets lifecycle callbacks. releasePhotoWall removes it
        // again.
        if(photoWallAdapter != null){
            lifecycle.addObserver(photoWallAdapter!!)
        }
    }


    @SuppressLint("ResourceAsColor", "UseCompatLoadingForDrawables", "InflateParams")
    private fun setupTabs(){
        mTabAdapter = TabAdapter(this)
        val viewPager = binding.spaceViewPager
        // With only two tabs, a limit of 2 keeps both pages attached once they are created.
        viewPager.offscreenPageLimit = 2
        viewPager.adapter = mTabAdapter
        val tabLayout = binding.spaceTabLayout
        val tabLayoutMediator = TabLayoutMediator(
                tabLayout, viewPager
        ) { tab, position ->
            val customTab = CommCTab(viewPager.context)
            customTab.setTitle(viewModel.getTabTitles()[position])
            tab.setCustomView(customTab)
            tabTitleViews.add(customTab)
        }
        tabLayoutMediator.attach()
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Each time tab 1 (the dynamic feed) is selected, it is given the current space
                // again.
                if (position == 1) {
                    mTabAdapter.refreshFragment(position)
                }
            }
        })
    }

    private fun isVideoFree(): Boolean {
        return AuditManager.getInstance().isAuditing()
    }

    /**
     * 更新声音图标
     */
    private fun updateVolumeIcon(){
        if (volumeEnabled) {
            binding.spaceIvVolume.setImageResource(R.drawable.icon_space_volume_yes)
        } else {
            binding.spaceIvVolume.setImageResource(R.drawable.icon_space_volume_no)

        }
    }

    private fun updateBadges(){
        val user = currentSpace()
        val badges = user?.badges
        // When the badge list is null or empty, nothing changes, so badges from an earlier call
        // stay. The first two children of the container are kept. Everything after them is removed
        // before the new icons are added.
        if (badges != null && badges.isNotEmpty()) {
            val params = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ScreenUtil.dp2px(14f)
            )
            params.leftMargin = ScreenUtil.dp2px(4f)
            binding.spaceLlBadges.removeViews(2, binding.spaceLlBadges.childCount - 2)
            for (badge in badges) {
                val image = ImageView(this)
                image.layoutParams = params
                binding.spaceLlBadges.addView(image)
                ImageLoader.load(badge.imgSrc, image)
            }
        }
    }
    @SuppressLint("SetTextI18n")
    private fun updatePhotoCounter(position: Int) {
        val itemCount = photoWallAdapter?.itemCount ?: 0
        // Position 0 with three photos shows "1/3". With an empty adapter, position + 1 is clamped
        // to 0, which shows "0/0".
        binding.spaceTvPhotoCount.text = (position + 1).coerceAtMost(itemCount).toString() + "/" + itemCount
    }

    private fun updateTabTitles() {
        val titles = viewModel.getTabTitles()
        var i = 0
        // The loop stops at the shorter of the two lists, so extra titles or extra tab views are
        // left unchanged.
        while (i < tabTitleViews.size && i < titles.size) {
            tabTitleViews[i].text = titles[i]
            i++
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun showSpace(space: UserSpace?){
            if (space == null) {
                return
            }
            //用户昵称
            binding.spaceTvNickname.setTextColor(ColorUtil.getColor(
                if (space.vip?.isVip==1) R.color.user_nickname_vip else R.color.textPrimary))
            //vip图标
            binding.spaceIvVip.visibility = if (space.vip?.isVip==1) View.VISIBLE else View.GONE

            //声音按钮
            if (AccountManager.isVideoOpen() && space.hasVideo) {
                // The volume button appears only when video is enabled for the account and this
                // user has video.
                binding.spaceIvVolume.visibility = View.VISIBLE
                updateVolumeIcon()
            } else {
                binding.spaceIvVolume.visibility = View.GONE
            }

            //照片墙数据
            if (photoWallAdapter != null) {
                // Video-show data is not passed to the adapter while auditing.
                if (!isVideoFree()) {
                    photoWallAdapter!!.setVideoShow(space.videoShow)
                }
                photoWallAdapter!!.setUid(viewModel.getUid())
                photoWallAdapter!!.setAvatar(space.avatarSrc)
                photoWallAdapter!!.notifyDataSetChanged()
                // The counter is reset to the first page after the adapter data changes.
                updatePhotoCounter(0)
            }

            // This is true only when both the signed-in user and the viewed user are male.
            binding.setBothMale(AccountManager.getUser().isMale() && space.isMale)

            //男女
            binding.spaceVGender.isSelected = space.isMale

            //是否关注
            binding.setIsFollowed(space.isFollowed)

            // 财富等级图标
            UserActionHelper.setWealthLevel(binding.spaceIvWealth, space.userWealthLevel)

            //性别
            if (space.isMale) {
                TextViewHelper.setDrawableLeft(binding.spaceVGender, R.drawable.icon_gender_male)
                binding.spaceVGender.setTextColor(resources.getColor(R.color.color_8D6EFF))
            } else {
                TextViewHelper.setDrawableLeft(binding.spaceVGender, R.drawable.icon_gender_female)
                binding.spaceVGender.setTextColor(resources.getColor(R.color.colorPrimary))
            }

            // 更新tabs标题
            updateTabTitles()

            // 显示徽章
            updateBadges()

            // 语音签名模块
            updateVoiceSign()
    }


    private fun toggleVolume(currentValue : Boolean){
        // The new value goes to the adapter and is written under the same key that the field's
        // initializer reads.
        volumeEnabled = !currentValue
        updateVolumeIcon()
        if (photoWallAdapter != null) {
            photoWallAdapter!!.setVolumeEnable(volumeEnabled)
        }
        val sp = PreferenceStore.getInstance(BaseApplication.getContext())
        sp.putBoolean("volumeEnable", volumeEnabled)
        sp.apply()
    }

    private fun updateVoiceSign() {
        if (currentSpace()?.hasVoice() == true) {
            binding.spaceVoiceSign.visibility = View.VISIBLE
            binding.spaceVoiceSign.setVoiceSign(currentSpace()?.voiceSignature)
        } else {
            // INVISIBLE keeps the view's space in the layout, and the guide popups are attached to
            // this view.
            binding.spaceVoiceSign.visibility = View.INVISIBLE
        }
    }

    private fun initListener() {
        //关闭页面按钮
        binding.spaceIvBack.setOnClickListener{
            finish()
        }
        //more按钮
        binding.spaceIvMore.setOnClickListener{
            showMoreActions()
        }
        //关注
        binding.spaceBtnFollow.setOnClickListener { toggleFollow() }
        //关注
        binding.spaceTopFollow.setOnClickListener { toggleFollow() }
        //招呼
        binding.spaceBtnAccost.setOnClickListener {
            // Once the user has been accosted, the same button opens the chat instead.
            if(binding.getUserSpace()?.isAccost==true){
                startChat()
            }else{
                accostUser()
            }
        }
        binding.spaceBtnChat.setOnClickListener { startChat() }
        //通话
        binding.spaceBtnCall.setOnClickListener { startCall() }
        //语音签名
        binding.spaceVoiceSign.setOnClickListener { showHeaderPopup() }
        //等级
        binding.spaceIvLevel.setOnClickListener { showMineLevel(0) }
        //财富等级
        binding.spaceIvWealth.setOnClickListener { showMineLevel(1) }
        //编辑资料
        if(viewModel.isSelf()){
            // The edit and record-voice buttons get handlers only on your own page.
            binding.spaceBtnEdit.setOnClickListener { MineEditInfoActivity.start(this) }
            binding.spaceBtnRecordVoice.setOnClickListener { VoiceRecordActivity.start(this) }
        }
        //礼物
        binding.spaceBtnGift.setOnClickListener {
            // The dialog's callback opens the chat, then posts GiftShowEvent 500 ms later through
            // lifecycleScope. The delayed post is dropped if the activity is destroyed first.
            val giftDialog = GiftDialog(
                this,
                binding.getUserSpace()?.avatarSrc,
                binding.getUserSpace()?.honeyNum.toString()
            ) {
                startChat()
                lifecycleScope.launch {
                    delay(500)
                    BaseApplication.postEvent(GiftShowEvent())
                }
            }
            giftDialog.show()
        }
    }

    @SuppressLint("InflateParams")
    private fun initView(){
        //顶部区域设置
        setupTopBar()
        //照片墙
        setupPager()
        //AppBar滑动监听
        setupAppBarListener()
        //顶部留出状态栏高度
        val layoutParams = binding.spaceTopLayout.layoutParams as ViewGroup.MarginLayoutParams
        // This pushes the top layout below the status bar. onCreate sets fitsSystemWindows to
        // false.
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight()
        //tabs
        setupTabs()
        // The titles are set right away from the view model. showSpace sets them again after the
        // profile loads.
        updateTabTitles()
    }



    /**
     * 释放照片墙
     */
    private fun releasePhotoWall() {
        if (photoWallAdapter != null) {
            // The observer is removed before the adapter's onDestroy. This method can be reached
            // from finish, onPause and onDestroy.
            lifecycle.removeObserver(photoWallAdapter!!)
            photoWallAdapter!!.onDestroy()
        }
    }

    private fun currentSpace(): UserSpace? {
        return viewModel.getUserSpace()
    }

    private fun accostUser(){
        // The button stays disabled while the request is pending and is enabled again whatever the
        // result. On success the relationship is marked accosted and the binding is given the
        // space again, so isAccost is read anew.
        binding.spaceBtnAccost.isEnabled = false
        UserActionHelper.accost(this, viewModel.getUid(), 0) { success, _, _ ->
            binding.spaceBtnAccost.isEnabled = true
            if (success) {
                currentSpace()?.relationship?.setAccosted(1)
                binding.setUserSpace(currentSpace())
                accostListener?.invoke(true)
            }
        }

    }


    //弹层
    private fun showBlacklistDialog() {
        val space =  currentSpace()
        // showMoreActions has already checked that the space is not null. Unblocking happens at
        // once. Blocking first asks for confirmation in a dialog.
        if (space!!.isBlocked) {
            setBlocked(false)
        } else {
            val dialog = AddBlacklistDialogFragment()
            dialog.setOnConfirmListener(object : OnConfirmListener {
                override fun onConfirm() {
                    setBlocked(true)
                }
            })
            dialog.show(supportFragmentManager, "add_blacklist")
        }
    }

    /**
     * 屏蔽和解封
     */
    private fun setBlocked(isBlocked: Boolean){
        UserActionHelper.block(this, viewModel.getUid(), isBlocked) { result, _, _ ->
            if (result) {
                // On success only the model's relationship changes. Nothing is rebound here, so
                // the menu label reflects it the next time it opens.
                currentSpace()?.relationship?.setBlocked(if (isBlocked) 1 else 0)
            }
        }
    }

    /**
     * 通话
     */
    private fun startCall() {
        // No call is started before the profile has loaded, or on your own page.
        if (currentSpace() != null && !viewModel.isSelf()) {
            CallLauncher.startCall(viewModel.getUid(), 1, TUICalling.Source.NORMAL.ordinal, 8)
        }
    }


    private fun startChat(){
        if(currentSpace() == null){
            return
        }
        val item = currentSpace()!!
        ChatLauncher.startChat(this,viewModel.getUid(),item.nickName,item.avatarSrc)
    }

    private fun showMineLevel(position:Int){
        if(viewModel.isSelf()){
            MineLevelActivity.start(this,position)
        }
    }

    private fun toggleFollow() {
        if (currentSpace() == null) return
        // The target state is the inverse of the current one. The binding and the model change
        // only after the server reports success.
        val isFollow = !currentSpace()!!.isFollowed
        UserActionHelper.follow(this, currentSpace()!!.uid, isFollow) { success, _, _ ->
            if (success) {
                binding.setIsFollowed(isFollow)
                currentSpace()?.relationship?.setFollowed(if(isFollow) 1 else 0)
            }
        }
    }

    /**
     * 举报/拉黑菜单
     */
    private fun showMoreActions() {
        if (currentSpace() == null) return
        val moreView = ActionSheet(
            this
        )
        val currentSpace = currentSpace()
        // The item order must match onItemClick: 0 is report, and 1 toggles the blacklist with a
        // label chosen from the current blocked state.
        moreView.setItems(intArrayOf(
                R.string.report,
                if (currentSpace!!.isBlocked) R.string.remove_blacklist else R.string.add_blacklist))
        moreView.setOnItemClickListener(object : ActionSheet.OnItemClickListener {
            override fun onItemClick(position: Int) {
                if (position == 0) {
                    openReport()
                } else if (position == 1) {
                    showBlacklistDialog()
                }
                moreView.dismiss()
            }

            override fun onCancel() {}
        })
        moreView.showAtView(binding.root)
    }


    private fun showVoicePopup() {
        if (voicePopup == null) {
            voicePopup = GuidePopup(this,VoicePopupListener())
            voicePopup!!.attach(binding.spaceVoiceSign)
        }
        voicePopup?.show()
    }


    /**
     * These are empty implementations, so the guide popups receive no callback behavior from this
     * page.
     */
    private class VoicePopupListener : GuidePopup.Listener

    private class SpacePopupListener : GuidePopup.Listener

    override fun finish() {
        // The photo wall is released as soon as the page starts finishing, not only in onDestroy.
        super.finish()
        releasePhotoWall()
    }
        /**
         * This is an inner class so it can read viewModel and binding. Position 0 is the info tab.
         * Every other position is the dynamic feed.
         */
        inner class TabAdapter(activity: FragmentActivity) : AbstractFragmentAdapter(activity, 5000) {
            override fun createFragment(position: Int): BaseFragment {
                return if (position == 0) {
                    //个人资料
                    UserSpaceInfoFragment.newInstance(viewModel.getUid())
                } else {
                    //动态
                    val fragment = DynamicFragment.newInstance(viewModel.getUid())
                    // The dynamic feed is given the page's bottom layout view.
                    fragment.setBottomLayout(binding.spaceBottomLayout)
                    fragment
                }
            }

            fun refreshFragment(position: Int) {
                // Does nothing if the fragment at that position has not been created yet.
                val fragment = getFragment(position) ?: return
                if (fragment is UserSpaceInfoFragment) {
                    fragment.refresh(currentSpace())
                } else if (fragment is DynamicFragment) {
                    fragment.refresh(currentSpace())
                }
            }

            override fun getItemCount(): Int {
                return 2
            }
        }

    fun handleClickLocTips(v: View) {
        // Built on first use and reused for later clicks. onDestroy sets it to null.
        if (locTipsPopup == null) {
            locTipsPopup = LocationTipsPopup(this)
        }
        locTipsPopup!!.show(v)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not RESULT_OK are ignored. Any other request code reloads the profile.
        if (resultCode != RESULT_OK) return
        if (requestCode == 102) {
            mTabAdapter.refreshFragment(1)
        } else if (requestCode == 204) {
            // 更新个性签名
            val signature = data!!.getStringExtra("SIGN")
            currentSpace()?.setSignature(signature)
            mTabAdapter.refreshFragment(0)
        } else if (requestCode == 206) {
            // This reads the list that the photo-wall observer cached when viewing your own page.
            val images = PhotoWallCache.getInstance().getPhotos()
            val infoFragment = mTabAdapter.getFragment(0) ?: return
            (infoFragment as UserSpaceInfoFragment).setPhotoWall(images)
            val photoWallAdapter = photoWallAdapter ?: return
            photoWallAdapter.setData(images)
            val currentItem = binding.spacePhotoWall.currentItem
            // If the page was past the new end, the pager jumps to the last item. For example,
            // index 4 with three photos moves to index 2, and onPageSelected updates the counter.
            // Otherwise the counter is updated directly.
            if (currentItem > photoWallAdapter.itemCount - 1) {
                binding.spacePhotoWall.setCurrentItem(photoWallAdapter.itemCount - 1)
            } else {
                updatePhotoCounter(currentItem)
            }
            photoWallAdapter.notifyDataSetChanged()
        } else {
            viewModel.loadUserSpace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate. The status bar height is added back as a top margin in
        // initView.
        fitsSystemWindows = false
        super.onCreate(savedInstanceState)
        //绑定databinding到布局
        binding = DataBindingUtil.setContentView(this, R.layout.user_space_activity)
        // The uid must be set before initView, listeners and observers read it through isSelf or
        // getUid. initView must run before observeData, because the observers use mTabAdapter.
        viewModel.setUid(intent.getStringExtra("uid").orEmpty())
        //初始化页面
        initView()
        initListener()
        observeData()
        binding.setIsSelf(viewModel.isSelf())
        binding.setCallFreeVideoEnable(viewModel.getCallFreeVideoEnable())
        viewModel.loadAuth()
        viewModel.loadUserSpace()
        viewModel.loadPhotoWall()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The popups are destroyed and set to null, and the photo wall is released and then set to
        // null.
        if (voicePopup != null) {
            voicePopup!!.onDestroy()
        }
        voicePopup = null
        if (headerPopup != null) {
            headerPopup!!.onDestroy()
        }
        headerPopup = null
        locTipsPopup = null
        releasePhotoWall()
        photoWallAdapter = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ConfigUpdateEvent) {
        // On another user's page the free-video flag follows config updates. On your own page it
        // keeps the value set in onCreate.
        if (!viewModel.isSelf()) {
            binding.setCallFreeVideoEnable(AppConfigManager.getConfig().callFreeVideoEnable())
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing completes and destroys any open guide popup, so the show methods build new ones
        // later. The photo wall is released early only when the page is finishing.
        if (voicePopup != null) {
            voicePopup!!.autoCompletion()
            voicePopup!!.onDestroy()
        }
        voicePopup = null

        if (headerPopup != null) {
            headerPopup!!.autoCompletion()
            headerPopup!!.onDestroy()
        }
        headerPopup = null
        if (isFinishing) {
            releasePhotoWall()
        }
    }
}
