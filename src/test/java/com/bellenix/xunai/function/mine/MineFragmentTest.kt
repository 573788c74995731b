/*
 * Tests the Me page (MineFragment) against the test backend: the profile binding, the order of the
 * ability cells and what each one opens, the invite marquee, the reload interval of the invite
 * reward, the invitee warning tip, removal of the invite-bind cell, and offline binding from a
 * space fetched earlier. Activities are started through start, which records each controller so
 * tearDown can pause them all. launch hosts a bare MineFragment in a plain AppCompatActivity; the
 * first test instead reaches the page through MainActivity's pager. cell waits for the ability
 * list to fill and finds a cell by the index of its type in the adapter data.
 */
package com.bellenix.xunai.function.mine

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import backend.BackendServer
import com.bdlb.dekun.R
import com.bellenix.xunai.base.MainActivity
import com.bellenix.xunai.function.charge.ChargeVipActivity
import com.bellenix.xunai.function.mine.activity.DynamicActivity
import com.bellenix.xunai.function.mine.activity.InviteBindActivity
import com.bellenix.xunai.function.mine.adapter.MineAbilityAdapter
import com.bellenix.xunai.function.mine.bean.AbilityType
import com.bellenix.xunai.function.mine.bean.AbilityType.*
import com.bellenix.xunai.function.report.ReportCenterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testsupport.TestSupport
import user.MySpaceManager

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {
    /**
     * Every controller started through start, kept so tearDown can pause them.
     */
    private val controllers = ArrayList<ActivityController<*>>()

    @Before
    fun setUp() = TestSupport.startBackend()

    @After
    fun tearDown() = controllers.forEach { it.pause() } // stops the marquee timers

    private fun <T : AppCompatActivity> start(c: ActivityController<T>): T = c.setup().get().also { controllers.add(c) }

    private fun launch(): Pair<ActivityController<AppCompatActivity>, MineFragment> {
        val c = Robolectric.buildActivity(AppCompatActivity::class.java)
        val f = MineFragment()
        // commitNow attaches the fragment synchronously, so requireView works as soon as launch
        // returns.
        start(c).supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        return c to f
    }

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()
    private fun list(v: View) = v.findViewById<RecyclerView>(R.id.mine_ability_list)
    private fun types(v: View) = (list(v).adapter as MineAbilityAdapter).data.map { it.type }

    private fun cell(v: View, type: AbilityType): View {
        TestSupport.waitUntil { list(v).childCount > 0 }
        // indexOf returns -1 for a missing type, which gives no view holder and fails on the
        // non-null assertion.
        return list(v).findViewHolderForAdapterPosition(types(v).indexOf(type))!!.itemView
    }

    /**
     * Reads the shared backend state without the lock; callers that change it wrap the call in
     * synchronized.
     */
    private fun mine() = BackendServer.state.getAsJsonObject("mine")

    private fun cacheSpace() {
        var done = false
        // Runs one fetch of the user's own space and waits for its callback, so the test continues
        // with the space already fetched.
        MySpaceManager.fetchMySpace { _, _, _ -> done = true }
        TestSupport.waitUntil { done }
    }

    @Test
    fun meTabBindsSpaceOpensCellsAndWalksMarquee() {
        val activity = start(Robolectric.buildActivity(MainActivity::class.java))
        val pager = activity.findViewById<ViewPager2>(R.id.main_pager)
        TestSupport.waitUntil { pager.adapter != null }
        // Switches to the second tab; the VIP icon becoming visible is taken as the sign that the
        // space has bound.
        pager.currentItem = 1
        TestSupport.waitUntil { activity.findViewById<View>(R.id.mine_iv_vip)?.visibility == View.VISIBLE }
        // rootView is the whole window's view tree, so the helpers can find Me page views from it.
        val v = activity.findViewById<View>(R.id.mine_ability_list).rootView
        assertEquals("Lin", text(v, R.id.mine_tv_nickname))
        // The expected order of the ability cells for this backend user; cell() relies on it to
        // find positions.
        assertEquals(listOf(AUTHENTICATION, LEVEL, HELLO, DYNAMIC, SERVICE, REPORT, GODDESS, INVITE_BIND, VIP, SETTING), types(v))

        cell(v, DYNAMIC).performClick()
        assertEquals(DynamicActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        cell(v, VIP).performClick()
        val vip = shadowOf(activity).nextStartedActivity
        assertEquals(ChargeVipActivity::class.java.name, vip.component!!.className)
        // The VIP cell passes 41 as the source extra.
        assertEquals(41, vip.getIntExtra("source", 0))

        // The marquee shows one entry and then moves to the next, so the two waits together check
        // that it advances.
        TestSupport.waitUntil { text(v, R.id.mine_tv_marquee) == "Chen 邀请好友获得 10 金币" }
        TestSupport.waitUntil { text(v, R.id.mine_tv_marquee) == "Mei 邀请好友获得 20 金币" }
    }

    @Test
    fun inviteDataReloadsOnlyAfterThirtySeconds() {
        val (c, f) = launch()
        val v = f.requireView()
        // an answer that lands while paused starts no marquee until the page is back
        c.pause()
        // The invite reward still binds while the page is paused; only the marquee stays empty
        // until resume.
        TestSupport.waitUntil { text(v, R.id.mine_tv_invite_tips) == "今日邀请奖励 12 金币" }
        assertEquals("", text(v, R.id.mine_tv_marquee))
        c.resume()
        TestSupport.waitUntil { text(v, R.id.mine_tv_marquee) == "Chen 邀请好友获得 10 金币" }
        synchronized(BackendServer) {
            // Changes both the reward text and the nickname, so one pause and resume shows which
            // of the two reloads.
            mine().getAsJsonObject("inviteReward").addProperty("todayReward", "今日邀请奖励 20 金币")
            BackendServer.user("u100").addProperty("nickName", "Lin2")
        }
        c.pause().resume()
        // the space reloads on every visible; the invite reward does not
        TestSupport.waitUntil { text(v, R.id.mine_tv_nickname) == "Lin2" }
        // The sleep gives a reload time to answer before the reward text is checked to be
        // unchanged.
        Thread.sleep(200)
        TestSupport.waitUntil { true }
        assertEquals("今日邀请奖励 12 金币", text(v, R.id.mine_tv_invite_tips))

        // Sets lastRefreshTime 30001 ms into the past through reflection, one millisecond beyond
        // thirty seconds, so the next resume reloads the reward.
        MineFragment::class.java.getDeclaredField("lastRefreshTime").apply { isAccessible = true }
            .setLong(f, System.currentTimeMillis() - 30_001)
        c.pause().resume()
        TestSupport.waitUntil { text(v, R.id.mine_tv_invite_tips) == "今日邀请奖励 20 金币" }
    }

    @Test
    fun inviteeWarningShowsNewMessageTip() {
        val v = launch().second.requireView()
        TestSupport.waitUntil { text(v, R.id.mine_tv_invite_tips) == "今日邀请奖励 12 金币" }
        // Sets the warning count on the backend and asks the manager to refresh. A count of 2
        // replaces the reward with the new-message tip, and 0 brings the reward text back.
        fun warn(count: Int) {
            synchronized(BackendServer) { BackendServer.state.getAsJsonObject("inviteWarning").addProperty("count", count) }
            InviteWarningManager.getInstance().refresh()
        }
        warn(2)
        TestSupport.waitUntil { text(v, R.id.mine_tv_invite_tips) == "你有新消息" }
        warn(0)
        TestSupport.waitUntil { text(v, R.id.mine_tv_invite_tips) == "今日邀请奖励 12 金币" }
    }

    @Test
    fun boundInviterRemovesInviteBindCell() {
        val (c, f) = launch()
        val v = f.requireView()
        cell(v, INVITE_BIND).performClick()
        // Robolectric does not launch the started activity itself, so the bind screen is built
        // from the intent the cell click produced.
        val bind = start(Robolectric.buildActivity(InviteBindActivity::class.java, shadowOf(c.get()).nextStartedActivity))
        // The form is read by position: the first child is the inviter id field and the second is
        // the submit control.
        val form = bind.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout
        (form.getChildAt(0) as EditText).setText("u200")
        form.getChildAt(1).performClick()
        // After binding to u200, the Me page drops the invite-bind cell and the bind screen
        // finishes.
        TestSupport.waitUntil { INVITE_BIND !in types(v) }
        assertEquals(true, bind.isFinishing)
    }

    @Test
    fun reportCellClearsItsTip() {
        // The space is fetched before launch, and the report cell's tip is then expected to be
        // visible with no wait.
        cacheSpace()
        val (c, f) = launch()
        val v = f.requireView()
        val tip = { cell(v, REPORT).findViewById<View>(R.id.mine_item_tips).visibility }
        assertEquals(View.VISIBLE, tip())
        cell(v, REPORT).performClick()
        assertEquals(ReportCenterActivity::class.java.name, shadowOf(c.get()).nextStartedActivity.component!!.className)
        // Opening the report centre clears the tip; the test waits for it to become GONE.
        TestSupport.waitUntil { tip() == View.GONE }
    }

    @Test
    fun offlineFirstLoadBindsCachedSpace() {
        cacheSpace()
        // The nickname changes on the backend after the fetch, so the old name on screen shows
        // that the earlier copy was bound.
        synchronized(BackendServer) { BackendServer.user("u100").addProperty("nickName", "Lin2") }
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Null active network info makes the device appear offline to code that checks it.
        shadowOf(cm).setActiveNetworkInfo(null)
        val v = launch().second.requireView()
        // The VIP icon and the gender text are asserted with no wait, so they must come from the
        // copy fetched earlier.
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.mine_iv_vip).visibility)
        assertEquals("24", text(v, R.id.mine_gender))
        // The sleep gives any late network answer time to arrive; the nickname must still be the
        // earlier one.
        Thread.sleep(200)
        TestSupport.waitUntil { true }
        assertEquals("Lin", text(v, R.id.mine_tv_nickname))
    }
}
