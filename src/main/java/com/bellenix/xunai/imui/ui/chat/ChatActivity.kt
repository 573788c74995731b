/*
 * Runs a one-to-one chat screen on top of ChatViewModel, which is built with the peer's uid. Each
 * ChatViewState the view model publishes replaces the adapter's list, and each row then watches
 * its own item's flows for status, read and time changes. Sending, retrying and deleting all go
 * through the view model. The view model is released only when the activity is finishing.
 */
package com.bellenix.xunai.imui.ui.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bdlb.dekun.R
import com.bellenix.module_base.view.SystemBarTintActivity
import com.bellenix.xunai.imui.ImUi
import com.chaodong.im.message.ImMessage
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * The chat with one user, newest message at the bottom. Reaching the oldest row loads older
 * history; tapping a failed row resends it, a long press deletes it.
 */
class ChatActivity : SystemBarTintActivity() {
    lateinit var viewModel: ChatViewModel
        private set
    private val adapter = MessageAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)
        // Started without a uid extra, this throws; intent() always supplies one.
        val uid = intent.getStringExtra(EXTRA_UID)!!
        findViewById<TextView>(R.id.chat_title).text = intent.getStringExtra(EXTRA_NICK) ?: uid
        ek.ImageLoader.loadAvatar(intent.getStringExtra(EXTRA_AVATAR), findViewById<ImageView>(R.id.chat_avatar))
        // The returned LiveData is not observed; login starts, and its outcome is left to the IM
        // client.
        ImUi.getInstance().login()
        viewModel = ViewModelProvider(this, ChatViewModel.ViewModelFactory(uid))[ChatViewModel::class.java]
        val list = findViewById<RecyclerView>(R.id.chat_list)
        // Reverse layout puts position 0 at the bottom, so the top of the screen shows the list's
        // last item.
        list.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, true)
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                // At the top edge, which is the oldest row in this reversed layout, every scroll
                // event asks for more, so loadMoreMessage can be called repeatedly.
                if (!rv.canScrollVertically(-1)) viewModel.loadMoreMessage()
            }
        })
        lifecycleScope.launch {
            // Collects only while the activity is started, so no updates reach the adapter in the
            // background, and the latest state is applied on return.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect {
                    adapter.items = it.messages
                    // A full refresh is used because every state carries the same list object,
                    // which leaves nothing to diff against.
                    adapter.notifyDataSetChanged()
                    // Position 0 is the bottom row, so a refresh jumps to the newest message.
                    if (it.isRefreshing) list.scrollToPosition(0)
                }
            }
        }
        val input = findViewById<EditText>(R.id.chat_input)
        findViewById<View>(R.id.chat_send).setOnClickListener {
            val text = input.text.toString()
            if (text.isNotBlank()) {
                input.text = null
                viewModel.sendMessage(this, ChatMessageItem(ImMessage.createText(uid, text)))
            }
        }
        viewModel.loadMoreMessage()
    }

    override fun onDestroy() {
        if (isFinishing) viewModel.release()
        super.onDestroy()
    }

    private class RowHolder(val text: TextView) : RecyclerView.ViewHolder(text) {
        /**
         * The collector driving this row; it is cancelled on rebind, so a recycled row stops
         * following its old item.
         */
        var job: Job? = null
    }

    private inner class MessageAdapter : RecyclerView.Adapter<RowHolder>() {
        var items: List<ChatMessageItem> = emptyList()

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder(TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(-1, -2)
            setPadding(32, 16, 32, 16)
        })

        override fun onBindViewHolder(holder: RowHolder, position: Int) {
            val item = items[position]
            holder.text.gravity = if (item.message.isSelf) Gravity.END else Gravity.START
            // Status 5 is the one the row marks with ! and the only one a tap retries.
            holder.text.setOnClickListener { if (item.status.value == 5) viewModel.retrySend(this@ChatActivity, item, null) }
            holder.text.setOnLongClickListener {
                viewModel.deleteMessage(this@ChatActivity, item)
                true
            }
            // The row follows its item, so a send result or read receipt shows without a new state.
            holder.job?.cancel()
            // Launched in the activity scope, so the collector lives until rebind or destroy, not
            // only while the row is visible.
            holder.job = lifecycleScope.launch {
                combine(item.status, item.peerRead, item.showTime) { status, read, showTime ->
                    val time = if (showTime) DateFormat.format("MM-dd HH:mm\n", item.timestamp.value) else ""
                    // Status 1 shows an ellipsis and 5 an exclamation mark; otherwise a check
                    // appears once the peer has read the message.
                    val mark = if (status == 1) " …" else if (status == 5) " !" else if (read) " ✓" else ""
                    "$time${item.message.content}$mark"
                }.collect { holder.text.text = it }
            }
        }
    }

    companion object {
        private const val EXTRA_UID = "uid"
        private const val EXTRA_NICK = "nick"
        private const val EXTRA_AVATAR = "avatar"

        fun intent(context: Context, uid: String, nick: String?, avatar: String?): Intent =
            Intent(context, ChatActivity::class.java)
                .putExtra(EXTRA_UID, uid).putExtra(EXTRA_NICK, nick).putExtra(EXTRA_AVATAR, avatar)
    }
}
