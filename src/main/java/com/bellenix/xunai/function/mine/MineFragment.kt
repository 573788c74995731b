/*
 * Builds the "mine" tab. It inflates a data-bound layout and shows the user's space, first from
 * the cache and then from the network. It also shows invite reward tips with a rotating marquee, a
 * charge promotion text, an ad banner and a four-column grid of entries that open other screens.
 * onViewCreated does the first full load. Each onVisible reloads the space and task reward, and
 * reloads invite, charge and ad data only when the last successful invite load is 30 seconds old
 * or more. The marquee runs on a java.util.Timer whose ticks are posted to the main thread;
 * onPause and onInvisible stop it.
 */
package com.bellenix.xunai.function.mine

import adrequest.AdsRequest
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.bdlb.dekun.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bellenix.module_base.BaseApplication
import com.bellenix.xunai.base.BaseFragment
import com.bellenix.xunai.common.Relationship
import com.bellenix.xunai.databinding.MineFragmentBinding
import com.bellenix.xunai.function.ad.Ads
import com.bellenix.xunai.function.charge.ChargeGoldActivity
import com.bellenix.xunai.function.charge.ChargeVipActivity
import com.bellenix.xunai.function.charge.bean.ChargeActivityBean
import com.bellenix.xunai.function.charge.request.ChargeActivityRequest
import com.bellenix.xunai.function.friendprofit.InviteDetailActivity
import com.bellenix.xunai.function.message.RelationshipActivity
import com.bellenix.xunai.function.mine.activity.DynamicActivity
import com.bellenix.xunai.function.mine.activity.GoddessPrivilegeActivity
import com.bellenix.xunai.function.mine.activity.InviteBindActivity
import com.bellenix.xunai.function.mine.activity.MineAuthActivity
import com.bellenix.xunai.function.mine.activity.MineLevelActivity
import com.bellenix.xunai.function.mine.activity.MyEarningsActivity
import com.bellenix.xunai.function.mine.activity.edit.MineEditInfoActivity
import com.bellenix.xunai.function.mine.activity.setting.SettingActivity
import com.bellenix.xunai.function.mine.adapter.MineAbilityAdapter
import com.bellenix.xunai.function.mine.bean.AbilityType
import com.bellenix.xunai.function.mine.bean.InviteReward
import com.bellenix.xunai.function.mine.bean.InviterBoundEvent
import com.bellenix.xunai.function.mine.bean.MineAbility
import com.bellenix.xunai.function.mine.bean.MySpace
import com.bellenix.xunai.function.mine.bean.TaskReward
import com.bellenix.xunai.function.mine.bean.UploadAvatarDialog
import com.bellenix.xunai.function.mine.bean.WarningsAboutInviteesCountBean
import com.bellenix.xunai.function.mine.request.InviteRewardRequest
import com.bellenix.xunai.function.mine.view.FemaleTaskListDialog
import com.bellenix.xunai.function.module.accost.AccostEditorActivity
import com.bellenix.xunai.function.quickreply.QuickRepliesActivity
import com.bellenix.xunai.function.report.ReportCenterActivity
import com.bellenix.xunai.function.webview.WebviewActivity
import com.whodm.devkit.httplibrary.error.ResultCode
import com.whodm.devkit.httplibrary.util.HttpCallBack
import com.whodm.devkit.httplibrary.util.ResultListener
import com.whodm.devkit.schedule.Task
import config.AppConfig
import dialog.DialogHelper
import gender.GenderAgeHelper
import java.util.Timer
import java.util.TimerTask
import level.LevelIconHelper
import log.LogUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import router.UrlRouter
import toast.ToastUtils
import user.MySpaceManager
import user.UserHelper
import util.ImageLoader
import util.NetworkUtils

/**
 * 我页面
 */
class MineFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; every other method reads it, so none of them may run before the
     * view is created.
     */
    private lateinit var binding: MineFragmentBinding
    /**
     * Set only when an invite reward request succeeds. Starting at 0 makes the first onVisible
     * always do the full refresh.
     */
    private var lastRefreshTime: Long = 0
    /**
     * Kept so loadInviteReward can see whether a previous request is still running and skip a
     * duplicate.
     */
    private var request: InviteRewardRequest? = null
    /**
     * Last successful invite result, used for the marquee lines and for the tip text when there
     * are no warnings.
     */
    private var reward: InviteReward? = null
    /**
     * Index of the next marquee line to show; marquee wraps it back to 0 at the end of the list.
     */
    private var marqueeNumber = 0
    /**
     * Non-null while the marquee timer runs; startTimeMarquee checks it for null so that only one
     * timer is created.
     */
    private var inviteTimer: Timer? = null
    private var rewardTimer: Timer? = null
    private var adapter: MineAbilityAdapter? = null
    /**
     * Starts from the cached space so the page has data before any network reply; loadMySpace
     * replaces it with the fetched space.
     */
    private var mySpace: MySpace = MySpaceManager.getCachedSpace()
    /**
     * Makes the work in onResume happen only on the first resume of this fragment instance.
     */
    private var isFirst = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.mine_fragment, container, false)
        binding.root.post { initView() }
        binding.setIsLoading(false)
        binding.setMineConfig(AppConfig.getInstance().getMineConfig())
        // Registers for the @Subscribe methods below; unregistered in onDestroyView.
        BaseApplication.register(this)
        return binding.root
    }

    override fun onVisible() {
        super.onVisible()
        LogUtils.debug("Mine onVisible")

        // 上次刷新时间小于30秒，则不刷新数据
        val now = System.currentTimeMillis()
        // Example: last refresh at 100000 ms and now 120000 gives 20000 < 30000, so only the
        // marquee restarts from the held reward. At 131000 the full invite refresh runs.
        if (now - lastRefreshTime < 30 * 1000) {
            setMarquee()
        } else {
            refreshInviteData()
        }
        // Runs on every visible call, whatever the throttle says. Passing false means a failed or
        // offline load does not rebind the cached space.
        loadData(false)

        refreshMinePage()
        if (!UserHelper.isMale()) {
            FemaleTaskListDialog.show(childFragmentManager)
        }
    }

    private fun initView() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        BaseApplication.unregister(this)
    }

    /**
     * Fired when the invitee warning count changes; updates the invite tip and badge on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WarningsAboutInviteesCountBean) {

        refreshRedIcon()
    }

    override fun onPause() {
        super.onPause()
        cancelTimer()
    }

    override fun onResume() {
        super.onResume()
        // Cleared at once, so the task dialog and avatar reward dialog below appear only on the
        // first resume.
        if (isFirst) {
            isFirst = false

            if (!UserHelper.isMale()) {
                FemaleTaskListDialog.show(childFragmentManager)
            }

            val uploadAvatarDialog: UploadAvatarDialog? = mySpace.uploadAvatarDialog
            // The reward dialog appears only when the space in use at that moment has a reward
            // gold value.
            if (uploadAvatarDialog?.rewardGold != null) {
                DialogHelper.showUploadAvatarReward(mActivity, uploadAvatarDialog.rewardGold.toString())
            }
        }
    }

    override fun onInvisible() {
        super.onInvisible()
        // Stops the marquee while the page is hidden; onVisible restarts it.
        cancelTimer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initClickListener()
        // 初始化我的空间
        binding.setSpace(mySpace)
        binding.setIsMale(UserHelper.isMale())

        // With true, a failed or offline load still binds the cached space, so the header is never
        // left empty.
        loadData(true)
        refreshInviteData()
        refreshMinePage()

        // The grid is built from mySpace as it is at this point, usually the cached space, so
        // reportTips and inviter come from the cache.
        setupAdapter()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: InviterBoundEvent) {
        // Drops the bind-inviter entry once an inviter is bound. Removing through the iterator
        // avoids changing the list while looping over it.
        val iterator = adapter?.data?.iterator()
        while (iterator != null && iterator.hasNext()) {
            val ability = iterator.next()
            if ((ability as MineAbility).type == AbilityType.INVITE_BIND) {
                iterator.remove()
            }
        }
        adapter?.notifyDataSetChanged()
    }

    private fun refreshMinePage() {
    }

    /**
     * Nulls each timer after cancelling it so that startTimeMarquee can create a new one later.
     */
    private fun cancelTimer() {
        inviteTimer?.cancel()
        inviteTimer = null
        rewardTimer?.cancel()
        rewardTimer = null
    }

    private fun setupAdapter() {
        // List order sets grid positions, four per row. A male user gets 7 entries (two rows of 4
        // and 3). A female user with no inviter gets 10 entries (three rows).
        val list: MutableList<MineAbility?> = ArrayList<MineAbility?>()
        list.add(
            MineAbility(
                AbilityType.AUTHENTICATION,
                "我的认证",
                R.drawable.icon_mine_auth
            )
        )
        list.add(MineAbility(AbilityType.LEVEL, "我的等级", R.drawable.icon_mine_level))
        if (!UserHelper.isMale()) {
            list.add(MineAbility(AbilityType.HELLO, "快捷打招呼", R.drawable.icon_mine_hi))
        }
        list.add(MineAbility(AbilityType.DYNAMIC, "我的动态", R.drawable.icon_mine_dynamic))
        list.add(MineAbility(AbilityType.SERVICE, "咨询客服", R.drawable.icon_mine_service))
        list.add(
            MineAbility(
                AbilityType.REPORT,
                "举报中心",
                R.drawable.icon_mine_report,
                !mySpace.reportTips.isNullOrEmpty()
            )
        )
        if (!UserHelper.isMale()) {
            list.add(MineAbility(AbilityType.GODDESS, "女神秀", R.drawable.icon_mine_goddess))
        }
        if (!UserHelper.isMale()) {
            // Only offered while no inviter is set; onEventMainThread(InviterBoundEvent) removes
            // it afterwards.
            if (mySpace.inviter.isNullOrEmpty()) {
                list.add(
                    MineAbility(
                        AbilityType.INVITE_BIND,
                        "绑定邀请人",
                        R.drawable.icon_mine_invite_bind
                    )
                )
            }
        }
        list.add(MineAbility(AbilityType.VIP, "我的会员", R.drawable.icon_mine_vip))
        list.add(MineAbility(AbilityType.SETTING, "设置", R.drawable.icon_mine_setting))

        adapter = MineAbilityAdapter(list)
        binding.mineAbilityList.setAdapter(adapter)
        binding.mineAbilityList.setLayoutManager(GridLayoutManager(binding.mineAbilityList.getContext(), 4))
        adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
                // Items are checked to be MineAbility before dispatch, so other item types are
                // ignored.
                val item = adapter?.getItem(position)
                if (item is MineAbility) {
                    handleClick(item)
                }
            }
        })

    }

    private fun initClickListener() {
        binding.mineEarnings.setOnClickListener {
            openActivity(
                MyEarningsActivity::class.java
            )
        }
        binding.mineRecharge.setOnClickListener {
            openActivity(
                ChargeGoldActivity::class.java
            )
        }
        binding.mineFriend.setOnClickListener {
            RelationshipActivity.start(
                context,
                Relationship.FRIEND.getValue()
            )
        }
        binding.mineFollow.setOnClickListener {
            RelationshipActivity.start(context, Relationship.FOLLOW.getValue())
        }
        binding.mineFans.setOnClickListener {
            RelationshipActivity.start(context, Relationship.FANS.getValue())
        }
        binding.mineEditInfo.setOnClickListener {
            MineEditInfoActivity.start(requireActivity())
        }
        binding.mineAvatar.setOnClickListener {
            MineEditInfoActivity.start(requireActivity())
        }
    }

    /**
     * Maps each grid entry type to the screen it opens. Types with no branch fall into else and do
     * nothing.
     */
    private fun handleClick(item: MineAbility) {
        when (item.type) {
            AbilityType.SCORE -> {
                val credit = mySpace.credit
                UrlRouter.open(requireContext(), credit?.url)
            }

            AbilityType.INVITE -> WebviewActivity.start(
                getActivity(),
                "" + binding.getSpace()?.inviteUrl,
                false
            )

            AbilityType.INVITE_LIST -> openActivity(InviteDetailActivity::class.java)
            AbilityType.TASK -> WebviewActivity.start(getActivity(), "" + binding.getSpace()?.taskUrl, false)
            AbilityType.AUTHENTICATION -> openActivity(MineAuthActivity::class.java)
            AbilityType.LEVEL -> openActivity(MineLevelActivity::class.java)
            AbilityType.GODDESS -> openActivity(GoddessPrivilegeActivity::class.java)
            // The value 41 is passed to ChargeVipActivity unchanged.
            AbilityType.VIP -> ChargeVipActivity.start(
                requireActivity(),
                41
            )
            AbilityType.MESSAGE -> openActivity(AccostEditorActivity::class.java)

            AbilityType.HELLO -> openActivity(QuickRepliesActivity::class.java)
            AbilityType.DYNAMIC -> DynamicActivity.start(
                requireActivity()
            )

            AbilityType.SERVICE -> {
                WebviewActivity.start(getActivity(), "" + AppConfig.getInstance().getServiceUrl(), false)
            }

            // Clears the report tip both in the space and on the grid item, so the marker is gone
            // when the user comes back from the report center.
            AbilityType.REPORT -> {
                mySpace.reportTips = null
                for (ability in adapter?.data ?: emptyList<MineAbility>()) {
                    if (ability.type == AbilityType.REPORT) {
                        ability.showTips = false
                    }
                }
                adapter?.notifyDataSetChanged()
                openActivity(ReportCenterActivity::class.java)
            }

            AbilityType.SETTING -> openActivity(SettingActivity::class.java)
            AbilityType.INVITE_BIND -> InviteBindActivity.start(
                requireActivity()
            )

            else -> {}
        }
    }


    /**
     * 刷新邀请战况
     */
    private fun refreshInviteData() {
        // When offline, none of the three loads run and lastRefreshTime stays unchanged, so the
        // next onVisible tries again.
        if (!NetworkUtils.isConnected(context)) return

        // 查询邀请数据
        loadInviteReward()
        // 加载活动数据
        loadChargeActivity()
        // 加载广告位数据
        loadAds()
        binding.mineInviteView.refresh()
    }

    /**
     * 查询邀请数据
     */
    private fun loadInviteReward() {
        //  防止重复发送请求
        if (request?.isRunning == true) return
        // A new request object is made only after the previous one has finished.
        request = InviteRewardRequest(object : HttpCallBack<InviteReward?> {
            override fun callback(success: Boolean, result: InviteReward?, code: ResultCode?) {
                if (!success) {
                    ToastUtils.show(code?.msg)
                } else {
                    // Only a success moves the throttle time forward, so a failure is retried on
                    // the next visible call.
                    lastRefreshTime = System.currentTimeMillis()
                    reward = result
                    refreshRedIcon()
                    // A paused page gets its marquee from the next onVisible.
                    if (isResumed) startTimeMarquee()
                }
            }
        })
        Task.create(this).with(request).execute()
    }

    /**
     * 刷新推荐红标
     */
    private fun refreshRedIcon() {
        val countBean: WarningsAboutInviteesCountBean? =
            InviteWarningManager.getInstance().getInviteesCountBean()

        // A missing bean counts as 0. With count 2 the tip reads the new-message string and the
        // badge is on. With 0 the tip shows today's reward text.
        val count = countBean?.count ?: 0
        if (count > 0) { // 有预警
            binding.setInviteTips(getString(R.string.you_have_new_msg))
            updateBadge(true)
        } else {
            binding.setInviteTips(reward?.todayReward)
            updateBadge(false)
        }
    }

    private fun updateBadge(show: Boolean) {
    }


    private fun startTimeMarquee() {
        // The guard stops repeated calls from onVisible and loadInviteReward from stacking timers.
        if (inviteTimer == null) {
            val task = object : TimerTask() {
                override fun run() {
                    // TimerTask.run executes on the timer's own thread, so the binding update is
                    // posted to the view's thread.
                    binding.root.post { marquee() }
                }
            }

            inviteTimer = Timer("MINE_INVITE_TIMER")
            // First tick fires at once, then one every 4000 ms.
            inviteTimer?.schedule(task, 0, (4 * 1000).toLong())
        }
    }

    private fun marquee() {
        // With no reward or no marquee list yet, the text already shown stays as it is.
        val marquee = reward?.marquee ?: return

        if (marquee.isEmpty()) return
        // Resets an index left over from a longer earlier list. Example: index 5 with a new list
        // of size 3 becomes 0.
        if (marqueeNumber >= marquee.size || marqueeNumber < 0) {
            marqueeNumber = 0
        }
        val msg = marquee[marqueeNumber]
        binding.setMarquee(msg)
        // With 3 lines the ticks show indexes 0, 1, 2 and then start again at 0.
        marqueeNumber++
        if (marqueeNumber >= marquee.size) {
            marqueeNumber = 0
        }
    }

    private fun setMarquee() {
        // Only an empty list clears the text and stops the timer. A null list starts the timer,
        // and marquee then returns early on each tick.
        if (reward?.marquee?.isEmpty() == true) {
            binding.setMarquee(null)
            marqueeNumber = 0
            cancelTimer()
        } else {
            startTimeMarquee()
        }
    }

    private fun loadChargeActivity() {
        val chargeActivityRequest = ChargeActivityRequest(
            29, object : ResultListener<ChargeActivityBean> {
                override fun result(`object`: ChargeActivityBean?) {
                    // Text is shown only when the result exists and isDisplay is set; a failed
                    // request leaves the previous text in place.
                    if (`object` != null && `object`.isDisplay) {
                        binding.setChargeText(`object`.text)
                    } else {
                        binding.setChargeText(null)
                    }
                }

                override fun fail(code: ResultCode?) {

                }
            })
        Task.create(this).with(chargeActivityRequest).execute()
    }

    private fun loadAds() {
        Task.create(this)
            .with(
                AdsRequest(object : ResultListener<Ads?> {
                override fun result(`object`: Ads?) {
                    // A null result leaves the banner as it was. An empty list hides it, and a
                    // non-empty list shows it with these images, center-cropped.
                    if (`object` != null) {
                        if (!`object`.list!!.isEmpty()) {
                            binding.mineBanner.setScaleType(ImageView.ScaleType.CENTER_CROP)
                            binding.mineBanner.setVisibility(View.VISIBLE)
                            binding.mineBanner.setImages(`object`.list)
                        } else {
                            binding.mineBanner.setVisibility(View.GONE)
                        }
                    }
                }

                override fun fail(code: ResultCode?) {

                }
            }, 29)
            )
            .execute()
    }


    private fun loadTaskReward() {
        // Success binds the more-reward and auth-reward values; failure shows the error message as
        // a toast.
        MySpaceManager.fetchTaskReward { success, reward, code -> if (!success) { ToastUtils.show(code?.msg) } else { showReward(reward) } }
    }

    private fun loadMySpace(first: Boolean) {
        // On failure, or on success with no space, only the first load binds the cached space;
        // later loads keep what is already bound. A returned space replaces mySpace before
        // binding.
        MySpaceManager.fetchMySpace { ok, space, code -> if (!ok) { if (first) bindMySpace(); ToastUtils.show(code?.msg) } else {
            if (space != null) {
                mySpace = space; bindMySpace()
            } else if (first) { bindMySpace() } } }
    }

    private fun loadData(first: Boolean) {
        // When offline, the first load binds the cached space and later loads do nothing.
        if (!NetworkUtils.isConnected(context)) {
            if (first) bindMySpace()
            return
        }
        loadMySpace(first)
        // Task reward is loaded next to the space load, with no ordering between the two replies.
        loadTaskReward()
    }

    private fun showReward(reward: TaskReward?) {
        binding.setMoreReward(reward?.moreReward)
        binding.setAuthReward(reward?.authReward)
    }

    private fun bindMySpace() {
        // The data-binding variable is set first; the lines after it update views that the binding
        // does not drive, such as the avatar, the level icons and the gender and age view.
        binding.setSpace(mySpace)

        val vip = mySpace.vip
        // The VIP icon is shown only when isVip() returns 1; a null vip hides it.
        binding.mineIvVip.setVisibility(if (vip != null && vip.isVip() == 1) View.VISIBLE else View.GONE)

        ImageLoader.loadAvatar(mySpace.avatarSrc, binding.mineAvatar)
        binding.mineGender.setSelected(mySpace.isMale)
        LevelIconHelper.showLevel(binding.mineIvWealth, mySpace.userWealthLevel)
        LevelIconHelper.showLevel(binding.mineIvCharm, mySpace.userCharmLevel)
        GenderAgeHelper.bind(binding.mineGender, mySpace.gender, mySpace.age)
    }

    private fun openActivity(clazz: Class<*>) {
        // Uses the fragment's context to build an explicit intent for the given activity class.
        val intent = Intent(context, clazz)
        startActivity(intent)
    }
}
