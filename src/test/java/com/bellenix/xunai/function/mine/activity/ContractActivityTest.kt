/*
 * Tests ContractActivity's signing flow against the test backend. It covers the agreement text,
 * how a posted signature and the agreement checkbox enable submit, the read-only view of a signed
 * contract with a preview, and how save and submit failures are reported. open starts the activity
 * through ContractActivity.start from a host activity and waits until its page list holds two
 * items. A signature reaches the page as a SignChangeEvent posted through BaseApplication, not by
 * drawing.
 */
package com.bellenix.xunai.function.mine.activity

import android.graphics.Bitmap
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.bdlb.dekun.R
import com.bellenix.module_base.BaseApplication
import com.bellenix.xunai.function.mine.bean.ContractStatus
import com.bellenix.xunai.function.mine.bean.SignChangeEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.TestSupport.startBackend
import testsupport.TestSupport.waitUntil
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ContractActivityTest {
    private lateinit var activity: ContractActivity

    @Before
    fun setUp() = startBackend()

    private fun open(status: Int?, url: String?) {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ContractActivity.start(host, "anchor", status, "主播合同", url)
        // start only records an intent on the host, so the test builds the activity from that
        // intent.
        activity = Robolectric.buildActivity(ContractActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The page list holding two items is taken as the page having loaded.
        waitUntil { activity.findViewById<RecyclerView>(R.id.page_recycler).adapter!!.itemCount == 2 }
    }

    private fun view(id: Int): View = activity.findViewById(id)

    /** Submits after signing and agreeing; the failure toasts and the loading dialog is gone. */
    private fun submitFails(toast: String) {
        // A blank 40 by 20 bitmap is enough to count as a signature.
        BaseApplication.postEvent(SignChangeEvent(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)))
        view(R.id.agreement_layout).performClick()
        waitUntil { view(R.id.submit_button).isEnabled }
        view(R.id.submit_button).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast()?.startsWith(toast) == true }
        // Both failure paths must dismiss the loading dialog and leave submit visible.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(View.VISIBLE, view(R.id.submit_button).visibility)
    }

    @Test
    fun signsAnUnsignedContract() {
        open(null, null)
        assertEquals("我已阅读并同意《主播合作协议》", (view(R.id.agreement_text) as TextView).text.toString())
        BaseApplication.postEvent(SignChangeEvent(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)))
        waitUntil { view(R.id.signature_image).visibility == View.VISIBLE }
        assertEquals(View.GONE, view(R.id.add_signature_view).visibility)
        // With a signature but no agreement, submit stays disabled.
        assertFalse(view(R.id.submit_button).isEnabled)
        view(R.id.agreement_layout).performClick()
        waitUntil { view(R.id.submit_button).isEnabled }
        // Tapping the agreement row also checks its box.
        assertTrue((view(R.id.agreement_check_box) as CheckBox).isChecked)

        view(R.id.submit_button).performClick()
        waitUntil { view(R.id.done_button).visibility == View.VISIBLE }
        assertEquals(View.GONE, view(R.id.submit_button).visibility)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        synchronized(BackendServer) {
            val contract = BackendServer.state.getAsJsonObject("contracts").getAsJsonObject("anchor")
            // On success the backend holds ContractStatus.SUCCESS's ordinal as the status and
            // keeps the signature as sign_anchor.png.
            assertEquals(ContractStatus.SUCCESS.ordinal, contract["status"].asInt)
            assertNotNull(BackendServer.file("sign_anchor.png"))
        }
    }

    @Test
    fun signedContractWithPreviewIsReadOnly() {
        // The status is passed as an enum ordinal; SUCCESS with a file URL leaves every editing
        // control hidden.
        open(ContractStatus.SUCCESS.ordinal, "files/contract.pdf")
        for (id in listOf(R.id.done_button, R.id.submit_button, R.id.agreement_layout, R.id.add_signature_view, R.id.signature_image)) {
            assertEquals(View.GONE, view(id).visibility)
        }
    }

    @Test
    fun failedSaveToastsAndHidesLoading() {
        open(0, null)
        // A directory at the signature.png path makes writing the signature file fail, which
        // yields the save-failure toast.
        File(activity.cacheDir, "signature.png").mkdirs()
        submitFails("签名保存失败")
    }

    @Test
    fun failedSubmitToastsAndHidesLoading() {
        open(0, null)
        // Removing the contract from the backend makes the submit request fail with the server's
        // message.
        synchronized(BackendServer) { BackendServer.state.getAsJsonObject("contracts").remove("anchor") }
        submitFails("合同不存在")
    }
}
