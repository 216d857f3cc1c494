/*
 * Shows a paged, pull-to-refresh list of the users the current user has liked, fetched through
 * LoginViewModel.getMyLiked and shown by MyFavourAdapter. onRefresh and onLoadMore set pageNum and
 * isloadMore before each request, and the one observer in observeEvents reads that shared flag to
 * decide whether a response replaces or extends the list. Tapping a row or its chat action first
 * asks ReportAccessViewModel for an access quota, and only a positive quota opens the detail or
 * chat screen. Blacklist events either filter the rows already shown or start a full refresh.
 */
package com.template.module.user.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.template.base.module.event.OperUserInBlackListEvent
import com.template.base.module.model.bean.ReportAccessReqV2
import com.template.base.module.model.entity.MyFavourBean
import com.template.base.module.report.ReportAccessViewModel
import com.template.base.module.utils.BlackListFilterUtil
import com.template.lib.common.base.BaseMvvmActivity
import com.template.lib.net.LibSession
import com.template.lib.net.respond.DataState
import com.template.base.module.model.entity.ReadCleanReq
import com.template.module.user.R
import com.template.module.user.ui.adapter.MyFavourAdapter
import com.template.module.user.vm.LoginViewModel
import kotlinx.android.synthetic.main.user_my_favour.*

class MyFavourActivity : BaseMvvmActivity() {

    lateinit var mViewModel: LoginViewModel
    lateinit var adapter: MyFavourAdapter

    // Page numbers start at 1. Refresh resets the page to 1, load-more increments it before
    // requesting, and a failed load-more decrements it so the same page is asked for again.
    var pageNum: Int = 1
    // Sent with every request and also used as the end-of-paging threshold: a page that comes back
    // with fewer raw rows, e.g. 7 of 10, stops further loading.
    var pageSize: Int = 10
    // Set by onRefresh and onLoadMore before each request and read later by the observer, so the
    // response is handled according to the most recent request type.
    var isloadMore = false
    private lateinit var mReportAccessViewModel: ReportAccessViewModel

    companion object {

        fun startActivity(context: Context) {
            context.startActivity(Intent(context, MyFavourActivity::class.java))
        }

    }

    override fun layoutId() = R.layout.user_my_favour

    override fun initParam() {

    }

