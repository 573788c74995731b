/*
 * Tests the chat screen and ChatViewModel against the in-test ImSdk and backend: history loading
 * and sending, peer reads, incoming messages and the floating avatar on MainActivity, paging, time
 * labels, send failures, login retries, target switching and duplicate handling. setUp starts the
 * backend, resets ImSdk and signs in before each test. open starts ChatActivity through
 * ChatHelper.openChat from a host activity, while other tests drive a ChatViewModel directly.
 * Message lists are newest first, so index 0 holds the latest row.
 */
package com.bellenix.xunai.imui.ui.chat

import account.AccountManager
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.bdlb.dekun.R
import com.bellenix.xunai.base.MainActivity
import com.chaodong.im.ImSdk
import com.chaodong.im.message.ImMessage
import com.google.gson.JsonParser
import imdata.MessageEvent
import mf.ChatHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import testsupport.TestSupport

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    @Before
    fun setUp() {
        TestSupport.startBackend()
        ImSdk.reset()
        var done = false
        AccountManager.signIn(Any()) { done = true }
        TestSupport.waitUntil { done }
    }

    private fun open(uid: String): ChatActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ChatHelper.openChat(host, uid, "Chen", "files/avatar.png")
        // openChat only records an intent on the host, and the test builds the chat activity from
        // it.
        val intent = shadowOf(host).nextStartedActivity
        return Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
    }

    private fun rows(a: ChatActivity) = a.viewModel.uiState.value.messages

    private fun send(a: ChatActivity, text: String) {
        a.findViewById<EditText>(R.id.chat_input).setText(text)
        a.findViewById<View>(R.id.chat_send).performClick()
    }

    @Test
    fun opensWithHistoryAndSends() {
        ImSdk.deliver("u200", "hello")
        ImSdk.deliver("u200", "there")
        val a = open("u200")
        val list = a.findViewById<RecyclerView>(R.id.chat_list)
        TestSupport.waitUntil { list.adapter!!.itemCount == 2 }
        // Index 0 holds the newest message.
        assertEquals("there", rows(a)[0].message.content)
        send(a, "hi")
        // The sent row is awaited until its status is 2; its id must then no longer start with
        // local-.
        TestSupport.waitUntil { rows(a)[0].status.value == 2 }
        assertEquals(listOf("hi", "there", "hello"), rows(a).map { it.message.content })
        assertFalse(rows(a)[0].msgId.value.startsWith("local-"))
        ImSdk.peerRead("u200")
        // After the peer reads, the newest row's text gains a trailing check mark.
        TestSupport.waitUntil { (list.findViewHolderForAdapterPosition(0)!!.itemView as TextView).text.toString() == "hi ✓" }
    }

    @Test
    fun peerMessageAttachesAndShowsFloatingAvatar() {
        // A MainActivity destroyed before the chat opens must not show the floating avatar; only
        // the live one does.
        val closed = Robolectric.buildActivity(MainActivity::class.java).setup().destroy().get()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val a = open("u200")
        // Waits for the end of history, so ping arrives while the chat is already open.
        TestSupport.waitUntil { a.viewModel.uiState.value.isEnd }
        ImSdk.deliver("u200", "ping")
        val list = a.findViewById<RecyclerView>(R.id.chat_list)
        TestSupport.waitUntil { (list.findViewHolderForAdapterPosition(0)?.itemView as? TextView)?.text?.endsWith("ping") == true }
        val box = main.findViewById<ViewGroup>(R.id.main_floating_container)
        TestSupport.waitUntil { box.visibility == View.VISIBLE && (box.getChildAt(0) as ImageView).drawable != null }
        assertFalse(closed.findViewById<ViewGroup>(R.id.main_floating_container).isVisible)
    }

    @Test
    fun pageGrowsPastMessagesOfTheSameSecond() {
        // Forty-five messages all share the time 1000. loadMoreMessage is called on every poll
        // until all 45 are loaded, so paging must move past messages with one shared timestamp.
        repeat(45) { ImSdk.deliver("u200", "m$it", 1000) }
        val vm = ChatViewModel("u200")
        TestSupport.waitUntil {
            vm.loadMoreMessage()
            vm.uiState.value.messages.size == 45
        }
    }

    @Test
    fun timeLabelsOnLongGapAndEveryTenthMessage() {
        ImSdk.deliver("u200", "old", 0)
        // One message at time 0, then eleven from 101000 to 111000, one second apart. Newest
        // first, indices 9, 10 and 11 are m2, m1 and old, and old to m1 is the 101-second gap.
        for (i in 1..11) ImSdk.deliver("u200", "m$i", 100_000L + i * 1000)
        val vm = ChatViewModel("u200")
        vm.loadMoreMessage()
        TestSupport.waitUntil { vm.uiState.value.isEnd }
        val items = vm.uiState.value.messages
        assertEquals(listOf(9, 10, 11), items.indices.filter { items[it].showTime.value })
    }

    @Test
    fun sendFailureCodeThreeRemovesRowAndTwoShowsServerText() {
        val gone = open("u999")
        send(gone, "x")
        // Sending to the unknown u999 removes the row and shows a generic error toast.
        TestSupport.waitUntil { ShadowToast.getTextOfLatestToast() == "消息出现错误" }
        assertEquals(0, rows(gone).size)
        // A block from u200 makes the send fail with the server's own text and leaves the row at
        // status 5.
        BackendServer.state.getAsJsonArray("blocks").add(JsonParser.parseString("{\"from\":\"u200\",\"to\":\"u100\"}"))
        val blocked = open("u200")
        send(blocked, "y")
        TestSupport.waitUntil { ShadowToast.getTextOfLatestToast() == "对方拒收了你的消息" }
        assertEquals(5, rows(blocked)[0].status.value)
        // The failed row keeps its id, so the same message arriving again reuses that row.
        val failed = rows(blocked)[0]
        val count = rows(blocked).size
        blocked.viewModel.onEvent(MessageEvent.Received(listOf(failed.message)))
        assertEquals(count, rows(blocked).size)
        assertSame(failed, rows(blocked)[0])
    }

    @Test
    fun loginIsRetriedThreeTimesThenGivenUp() {
        // While signed out, four sends yield only three toasts, one utilcode log line and no kept
        // row.
        AccountManager.signOut()
        val a = open("u200")
        repeat(4) { send(a, "z") }
        TestSupport.waitUntil { true }
        assertEquals(3, ShadowToast.shownToastCount())
        assertEquals(1, ShadowLog.getLogsForTag("utilcode").size)
        assertEquals(0, rows(a).size)
    }

    @Test
    fun staleHistoryDroppedAfterSwitchTarget() {
        ImSdk.deliver("u200", "a")
        ImSdk.deliver("u300", "b")
        val vm = ChatViewModel("u200")
        vm.loadMoreMessage()
        // Switching right after the first load starts means any u200 history that lands later must
        // be dropped.
        vm.switchTarget("u300")
        TestSupport.waitUntil {
            vm.loadMoreMessage()
            vm.uiState.value.messages.isNotEmpty()
        }
        assertEquals("b", vm.uiState.value.messages.single().message.content)
    }

    @Test
    fun duplicateIdsRemovedAndChangesOfOtherChatsSkipped() {
        val vm = ChatViewModel("u200")
        val m = ImMessage("s1", "u200", "hi", false, 1000)
        // The same id received twice keeps a single row.
        vm.onEvent(MessageEvent.Received(listOf(m)))
        vm.onEvent(MessageEvent.Received(listOf(m)))
        assertEquals(1, vm.uiState.value.messages.size)
        // A batch that starts with another chat's message still updates this chat's one.
        val changed = ImMessage("s1", "u200", "hi", false, 1000).apply { status = 2 }
        vm.onEvent(MessageEvent.Changed(listOf(ImMessage("s2", "u300", "b", false, 1000), changed)))
        assertEquals(2, vm.uiState.value.messages.single().status.value)
    }
}
