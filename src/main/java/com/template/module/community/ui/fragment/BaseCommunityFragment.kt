/*
 * Base fragment for community list screens that ties a RecyclerView and a SmartRefreshLayout to
 * app-wide LiveEventBus events. A subclass passes both views to scrollChangeBottom, which stores
 * the list and posts VisibleReachRefresh whenever scrolling stops with the last visible item past
 * position 10. The same call makes a MainTabRefreshClick scroll the list back to the top and
 * auto-refresh while the fragment is visible. onRefresh posts VisibleResetRefresh and then repeats
 * the position check, but only once scrollChangeBottom has stored a list.
 */
package com.template.module.community.ui.fragment

import android.os.Handler
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.template.base.module.event.MainTabRefreshClick
import com.template.base.module.event.VisibleReachRefresh
import com.template.base.module.event.VisibleResetRefresh
import com.template.base.module.interfaces.RefreshInterface
import com.template.lib.common.base.BaseMvvmFragment

abstract class BaseCommunityFragment : BaseMvvmFragment(), RefreshInterface {

    private var pullListView: RecyclerView? = null

    private var tabRefreshObserver: Observer<MainTabRefreshClick>? = null

    /**
     * Calling this again replaces the tab observer but adds one more scroll listener to the list
     * each time.
     */
    fun scrollChangeBottom(pullListView: RecyclerView, refreshLayout: SmartRefreshLayout) {
        this.pullListView = pullListView
        pullListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onScrollIdle(recyclerView)
                }
            }
        })
        // observeForever is not tied to the fragment lifecycle, so the observer is kept and
        // removed again here and in onDestroyView.
        tabRefreshObserver?.let { LiveEventBus.get(MainTabRefreshClick::class.java).removeObserver(it) }
        val observer = Observer<MainTabRefreshClick> {
            if (isVisible) {
                pullListView.scrollToPosition(0)
                refreshLayout.autoRefresh()
            }
        }
        tabRefreshObserver = observer
        LiveEventBus.get(MainTabRefreshClick::class.java).observeForever(observer)
    }

    override fun onDestroyView() {
        tabRefreshObserver?.let { LiveEventBus.get(MainTabRefreshClick::class.java).removeObserver(it) }
        tabRefreshObserver = null
        super.onDestroyView()
    }

    private fun onScrollIdle(recyclerView: RecyclerView?) {
        val layoutManager = recyclerView?.layoutManager
        if (layoutManager is LinearLayoutManager){
            val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
            // Positions are zero-based, so the event fires only once the twelfth item or a later
            // one is at least partly on screen. Lists of eleven or fewer items never trigger it.
            if (lastVisiblePosition > 10) {
                LiveEventBus.get(VisibleReachRefresh::class.java).post(VisibleReachRefresh())
            }
        }
    }

    override fun onRefresh() {
        LiveEventBus.get(VisibleResetRefresh::class.java).post(VisibleResetRefresh())
        if (pullListView != null) {
            // The check runs 100 ms later on the current thread's looper rather than at once, and
            // it uses the list stored by scrollChangeBottom.
            Handler().postDelayed({ onScrollIdle(pullListView) }, 100L)
        }
    }

}
