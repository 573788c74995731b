/*
 * Robolectric tests of MainActivity start-up against the local BackendServer. They cover the
 * invite-warning banner and its badge offset, the once-only convention dialog, and the risk
 * checks. Those checks sign out and finish on developer mode or an enabled generic accessibility
 * service, unless the user is exempt or the channel is 338. Each test starts signed out; backend
 * state is edited under the BackendServer lock, and then launch or refreshWarning picks it up.
 */
package app.ui

import account.AccountManager
import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.provider.Settings
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.TextView
import backend.BackendServer
import com.bdlb.dekun.R
import com.bellenix.xunai.base.MainActivity
import com.bellenix.xunai.function.mine.InviteWarningManager
import com.bellenix.xunai.function.webview.WebviewActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.TestSupport

@RunWith(RobolectricTestRunner::class)
class ShellTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Toast text shown after a risk sign-out; assertLoggedOut compares the latest toast against
     * it.
     */
    private val riskToast = "检测到有第三方插件，无法登录"

    @Before
    fun setUp() {
        // Signing out makes each launch start with no current user.
        TestSupport.startBackend()
        AccountManager.signOut()
    }

    private fun launch(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Returns once a user is signed in or the activity is finishing, so callers can assert
        // either outcome.
        TestSupport.waitUntil { AccountManager.getUser().uid != null || activity.isFinishing }
        return activity
    }

    /**
     * Replaces any earlier inviteWarning entry, holding the BackendServer lock as the other state
     * edits in these tests do.
     */
    private fun setWarning(count: Int, eventTime: Long, content: String) = synchronized(BackendServer) {
        BackendServer.state.add("inviteWarning", JsonObject().apply {
            addProperty("count", count)
            addProperty("eventTime", eventTime)
            addProperty("content", content)
            addProperty("title", "查看")
            addProperty("url", "http://127.0.0.1:18765/files/convention.html")
        })
    }

    private fun refreshWarning(eventTime: Long) {
        InviteWarningManager.getInstance().refresh()
        // Waiting for the bean's eventTime shows that the refresh arrived. The wait also passes
        // for the older time 150, so that event is stored even though the banner stays hidden.
        TestSupport.waitUntil { InviteWarningManager.getInstance().getInviteesCountBean()?.eventTime == eventTime }
    }

    /**
     * Pops the next started activity and returns its EXTRA_URL only for WebviewActivity; any other
     * activity, or none, gives null.
     */
    private fun startedPage(activity: MainActivity): String? =
        shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == WebviewActivity::class.java.name }
            ?.getStringExtra(WebviewActivity.EXTRA_URL)

    @Test
    fun warningShowsBannerAndLaterUpdatesFollowEventTime() {
        setWarning(2, 100, "2位邀请用户异常")
        val activity = launch()
        TestSupport.waitUntil { activity.findViewById<TextView>(R.id.content_text)?.text == "2位邀请用户异常" }
        // The banner is the grandparent of the content text.
        val banner = activity.findViewById<View>(R.id.content_text).parent.parent as View
        val badge = activity.findViewById<View>(R.id.main_unread_count)
        assertEquals("查看", activity.findViewById<TextView>(R.id.title_text).text)
        assertTrue(banner.isShown)
        assertTrue(badge.translationY > 0f)

        setWarning(0, 200, "")
        refreshWarning(200)
        assertFalse(banner.isShown)
        // An older event is dropped.
        setWarning(3, 150, "旧")
        refreshWarning(150)
        assertFalse(banner.isShown)
        // A newer one shows again; its title opens the page and hides the banner; close hides it too.
        // Each hide puts the unread badge back up.
        setWarning(1, 300, "新")
        refreshWarning(300)
        assertTrue(banner.isShown)
        activity.findViewById<View>(R.id.title_text).performClick()
        assertEquals("http://127.0.0.1:18765/files/convention.html", startedPage(activity))
        assertFalse(banner.isShown)
        assertEquals(0f, badge.translationY)
        setWarning(1, 400, "再")
        refreshWarning(400)
        assertTrue(badge.translationY > 0f)
        activity.findViewById<View>(R.id.close_button).performClick()
        assertFalse(banner.isShown)
        assertEquals(0f, badge.translationY)
    }

    @Test
    fun conventionDialogShowsOnceAndDetailsOpenTheUrl() {
        val activity = launch()
        val dialog = ShadowDialog.getLatestDialog() as ConventionDialog
        assertTrue(dialog.isShowing)
        val buttons = ArrayList<View>()
        // Found by its visible text; single fails unless exactly one view matches.
        dialog.window!!.decorView.findViewsWithText(buttons, app.getString(R.string.view_details), View.FIND_VIEWS_WITH_TEXT)
        buttons.single().performClick()
        assertEquals(app.getString(R.string.convention_url), startedPage(activity))
        assertFalse(dialog.isShowing)
        activity.finish()

        AccountManager.signOut()
        launch()
        // getShownDialogs counts every dialog shown in this test, so 1 means the relaunch showed
        // none.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }

    // Written where the checker reads it (Robolectric does not move the key to Global as devices do).
    private fun developerMode() =
        Settings.Secure.putInt(app.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1)

    @Test
    fun exemptUserSeesNoDialogAndSkipsRiskChecks() {
        synchronized(BackendServer) { BackendServer.user("u100").addProperty("exempt", true) }
        developerMode()
        val activity = launch()
        assertFalse(activity.isFinishing)
        assertTrue(ShadowDialog.getShownDialogs().isEmpty())
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun developerModeLogsOut() {
        developerMode()
        assertLoggedOut(launch())
    }

    private fun enableGenericService() {
        val manager = app.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        shadowOf(manager).setEnabledAccessibilityServiceList(
            listOf(AccessibilityServiceInfo().apply { feedbackType = AccessibilityServiceInfo.FEEDBACK_GENERIC })
        )
    }

    @Test
    fun enabledGenericAccessibilityServiceLogsOut() {
        enableGenericService()
        assertLoggedOut(launch())
    }

    @Test
    fun channel338SkipsRiskChecks() {
        enableGenericService()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .applicationInfo!!.metaData.putInt("CHANNEL", 338)
        val activity = launch()
        assertFalse(activity.isFinishing)
        assertEquals("u100", AccountManager.getUser().uid)
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    /**
     * A risk sign-out finishes the activity, clears the uid and shows riskToast, with no dialog
     * shown, not even the convention dialog.
     */
    private fun assertLoggedOut(activity: MainActivity) {
        assertTrue(activity.isFinishing)
        assertNull(AccountManager.getUser().uid)
        assertEquals(riskToast, ShadowToast.getTextOfLatestToast())
        assertTrue(ShadowDialog.getShownDialogs().isEmpty())
    }
}
