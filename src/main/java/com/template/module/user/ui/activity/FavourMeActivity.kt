/*
 * Shows a paged list of users who liked the current user, loaded through LoginViewModel.getBeLiked
 * and shown by MyFavourAdapter inside a SmartRefreshLayout. onRefresh and onLoadMore set the
 * shared pageNum and isloadMore fields before each request, and the myFavourLiveData observer
 * reads them to decide whether to replace or append rows and which finish call to make. Each
 * loaded page passes through BlackListFilterUtil.FilterFavour before display, and its ids are
 * reported in one batch. Tapping a row or its chat action first calls reportAccessV2, and the
 * detail or chat screen opens only when the returned count is positive.
 */
package com.template.module.user.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.template.base.module.event.OperUserInBlackListEvent
import com.template.base.module.model.bean.ReportAccessReqV2
import com.template.base.module.model.entity.MyFavourBean
import com.template.base.module.model.entity.ReadCleanReq
import com.template.base.module.report.ReportAccessViewModel
import com.template.base.module.utils.BlackListFilterUtil
import com.template.base.module.widget.titlebar.WtTitleBar
import com.template.lib.common.base.BaseMvvmActivity
import com.template.lib.net.LibSession
import com.template.lib.net.respond.DataState
import com.template.module.user.R
import com.template.module.user.ui.adapter.MyFavourAdapter
import com.template.module.user.vm.LoginViewModel

class FavourMeActivity : BaseMvvmActivity() {
    /**
     * Page last requested, starting at 1: onRefresh resets it, onLoadMore increments it, and a
     * failed load-more decrements it.
     */
    var pageNum = 1
    lateinit var mViewModel: LoginViewModel
    private lateinit var mReportAccessViewModel: ReportAccessViewModel
    /**
     * A response with fewer raw rows than this marks the end of paging.
     */
    var pageSize = 10
    /**
     * Set by onRefresh or onLoadMore before each request; the observer reads whatever value the
     * most recent request left here.
     */
    var isloadMore = false

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, FavourMeActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun layoutId(): Int = R.layout.user_favour_me

