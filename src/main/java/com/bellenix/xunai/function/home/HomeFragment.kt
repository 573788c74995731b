/*
 * Builds the home tab's list in code and keeps video playback in step with scrolling and
 * visibility. onCreateView makes a RecyclerView and a HomeAdapter and links them both ways.
 * onViewCreated loads rows through HomeListRequest and replaces the adapter's data. Playback
 * starts again after each load and each time scrolling settles. It stops and completes when the
 * tab is hidden, resumes when the tab is shown, and the player is released along with the view.
 */
package com.bellenix.xunai.function.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellenix.xunai.base.BaseFragment
import com.bellenix.xunai.function.home.adapter.HomeAdapter
import com.bellenix.xunai.function.home.request.HomeListRequest
import com.whodm.devkit.schedule.Task

/** The home tab: the list of users and ads; the first fully visible video row plays. */
class HomeFragment : BaseFragment() {
    private var adapter: HomeAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val recyclerView = RecyclerView(inflater.context)
        // Rows inflated without a parent take the full width.
        recyclerView.layoutManager = object : LinearLayoutManager(inflater.context) {
            override fun generateDefaultLayoutParams() =
                RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val adapter = HomeAdapter(inflater.context)
        adapter.recyclerView = recyclerView
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only the idle state triggers playback, so a fling picks a video once, after it
                // stops, and not on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) adapter.playVisibleVideo()
            }
        })
        this.adapter = adapter
        return recyclerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The callback reads the field, not the local from onCreateView, so a result that arrives
        // after onDestroyView has cleared it is dropped.
        Task.create(viewLifecycleOwner).with(HomeListRequest { list ->
            val adapter = adapter ?: return@HomeListRequest
            adapter.datas.clear()
            // A null list, as after a failed request, empties the rows instead of keeping the old
            // ones.
            adapter.datas.addAll(list ?: emptyList())
            adapter.notifyDataSetChanged()
            // Posted so it runs after the new rows have been laid out; run at once, the list would
            // still hold no views for the new data.
            view.post { adapter.playVisibleVideo() }
        }).execute()
    }

    override fun onVisible() {
        adapter?.resumePlayback()
    }

    override fun onInvisible() {
        adapter?.stopPlayback()
        adapter?.completeVideo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released before the field is cleared, since after that nothing here can reach the
        // adapter's player.
        adapter?.releasePlayer()
        adapter = null
    }
}
