/*
 * Drives the home list inside MainActivity against the test backend. It checks row binding, the
 * accost button, opening a user's space, voice-signature playback and autoplay of the visible
 * video. setUp starts the backend, registers media info for the two remote files so
 * ShadowMediaPlayer can prepare them, and records every player created into players. launch seeds
 * an empty accosts list and optional field overrides on u200 under the BackendServer lock, then
 * waits until the home fragment's RecyclerView has three children. The row helpers read list, so
 * launch must run before any of them.
 */
package com.bellenix.xunai.function.home

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.bdlb.dekun.R
import com.bellenix.xunai.base.MainActivity
import com.bellenix.xunai.function.home.adapter.HomeAdapter
import com.bellenix.xunai.function.space.UserSpaceActivity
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import testsupport.TestSupport

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    private lateinit var activity: MainActivity
    private lateinit var list: RecyclerView
    /**
     * Cast on every read, so it follows whatever adapter the list holds at that moment.
     */
    private val adapter get() = list.adapter as HomeAdapter
    /**
     * Filled by the ShadowMediaPlayer create listener; the video test counts it to tell whether a
     * new player was made.
     */
    private val players = ArrayList<MediaPlayer>()

    @Before
    fun setUp() {
        TestSupport.startBackend()
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
        // Registers a 60000 ms duration and a zero preparation delay for each of the two file
        // URLs, so players pointed at them can prepare.
        for (f in listOf("voice.wav", "video.mp4")) ShadowMediaPlayer.addMediaInfo(
            DataSource.toDataSource("http://127.0.0.1:18765/files/$f"), ShadowMediaPlayer.MediaInfo(60000, 0)
        )
    }

    // Rows: 0 = u200, 1 = ad, 2 = u300.
    private fun launch(vararg userFields: Pair<String, String>) {
        // The backend state is shared with the server thread, so edits happen under its lock. Each
        // value is parsed as JSON, so a string value must carry its own quotes, as the empty
        // signature in the voice test does.
        synchronized(BackendServer) {
            BackendServer.state.add("accosts", JsonArray())
            userFields.forEach { (k, v) -> BackendServer.user("u200").add(k, JsonParser.parseString(v)) }
        }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestSupport.waitUntil {
            // Returning false keeps waiting while the fragment or its view is missing; list is
            // reassigned on every poll until three rows are laid out.
            list = activity.supportFragmentManager.fragments.firstOrNull { it is HomeFragment }?.view as? RecyclerView
                ?: return@waitUntil false
            list.childCount == 3
        }
    }

    /**
     * Fails on the non-null assertion if that position has no laid-out view holder.
     */
    private fun row(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
    private fun text(i: Int, id: Int) = row(i).findViewById<TextView>(id)
    private fun shown(i: Int, id: Int) = row(i).findViewById<View>(id).visibility == View.VISIBLE
    private fun voice(i: Int) = text(i, R.id.home_voice_sign).text.toString()

    @Test
    fun homeTabBindsRowsAccostsAndOpensTheSpace() {
        launch("voiceSignature" to """{"src": "files/voice.wav", "duration": 3}""")
        assertEquals("Chen", text(0, R.id.home_tv_name).text)
        assertEquals("28岁", text(0, R.id.home_tv_info).text)
        // A text signature wins over a voice.
        assertEquals("Weekend hiker", text(0, R.id.home_tv_sign).text)
        assertFalse(shown(0, R.id.home_voice_sign))
        assertEquals(R.drawable.icon_gender_male,
            shadowOf(row(0).findViewById<ImageView>(R.id.home_iv_gender).drawable).createdFromResId)
        assertEquals(R.drawable.icon_gender_female,
            shadowOf(row(2).findViewById<ImageView>(R.id.home_iv_gender).drawable).createdFromResId)
        assertFalse(shown(2, R.id.home_tv_sign))
        // Row 2 has no text signature, so it shows its voice label instead, with the play mark and
        // 5 as the seconds.
        assertEquals("▶ 5\"", voice(2))
        assertTrue(shown(0, R.id.home_btn_accost) && !shown(0, R.id.home_btn_chat))

        row(0).findViewById<View>(R.id.home_btn_accost).performClick()
        // The accost is asynchronous, so the chat button is awaited before the backend is read;
        // u200 must then be the first accost target.
        TestSupport.waitUntil { shown(0, R.id.home_btn_chat) }
        assertFalse(shown(0, R.id.home_btn_accost))
        assertEquals("u200", synchronized(BackendServer) { BackendServer.state.getAsJsonArray("accosts")[0].asJsonObject["to"].asString })

        // Tapping the whole row starts UserSpaceActivity with the row's uid in the uid extra.
        row(2).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(UserSpaceActivity::class.java.name, intent.component!!.className)
        assertEquals("u300", intent.getStringExtra("uid"))
        // An accost made on that page refreshes the row.
        val space = Robolectric.buildActivity(UserSpaceActivity::class.java, intent).setup().get()
        // Waits for the space's accost button to become enabled before clicking it.
        TestSupport.waitUntil { space.findViewById<View>(R.id.space_btn_accost).isEnabled }
        space.findViewById<View>(R.id.space_btn_accost).performClick()
        TestSupport.waitUntil { shown(2, R.id.home_btn_chat) }
        assertFalse(shown(2, R.id.home_btn_accost))
    }

    @Test
    fun alreadyAccostedAnswerShowsChat() {
        launch()
        // Seeded after launch, so the row was bound without an accost and still shows the accost
        // button. The click then meets an accost that already exists, and the row must still
        // switch to chat.
        synchronized(BackendServer) { BackendServer.state.add("accosts", JsonParser.parseString("""[{"from": "u100", "to": "u200"}]""")) }
        row(0).findViewById<View>(R.id.home_btn_accost).performClick()
        TestSupport.waitUntil { shown(0, R.id.home_btn_chat) }
        assertFalse(shown(0, R.id.home_btn_accost))
        // The row keeps the chat button when it is bound again.
        adapter.notifyItemChanged(0)
        // Waits for the relayout requested by the change notification, so row 0 has been bound
        // again before its buttons are read.
        TestSupport.waitUntil { !list.isLayoutRequested }
        assertTrue(shown(0, R.id.home_btn_chat) && !shown(0, R.id.home_btn_accost))
    }

    @Test
    fun tappingThePlayingVoiceStopsItAndAnotherRowSwitches() {
        // An empty text signature makes row 0 show its voice label, so rows 0 and 2 both have a
        // playable voice.
        launch("signature" to "\"\"", "voiceSignature" to """{"src": "files/voice.wav", "duration": 3}""")
        val voice0 = row(0).findViewById<View>(R.id.home_voice_sign)
        voice0.performClick()
        // Each tap is checked on both the label's leading mark and the adapter's videoPlayer
        // state.
        assertTrue(voice(0).startsWith("❚❚") && adapter.videoPlayer!!.isPlaying)
        voice0.performClick()
        assertTrue(voice(0).startsWith("▶") && !adapter.videoPlayer!!.isPlaying)
        // A third tap plays row 0 again. Tapping row 2 must then reset row 0's label and leave the
        // player playing row 2.
        voice0.performClick()
        row(2).findViewById<View>(R.id.home_voice_sign).performClick()
        assertTrue(voice(0).startsWith("▶") && voice(2).startsWith("❚❚") && adapter.videoPlayer!!.isPlaying)
    }

    @Test
    fun visibleVideoKeepsPlayingAndNothingStartsWhileBusy() {
        launch()
        // The list's load started u300's video.
        TestSupport.waitUntil { players.isNotEmpty() }
        // single() fails if loading the list made more than one player.
        val video = players.single()
        TestSupport.waitUntil { shadowOf(video).state == ShadowMediaPlayer.State.STARTED }
        // Calling this while the same video plays must create no second player and leave the first
        // one started.
        adapter.playVisibleVideo()
        assertEquals(listOf(video), players)
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(video).state)
        // After stopPlayback, ShadowMediaPlayer reports the player as END.
        adapter.stopPlayback()
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(video).state)

        val audio = RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // With the audio mode set to a call, playVisibleVideo must create no player; once the mode
        // is back to normal, the next call creates the second one.
        audio.mode = AudioManager.MODE_IN_CALL
        adapter.playVisibleVideo()
        assertEquals(1, players.size)
        audio.mode = AudioManager.MODE_NORMAL
        adapter.playVisibleVideo()
        assertEquals(2, players.size)
    }
}