    override fun initVM() {
        mViewModel = getViewModelByClazz(LoginViewModel::class.java)
        mReportAccessViewModel = getViewModelByClazz(ReportAccessViewModel::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).apply {
            setOnRefreshListener { onRefresh() }
            setOnLoadMoreListener { onLoadMore() }
        }

        // The adapter is assigned before the RecyclerView is wired and before autoRefresh, because
        // the listeners and the observer read this lateinit field.
        adapter = MyFavourAdapter().apply {
            fromUserCenter = true
            isNeedBlur = true
            onActionChangeListener = object : MyFavourAdapter.OnActionChangeListener {
                override fun onActionChange(userId: Int) {
                    val req = ReportAccessReqV2()
                    req.likeMeUserId = userId.toString()
                    mReportAccessViewModel.reportAccessV2(req, {
                        // A positive seeLikeMe count means the viewer may open this profile; zero
                        // or less shows the access-limit toast instead.
                        if (it.seeLikeMe > 0) {
                            // The unread-clear request is sent only when the adapter's cleanUnRead
                            // returns true for this user; the detail screen opens either way.
                            if (adapter.cleanUnRead(userId)) {
                                val cleanReq = ReadCleanReq()
                                cleanReq.userId = userId
                                cleanReq.likeMeRead = 1
                                mViewModel.cleanUnread(cleanReq)
                            }
                            UserDetailActivity.startActivity(this@FavourMeActivity, userId)
                        } else {
                            val errMsg = getString(R.string.over_access_limit_farvor)
                            showToast(errMsg)
                        }
                    }, {
                        // The failure callback's message may be null, in which case no toast is
                        // shown.
                        it?.let { errMsg -> showToast(errMsg) }
                    })
                }

                override fun onActionTalk(item: MyFavourBean.FavourBean, userId: Int) {
                    val req = ReportAccessReqV2()
                    req.chatUserId = userId.toString()
                    mReportAccessViewModel.reportAccessV2(req, {
                        // Chat opens only when the returned chat count is positive, passing the
                        // row's nickname and avatar to the chat screen.
                        if (it.chat > 0) {
                            LibSession.getBridge()
                                .startChatMsgActivity(
                                    this@FavourMeActivity,
                                    userId,
                                    item.nickname,
                                    item.headImgUrl
                                )
                        } else {
                            val errMsg = getString(R.string.over_access_limit_farvor)
                            showToast(errMsg)
                        }
                    }, {
                        it?.let { errMsg -> showToast(errMsg) }
                    })
                }

            }
        }
        findViewById<RecyclerView>(R.id.rl_favour).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rl_favour).adapter = adapter
        // Starts the first load by triggering the refresh listener, which requests page 1.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
    }

    /**
     * Assigned in initView; reading it before that throws an uninitialized-property exception.
     */
    lateinit var adapter: MyFavourAdapter
    override fun initParam() {

    }

    override fun initData() {
        // Both branches act on rows that are already loaded, so the observer is bound to this
        // activity's lifecycle.
        LiveEventBus.get(OperUserInBlackListEvent::class.java).observe(this, {
            // Adding a user filters the rows in memory with no network call; removing one reloads
            // from page 1, because rows filtered out earlier are no longer held.
            if (it.isAdd) {
                val filterData = BlackListFilterUtil.FilterFavour(adapter.data)
                adapter.setList(filterData)
                adapter.notifyDataSetChanged()
                if (filterData.isEmpty()) {
                    findViewById<View>(R.id.empty_view).visibility = View.VISIBLE
                    findViewById<View>(R.id.error_view).visibility = View.GONE
                }
            } else {
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
            }

        })
    }

    override fun initListener() {

    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.base_color_bar)
            .navigationBarColor(R.color.base_color_bar)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .init()
    }

    override fun observeEvents() {
        super.observeEvents()
        mViewModel.myFavourLiveData.observe(this, {
            if (it.isSuccess) {
                // A null or empty list counts as no data, not as a failure.
                if (it.data != null && it.data.list != null && it.data.list.isNotEmpty()) {
                    findViewById<View>(R.id.empty_view).visibility = View.GONE
                    findViewById<View>(R.id.error_view).visibility = View.GONE
                    findViewById<WtTitleBar>(R.id.title_bar).tvTitle.text =
                        Html.fromHtml("喜欢我的<font color='#757aff'>(${it.data.totalCount})</font>")
                    // The size is taken before filtering, so a full page of 10 with 2 blacklisted
                    // rows still equals pageSize and keeps load-more enabled; the filtered size of
                    // 8 would end paging.
                    val listSize = it.data.list.size
                    val filterData = BlackListFilterUtil.FilterFavour(it.data.list)
                    reportAccess(filterData)
                    if (isloadMore) {
                        adapter.addData(filterData)
                        if (listSize < pageSize)
                            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
                        else
                            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()

                    } else {
                        // A refresh replaces every row, while the load-more branch above appends.
                        adapter.setNewInstance(filterData)
                        if (listSize < pageSize)
                            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefreshWithNoMoreData()
                        else
                            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()

                    }
                } else {
                    // An empty page during load-more only ends paging; pageNum stays advanced.
                    if (isloadMore) {
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
                    } else {
                        findViewById<View>(R.id.empty_view).visibility = View.VISIBLE
                        findViewById<View>(R.id.error_view).visibility = View.GONE
                        // Clears rows from earlier loads so the empty view is not shown over stale
                        // items.
                        adapter.setList(arrayListOf())
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefreshWithNoMoreData()
                    }
                }
            } else {
                val dataState = it.dataState
                // Non-success states other than failed or error leave the list and views
                // unchanged.
                if (dataState == DataState.STATE_FAILED || dataState == DataState.STATE_ERROR) {
                    showToast("" + it.msg)
                    if (isloadMore) {
                        // A failed load-more steps pageNum back, so the next load-more asks for
                        // the page that failed again.
                        pageNum--
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore(false)
                    } else {
                        // A failed refresh shows the error view but keeps whatever rows the
                        // adapter already holds.
                        findViewById<View>(R.id.empty_view).visibility = View.GONE
                        findViewById<View>(R.id.error_view).visibility = View.VISIBLE
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(false)
                    }
                }
            }
        })
    }

    fun reportAccess(datas: List<MyFavourBean.FavourBean>) {
        // Nothing is reported for an empty page, such as when every row was blacklisted.
        if (datas.isEmpty())
            return
        // Ids are taken from the filtered rows, so blacklisted users are not reported.
        val ids = datas.map { it.id.toString() }
        //埋点上报批量用户
        mReportAccessViewModel.reportAccessLikeMeV2(ids)
    }

    /**
     * Example: after a refresh pageNum is 1, so the first load-more requests page 2 with 10 rows.
     */
    fun onLoadMore() {
        isloadMore = true
        pageNum++
        mViewModel.getBeLiked(pageNum, pageSize)
    }

    /**
     * Resets paging so the observer replaces the list instead of appending to it.
     */
    fun onRefresh() {
        isloadMore = false
        pageNum = 1
        mViewModel.getBeLiked(pageNum, pageSize)
    }
}
