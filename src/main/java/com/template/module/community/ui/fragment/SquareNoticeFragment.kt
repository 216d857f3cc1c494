/*
 * Shows system messages as a paged list with pull-to-refresh and load-more. Both gestures set
 * isFresh and call getData, which adjusts req.pageNum and asks CommunityViewModel.squareSysMsg for
 * the page. The result comes back through sysMsgLiveData, observed in initData, where isFresh
 * decides whether the list is replaced or appended and which finish call ends the gesture. The
 * empty and error views are toggled from the same observer.
 */
package com.template.module.community.ui.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.template.base.module.model.bean.CommentAllReq
import com.template.lib.common.base.BaseMvvmFragment
import com.template.module.community.R
import com.template.module.community.ui.adapter.SquareNoticeAdapter
import com.template.module.community.vm.CommunityViewModel
import kotlinx.android.synthetic.main.layout_rc.*

class SquareNoticeFragment : BaseMvvmFragment() {
    private lateinit var adapter: SquareNoticeAdapter
    private lateinit var mViewModel: CommunityViewModel
    // A page shorter than this is taken as the last one, which turns off further load-more.
    var pageSize = 50
    // The refresh and load-more listeners write this and the observer reads it, so it must
    // describe the request whose result is arriving.
    var isFresh = true

    var req = CommentAllReq()

    override fun layoutId(): Int {
        return R.layout.layout_rc
    }

    override fun initVM() {
        mViewModel = getViewModelByClazz(CommunityViewModel::class.java)
    }

    override fun initView() {
        adapter = SquareNoticeAdapter(R.layout.item_square_notice)
        rc.layoutManager = LinearLayoutManager(activity)
        rc.adapter = adapter
    }

    override fun initParam() {

    }

    override fun initListener() {
        refreshLayout.setOnRefreshListener { isFresh = true; getData() }
        refreshLayout.setOnLoadMoreListener { isFresh = false; getData() }
    }

    override fun initData() {
        getData()
        mViewModel.sysMsgLiveData.observe(this) {
            if (it.isSuccess) {
                // A successful response with no page at all shows the empty view and ends the
                // current gesture with no more data, whatever the list already holds.
                if (it.data == null) {
                    empty_view.visibility = View.VISIBLE
                    error_view.visibility = View.GONE
                    if (isFresh) {
                        refreshLayout.finishRefreshWithNoMoreData()
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                    return@observe
                }
                it.data?.let { page ->
                    if (isFresh) {
                        adapter.data.clear()
                    }
                    val list = page.list
                    if (list != null && list.size > 0) {
                        empty_view.visibility = View.GONE
                        error_view.visibility = View.GONE
                        if (isFresh) {
                            adapter.setNewInstance(list)
                            // For example, 37 items with pageSize 50 ends the refresh with no more
                            // data, while exactly 50 items leaves load-more on.
                            if (list.size < pageSize) {
                                refreshLayout.finishRefreshWithNoMoreData()
                            } else {
                                refreshLayout.finishRefresh(true)
                            }
                        } else {
                            adapter.addData(list)
                            if (list.size < pageSize) {
                                refreshLayout.finishLoadMoreWithNoMoreData()
                            } else {
                                refreshLayout.finishLoadMore()
                            }
                        }
                    } else {
                        // On refresh, an empty page leaves the list that was cleared above empty.
                        // On load-more, the existing items stay and paging stops.
                        if (isFresh) {
                            adapter.notifyDataSetChanged()
                            empty_view.visibility = View.VISIBLE
                            error_view.visibility = View.GONE
                            refreshLayout.finishRefreshWithNoMoreData()
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }
                }
            } else {
                // The error view replaces the list only when nothing is shown. Otherwise the old
                // items stay and only the gesture is marked failed.
                if (adapter.data.size == 0) {
                    empty_view.visibility = View.GONE
                    error_view.visibility = View.VISIBLE
                }
                if (isFresh) {
                    refreshLayout.finishRefresh(false)
                } else {
                    req.pageNum--
                    refreshLayout.finishLoadMore(false)
                }
            }
        }
    }

    fun getData() {
        // A refresh restarts at page 1. A load-more increments pageNum, and a failed load-more
        // steps it back so a retry asks for the same page.
        if (isFresh) req.pageNum = 1 else req.pageNum++
        req.pageSize = pageSize
        // Nothing is returned here, because the result is delivered to the sysMsgLiveData
        // observer.
        mViewModel.squareSysMsg(req)
    }
}
