/*
 * Shows a paged list of square messages in a pull-to-refresh list and reloads it when a blacklist
 * event arrives. The refresh and load-more listeners set isFresh and call getData, which fills the
 * shared req and asks CommunityViewModel for a page. The observer on userMsgLiveData later reads
 * the same isFresh flag to decide whether to replace or append the rows and how to end the refresh
 * or load-more animation. Because isFresh is read again when the response arrives, it must keep
 * the value that was set when the request was sent.
 */
package com.template.module.community.ui.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.template.base.module.event.OperUserInBlackListEvent
import com.template.base.module.model.bean.CommentAllReq
import com.template.base.module.utils.BlackListFilterUtil
import com.template.lib.common.base.BaseMvvmFragment
import com.template.module.community.R
import com.template.module.community.ui.adapter.SquareMsgAdapter
import com.template.module.community.vm.CommunityViewModel
import kotlinx.android.synthetic.main.layout_rc.*

class SquareTrendsFragment : BaseMvvmFragment() {
    private lateinit var mViewModel: CommunityViewModel

    // Read from the "isTrends" argument in initView; getData sends type 2 when it is true and type
    // 1 when it is false.
    var isTrends = false

    private lateinit var adapter: SquareMsgAdapter

    // Sent as the page size and also used to detect the last page: a page with fewer rows than
    // this ends paging.
    var pageSize = 50

    // Starts as true, so the first getData call from initData asks for page 1.
    var isFresh = true

    // Reused on every request, so the page number carries over from one load-more to the next.
    var req = CommentAllReq()

    override fun layoutId(): Int {
        return R.layout.layout_rc
    }

    override fun initParam() {
    }

    override fun initVM() {
        mViewModel = getViewModelByClazz(CommunityViewModel::class.java)
    }

    override fun initView() {
        adapter = SquareMsgAdapter(R.layout.item_square_msg)
        rc.layoutManager = LinearLayoutManager(activity)
        rc.adapter = adapter
        isTrends = arguments?.getBoolean("isTrends") ?: false
    }

    override fun initListener() {
        refreshLayout.setOnRefreshListener {
            isFresh = true
            getData()
        }

        refreshLayout.setOnLoadMoreListener {
            isFresh = false
            getData()
        }

        // Reload the list whenever the blacklist changes
        LiveEventBus.get(OperUserInBlackListEvent::class.java).observe(this) {
            // Tied to the fragment lifecycle, so the observer is removed when the fragment is destroyed.
            refreshLayout.autoRefresh()
        }

    }

    override fun initData() {

        getData()

        mViewModel.userMsgLiveData.observe(this) {
            if (it.isSuccess) {
                it?.data?.let { it ->
                    if (isFresh) {
                        // Clearing the list here on refresh means an empty or null page still
                        // leaves the list empty, which then shows empty_view.
                        adapter.data.clear()
                        adapter.notifyDataSetChanged()
                    }
                    if (it.list != null && it.list.size > 0) {
                        var l = it.list
                        if (isFresh) {
                            adapter.setNewInstance(BlackListFilterUtil.FilterSquareMsg(l))
                            // Compares the size before blacklist filtering: a page of 50 rows with
                            // 3 filtered out still counts as full, while a page of 30 rows ends
                            // paging.
                            if (l.size < pageSize) {
                                refreshLayout.finishRefreshWithNoMoreData()
                            } else {
                                refreshLayout.finishRefresh(true)
                            }
                        } else {
                            var list = BlackListFilterUtil.FilterSquareMsg(l)
                            adapter.addData(list)
                            if (l.size < pageSize) {
                                refreshLayout.finishLoadMoreWithNoMoreData()
                            } else {
                                refreshLayout.finishLoadMore()
                            }
                        }
                    } else {
                        if (isFresh) {
                            refreshLayout.finishRefreshWithNoMoreData()
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }
                }
                // Checked after every successful response, so a refresh that returns nothing
                // switches to empty_view.
                if (adapter.data.size == 0) {
                    empty_view.visibility = View.VISIBLE
                    error_view.visibility = View.GONE
                } else {
                    empty_view.visibility = View.GONE
                    error_view.visibility = View.GONE
                }

            } else {
                // On failure, rows already shown stay visible, and error_view appears only when
                // the list holds nothing.
                if (adapter.data.size == 0) {
                    empty_view.visibility = View.GONE
                    error_view.visibility = View.VISIBLE
                }
                if (isFresh) {
                    refreshLayout.finishRefresh(false)
                } else {
                    req.setPageNum(req.getPageNum() - 1)
                    refreshLayout.finishLoadMore(false)
                }
            }
        }
    }


    // Page number advances on load-more and resets to 1 on refresh; a failed load-more steps
    // it back, so the next load-more retries the same page.
    fun getData() {
        if (isFresh) {
            req.setPageNum(1)
        } else {
            req.setPageNum(req.getPageNum() + 1)
        }
        req.setPageSize(pageSize)
        if (isTrends) {
            req.setType(2)
        } else {
            req.setType(1)
        }
        mViewModel.squareUserMsg(req)
    }


}