    override fun initVM() {
        mViewModel = getViewModelByClazz(LoginViewModel::class.java)
        mReportAccessViewModel = getViewModelByClazz(ReportAccessViewModel::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {

        refreshLayout.setOnRefreshListener { onRefresh() }
        refreshLayout.setOnLoadMoreListener { onLoadMore() }

        adapter = MyFavourAdapter()
        adapter.fromUserCenter = true
        adapter.onActionChangeListener = object : MyFavourAdapter.OnActionChangeListener {
            override fun onActionChange(userId: Int) {
                val reportReq = ReportAccessReqV2()
                reportReq.likeMeUserId = userId.toString()
                mReportAccessViewModel.reportAccessV2(reportReq, {
                    // A positive seeLikeMe quota allows opening the profile; otherwise only a
                    // toast appears and nothing opens.
                    if (it.seeLikeMe > 0) {
                        // The unread-clear request goes to the server only when the adapter
                        // reports it actually cleared an unread mark for this user; the profile
                        // opens either way.
                        if (adapter.cleanUnRead(userId)) {
                            val cleanReq = ReadCleanReq()
                            cleanReq.userId = userId
                            cleanReq.ilikeRead = 1
                            mViewModel.cleanUnread(cleanReq)
                        }
                        UserDetailActivity.startActivity(this@MyFavourActivity, userId)
                    } else {
                        showToast(getString(com.template.module.user.R.string.over_access_limit_farvor))
                    }
                }, { msg: String? -> msg?.let { showToast(it) } })
            }

            override fun onActionTalk(item: MyFavourBean.FavourBean, userId: Int) {
                val reportReq = ReportAccessReqV2()
                reportReq.chatUserId = userId.toString()
                mReportAccessViewModel.reportAccessV2(reportReq, {
                    // A positive chat quota is required before the chat screen opens with the
                    // row's nickname and avatar.
                    if (it.chat > 0) {
                        LibSession.getBridge()
                            .startChatMsgActivity(this@MyFavourActivity, userId, item.nickname, item.headImgUrl)
                    } else {
                        showToast(getString(com.template.module.user.R.string.over_access_limit_farvor))
                    }
                }, { msg: String? -> msg?.let { showToast(it) } })
            }
        }

        rl_favour.layoutManager = LinearLayoutManager(this)
        rl_favour.adapter = adapter

        // Starts the first load; it fires the refresh listener, which calls onRefresh for page 1.
        refreshLayout.autoRefresh()

    }

    override fun initListener() {
        title_bar.ivRight.setOnClickListener {
            MyDetailActivity.startActivity(this)
        }

    }

    override fun initData() {
        LiveEventBus.get(OperUserInBlackListEvent::class.java).observe(this, Observer { event: OperUserInBlackListEvent ->
            if (event.isAdd) {
                // When a user is added to the blacklist, the rows already loaded are filtered
                // locally without a network call, and the empty view appears if no rows are left.
                val filteredList = BlackListFilterUtil.FilterFavour(adapter.data)
                adapter.setList(filteredList)
                adapter.notifyDataSetChanged()
                if (filteredList.isEmpty()) {
                    empty_view.visibility = View.VISIBLE
                    error_view.visibility = View.GONE
                }
            } else {
                // When a user is removed from the blacklist, the list reloads from page 1 so rows
                // hidden earlier can come back from the server.
                refreshLayout.autoRefresh()
            }
        })
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.base_color_bar).fitsSystemWindows(true).statusBarDarkFont(true).init()

    }

    override fun observeEvents() {
        super.observeEvents()
        mViewModel.myFavourLiveData.observe(this, Observer {
            if (it.isSuccess) {
                val obj = it.data;
                // A null or empty list means different things by mode: during load-more it only
                // marks the end of paging, while on refresh it clears the adapter and shows the
                // empty view.
                if (obj != null && obj.list != null && obj.list.isNotEmpty()) {
                    title_bar.tvTitle.text = Html.fromHtml("我喜欢的<font color='#757aff'>(" + obj.totalCount + ")</font>")
                    empty_view.visibility = View.GONE
                    error_view.visibility = View.GONE

                    // The end of paging is judged on the size before blacklist filtering
                    val listSize = obj.list.size
                    val filteredList = BlackListFilterUtil.FilterFavour(obj.list)
                    if (isloadMore) {
                        adapter.addData(filteredList)
                        // For example, if the server returns 10 rows and 3 are blacklisted, the
                        // adapter gets 7, but paging continues because the raw size of 10 is not
                        // below 10.
                        if (listSize < pageSize) {
                            refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            refreshLayout.finishLoadMore()
                        }
                    } else {
                        // On refresh the filtered page replaces all earlier rows instead of being
                        // appended.
                        adapter.setNewInstance(filteredList)
                        if (listSize < pageSize) {
                            refreshLayout.finishRefreshWithNoMoreData()
                        } else {
                            refreshLayout.finishRefresh()
                        }
                    }
                } else {
                    if (isloadMore) {
                        refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        empty_view.visibility = View.VISIBLE
                        error_view.visibility = View.GONE
                        adapter.setList(ArrayList())
                        refreshLayout.finishRefreshWithNoMoreData()
                    }
                }
            } else {
                // Only FAILED and ERROR are handled; any other state leaves the views and the
                // refresh indicator as they are.
                when (it.dataState) {
                    DataState.STATE_FAILED -> {
                        showToast("${it.msg}")
                        if (isloadMore) {
                            // Rolls back the increment from onLoadMore so the next load-more
                            // retries the page that failed.
                            pageNum--
                            refreshLayout.finishLoadMore(false)
                        } else {
                            empty_view.visibility = View.GONE
                            error_view.visibility = View.VISIBLE
                            refreshLayout.finishRefresh(false)
                        }
                    }
                    DataState.STATE_ERROR -> {
                        showToast("${it.msg}")
                        if (isloadMore) {
                            pageNum--
                            refreshLayout.finishLoadMore(false)
                        } else {
                            empty_view.visibility = View.GONE
                            error_view.visibility = View.VISIBLE
                            refreshLayout.finishRefresh(false)
                        }
                    }
                }
            }
        })
    }

    fun onLoadMore() {
        isloadMore = true
        // Incremented before the request, so the observer must undo this when the load fails.
        pageNum++
        mViewModel.getMyLiked(pageNum, pageSize)
    }

    fun onRefresh() {
        isloadMore = false
        pageNum = 1
        mViewModel.getMyLiked(pageNum, pageSize)
    }
}
