/*
 * Tests UserSpaceActivity against the test backend: binding a user's page, follow, unfollow and
 * accost, the block tip and the error toast, the saved volume toggle, the blacklist menu entry,
 * and clamping of the photo wall after an edit. open builds the activity with the uid extra. has
 * reads the backend's follows, accosts or blocks list under the BackendServer lock and looks for
 * an entry from u100 to the given user.
 */
package com.bellenix.xunai.function.space

import account.AccountManager
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import backend.BackendServer
import com.bdlb.dekun.R
import com.bellenix.xunai.function.space.model.Photo
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import photocache.PhotoWallCache
import storage.PreferenceStore
import testsupport.TestSupport
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UserSpaceActivityTest {
    @Before
    fun setUp() = TestSupport.startBackend()

    private fun open(uid: String): UserSpaceActivity = Robolectric.buildActivity(
        UserSpaceActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), UserSpaceActivity::class.java).putExtra("uid", uid)
    ).setup().get()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun has(list: String, to: String) = synchronized(BackendServer) {
        BackendServer.state.getAsJsonArray(list).any { it.asJsonObject["from"].asString == "u100" && it.asJsonObject["to"].asString == to }
    }

    @Test
    fun opensAUserAndFollowsUnfollowsAndAccosts() {
        synchronized(BackendServer) { BackendServer.state.add("accosts", JsonArray()) }
        var accosted = false
        // Records the value passed to the static accost listener.
        UserSpaceActivity.setOnAccostListener { accosted = it }
        val a = open("u200")
        // Waits for both the name and the photo count, which reads 1/2 on the first of two photos.
        TestSupport.waitUntil { a.text(R.id.space_tv_nickname) == "Chen" && a.text(R.id.space_tv_photo_count) == "1/2" }
        assertTrue(a.findViewById<View>(R.id.space_v_gender).isSelected)
        val follow = a.findViewById<TextView>(R.id.space_btn_follow)
        assertEquals("关注", follow.text.toString())
        follow.performClick()
        TestSupport.waitUntil { follow.text.toString() == "已关注" }
        assertTrue(has("follows", "u200"))
        follow.performClick()
        TestSupport.waitUntil { follow.text.toString() == "关注" }
        assertFalse(has("follows", "u200"))
        a.findViewById<View>(R.id.space_btn_accost).performClick()
        TestSupport.waitUntil { accosted }
        assertTrue(has("accosts", "u200"))
        // After an accost, the accost button shows the chat label.
        assertEquals("私聊", a.text(R.id.space_btn_accost))
    }

    @Test
    fun blockedShowsTheTipOtherErrorsToast() {
        synchronized(BackendServer) {
            // A block from u200 to u100 makes u200's page show a tip dialog.
            BackendServer.state.getAsJsonArray("blocks").add(JsonParser.parseString("""{"from":"u200","to":"u100"}"""))
        }
        val a = open("u200")
        TestSupport.waitUntil { ShadowDialog.getLatestDialog() != null }
        val tip = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("对方已将你拉黑", tip.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Confirming the tip finishes the activity.
        tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestSupport.waitUntil { a.isFinishing }

        // An unknown uid toasts the server's message. The page is not finishing right after the
        // toast and is finishing once the main looper has advanced 300 ms.
        val b = open("u999")
        TestSupport.waitUntil { ShadowToast.getTextOfLatestToast() == "用户不存在" }
        assertFalse(b.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(b.isFinishing)
    }

    @Test
    fun volumeToggleIsSavedAndReadByTheNextPage() {
        var signedIn = false
        AccountManager.signIn(Any()) { signedIn = true }
        // Sign-in completes asynchronously, so the test waits for its callback before opening the
        // page.
        TestSupport.waitUntil { signedIn }
        val prefs = PreferenceStore.getInstance(RuntimeEnvironment.getApplication())
        val toggle = open("u300").findViewById<View>(R.id.space_iv_volume)
        // Shown for a signed-in user with video open, on a space with a video.
        TestSupport.waitUntil { toggle.visibility == View.VISIBLE }
        // The first click turns volume on and saves true under volumeEnable; a fresh page then
        // reads that value, and its click saves false.
        toggle.performClick()
        assertTrue(prefs.getBoolean("volumeEnable", false))
        open("u300").findViewById<View>(R.id.space_iv_volume).performClick()
        assertFalse(prefs.getBoolean("volumeEnable", true))
    }

    @Test
    fun blacklistEntryReadsAddOrRemoveByState() {
        val a = open("u200")
        // ViewModelProvider on the activity returns the same view model instance the page uses.
        val vm = ViewModelProvider(a)[UserSpaceViewModel::class.java]
        TestSupport.waitUntil { vm.getUserSpace() != null }
        fun entry(): TextView {
            a.findViewById<View>(R.id.space_iv_more).performClick()
            // The more-menu dialog is read by position; its second child is the blacklist entry.
            val list = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
            return list.getChildAt(1) as TextView
        }
        val add = entry()
        assertEquals("加入黑名单", add.text.toString())
        add.performClick()
        // The confirmation is a DialogFragment tagged add_blacklist, which appears asynchronously.
        TestSupport.waitUntil { a.supportFragmentManager.findFragmentByTag("add_blacklist") != null }
        val confirm = (a.supportFragmentManager.findFragmentByTag("add_blacklist") as DialogFragment).dialog as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The blocked state is read from the view model's loaded space, which changes once the
        // request answers.
        TestSupport.waitUntil { vm.getUserSpace()!!.isBlocked }
        assertTrue(has("blocks", "u200"))
        // Opening the menu again shows the entry text for the new state.
        val remove = entry()
        assertEquals("移出黑名单", remove.text.toString())
        remove.performClick()
        TestSupport.waitUntil { !vm.getUserSpace()!!.isBlocked }
        assertFalse(has("blocks", "u200"))
    }

    @Test
    fun editedPhotoWallClampsThePosition() {
        val a = open("u200")
        val wall = a.findViewById<ViewPager2>(R.id.space_photo_wall)
        // The space (which resets the counter to the first page) and the photo wall have both loaded.
        TestSupport.waitUntil { a.text(R.id.space_tv_nickname) == "Chen" && a.text(R.id.space_tv_photo_count) == "1/2" && a.supportFragmentManager.findFragmentByTag("f0") != null }
        // Moves to the second photo without animation.
        wall.setCurrentItem(1, false)
        TestSupport.waitUntil { a.text(R.id.space_tv_photo_count) == "2/2" }
        // The cache now holds one photo, so the wall shrinks from two pages to one.
        PhotoWallCache.getInstance().setPhotos(arrayListOf(Photo("files/avatar.png")))
        // Delivers RESULT_OK for request 206; the page must reload the wall from the cache and
        // move from position 1 to 0, giving 1/1.
        shadowOf(a).callOnActivityResult(206, Activity.RESULT_OK, null)
        TestSupport.waitUntil { wall.currentItem == 0 && a.text(R.id.space_tv_photo_count) == "1/1" }
    }
}
