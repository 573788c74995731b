/*
 * Tests QuickRepliesActivity: refreshing the reference text, recording through AudioRecordView and
 * saving a quick reply to the test backend, null output when nothing is recorded, and keeping the
 * current text when a load fails. setUp starts the backend, builds the activity and waits for the
 * first reference text, so every test starts from that text. The audio fragment is looked up in
 * the container each time it is needed.
 */
package com.bellenix.xunai.function.quickreply

import android.view.MotionEvent
import android.widget.TextView
import backend.BackendServer
import bh.ReplyOutputProvider
import com.bdlb.dekun.R
import com.bellenix.xunai.function.quickreply.panel.audio.AudioRecordView
import com.bellenix.xunai.function.quickreply.panel.audio.NewAudioReplyFragment
import com.google.gson.JsonArray
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import testsupport.TestSupport

@RunWith(RobolectricTestRunner::class)
class QuickRepliesActivityTest {
    private lateinit var activity: QuickRepliesActivity
    private val content get() = activity.findViewById<TextView>(R.id.content_text)

    @Before
    fun setUp() {
        TestSupport.startBackend()
        activity = Robolectric.buildActivity(QuickRepliesActivity::class.java).setup().get()
        TestSupport.waitUntil { content.text.toString() == "你好呀，今天过得怎么样？" }
    }

    private fun fragment() =
        activity.supportFragmentManager.findFragmentById(R.id.quick_replies_container) as NewAudioReplyFragment

    private fun clickRefresh() = activity.findViewById<TextView>(R.id.refresh_button).performClick()

    @Test
    fun refreshThenRecordAndSave() {
        clickRefresh()
        TestSupport.waitUntil { content.text.toString() == "刚看到你的照片，笑容好治愈。" }
        val recorder = activity.findViewById<AudioRecordView>(R.id.audio_record_view)
        // The down event starts recording into recorder.file; the test then writes four bytes into
        // that file itself.
        recorder.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        val audio = byteArrayOf(1, 2, 3, 4)
        recorder.file.writeBytes(audio)
        // The up event at 3200 ms, after the down at 0 ms, ends the recording; the saved reply
        // reports it as 3 seconds.
        recorder.dispatchTouchEvent(MotionEvent.obtain(0, 3200, MotionEvent.ACTION_UP, 0f, 0f, 0))
        assertTrue(fragment().hasOutput())
        activity.findViewById<TextView>(R.id.quick_replies_save).performClick()
        TestSupport.waitUntil { ShadowToast.getTextOfLatestToast() == "已保存" }
        val reply = synchronized(BackendServer) { BackendServer.state.getAsJsonArray("quickReplies").single().asJsonObject }
        assertEquals(3, reply["fileSeconds"].asInt)
        // The uploaded file must hold exactly the bytes that were written.
        assertArrayEquals(audio, BackendServer.file(reply["fileName"].asString))
        val fragment = fragment()
        // Detaching the fragment clears its output.
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        assertFalse(fragment.hasOutput())
    }

    @Test
    fun noRecordingGivesNullAtOnce() {
        var called = false
        var output: ReplyOutputProvider.Output? = null
        // With no recording, the callback runs with null before requestOutput returns.
        fragment().requestOutput { called = true; output = it }
        assertTrue(called)
        assertNull(output)
        activity.findViewById<TextView>(R.id.quick_replies_save).performClick()
        assertEquals("还没有录音", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun failedLoadKeepsLastText() {
        // An empty reference list makes the refresh fail; a log line under the view model's tag
        // marks when it has finished.
        synchronized(BackendServer) { BackendServer.state.add("replyReferences", JsonArray()) }
        clickRefresh()
        TestSupport.waitUntil { ShadowLog.getLogsForTag("NewAudioReplyViewModel").isNotEmpty() }
        assertEquals("你好呀，今天过得怎么样？", content.text.toString())
    }
}
