/*
 * Builds the launcher screen. It wires the floating avatar and the notice banner, then signs in,
 * and only inside the sign-in callback does it run the environment check, show the convention
 * dialog, start the config load and IM login, and build the two-tab pager. Because onEvent is a
 * public @Subscribe method, the superclass registers this activity on the event bus, so
 * invite-warning events reach the banner controller.
 */
package com.bellenix.xunai.base

import account.AccountManager
import android.os.Bundle
import android.view.ViewGroup
import android.view.ViewStub
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.ui.ConventionDialog
import app.ui.FloatingAvatarView
import app.ui.NoticeBannerController
import app.ui.RiskEnvironmentChecker
import com.bdlb.dekun.R
import com.bellenix.module_base.view.SystemBarTintActivity
import com.bellenix.xunai.function.home.HomeFragment
import com.bellenix.xunai.function.mine.InviteWarningManager
import com.bellenix.xunai.function.mine.MineFragment
import com.bellenix.xunai.function.mine.bean.WarningsAboutInviteesCountBean
import com.bellenix.xunai.imui.ImUi
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import config.AppConfig
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The launcher: signs in, runs the start checks, then shows the home and Me tabs.
 */
class MainActivity : SystemBarTintActivity() {
    private lateinit var floatingContainer: ViewGroup
    private lateinit var floatingAvatarView: FloatingAvatarView
    private lateinit var noticeBannerController: NoticeBannerController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        floatingContainer = findViewById(R.id.main_floating_container)
        floatingAvatarView = FloatingAvatarView(this)
        floatingAvatarView.parentContainer = floatingContainer
        noticeBannerController = NoticeBannerController(
            this, findViewById<ViewStub>(R.id.main_notice_stub), findViewById(R.id.main_unread_count)
        )
        // The pager is not built until this callback runs, so the tabs appear only after sign-in
        // has answered.
        AccountManager.signIn(this) { onSignedIn() }
    }

    private fun onSignedIn() {
        RiskEnvironmentChecker.checkEnvironment(this)
        // If the activity is finishing by now, the dialog, IM login, pager and warning refresh are
        // all skipped.
        if (isFinishing) return
        ConventionDialog(this, getString(R.string.convention_url)).show()
        // The Me tab reads the config when it is created, so it starts loading now.
        AppConfig.getInstance()
        // Incoming messages reach the app (and the floating avatar) once IM is logged in.
        ImUi.getInstance().login()
        val pager = findViewById<ViewPager2>(R.id.main_pager)
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 2

            override fun createFragment(position: Int): Fragment =
                if (position == 0) HomeFragment() else MineFragment()
        }
        // Indexed by pager position, so it must match createFragment's order: 0 is home and 1 is
        // Me.
        val titles = intArrayOf(R.string.tab_home, R.string.tab_mine)
        TabLayoutMediator(findViewById<TabLayout>(R.id.main_tabs), pager) { tab, position ->
            tab.setText(titles[position])
        }.attach()
        InviteWarningManager.getInstance().refresh()
    }

    /**
     * MAIN thread mode lets the controller touch views even when the event is posted from another
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: WarningsAboutInviteesCountBean) {
        noticeBannerController.onWarningUpdate(event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released after super.onDestroy, which has already unregistered from the bus and
        // dismissed the loading dialog.
        floatingAvatarView.release()
    }

    fun setFloatingAvatarVisible(visible: Boolean) {
        floatingContainer.isVisible = visible
    }
}
