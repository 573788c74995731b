/*
 * Takes an invite code typed by the user and sends it to mine/invite_bind. The layout is a column
 * built in code, with the input above the button. Each tap sends the text as it stands, even when
 * empty. On success an InviterBoundEvent is posted and the screen closes. On failure the server
 * message is toasted and the screen stays open for another try.
 */
package com.bellenix.xunai.function.mine.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.bellenix.module_base.BaseApplication
import com.bellenix.module_base.view.SystemBarTintActivity
import com.bellenix.xunai.function.mine.bean.InviterBoundEvent
import com.whodm.devkit.httplibrary.error.ResultCode
import com.whodm.devkit.httplibrary.request.HttpRequest
import com.whodm.devkit.schedule.Task
import toast.ToastUtils

/** Binds the inviter's code, then tells the app and closes. */
class InviteBindActivity : SystemBarTintActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val input = EditText(this).apply { hint = "邀请码" }
        val button = Button(this).apply { text = "绑定" }
        // The text is read when the button is tapped, not when the listener is set.
        button.setOnClickListener { bind(input.text.toString()) }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(input)
            addView(button)
        })
    }

    private fun bind(inviteCode: String) {
        Task.create(this).with(object : HttpRequest<Any>("mine/invite_bind", Any::class.java) {
            override fun params(): Map<String, Any?> = mapOf("code" to inviteCode)

            override fun onResult(success: Boolean, data: Any?, code: ResultCode?) {
                // Returning the toast call ends onResult here, so a failure never posts the event
                // or closes the screen.
                if (!success) return ToastUtils.show(code?.msg)
                BaseApplication.postEvent(InviterBoundEvent())
                finish()
            }
        }).execute()
    }

    companion object {
        @JvmStatic
        fun start(activity: FragmentActivity) {
            activity.startActivity(Intent(activity, InviteBindActivity::class.java))
        }
    }
}
