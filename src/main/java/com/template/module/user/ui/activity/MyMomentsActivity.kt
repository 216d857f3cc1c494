/*
 * Shows one user's posts in a paged list with pull-to-refresh, plus per-item pin, unpin and delete
 * actions. Refresh and load-more gestures both call onLoadMomentsMore, which sends a page query
 * through mViewModel. The page observer then replaces or appends adapter data and closes the
 * refresh layout's state, reading the shared isloadMore, pageMomentsNum and pageSize. Item actions
 * send pin, unpin or delete requests, and their observers hide the loading dialog and then reload
 * the list or remove one item. mViewModel must be assigned in initVM before any listener or
 * observer runs.
 */
package com.template.module.user.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.flyco.roundview.RoundTextView
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.template.base.module.constons.ARouteConstants
import com.template.base.module.event.MomentsPublishEvent
import com.template.base.module.model.bean.SquareBean
import com.template.base.module.model.entity.PostDeleteReq
import com.template.base.module.model.entity.SetTopReq
import com.template.base.module.model.entity.UserPostPageQueryReq
import com.template.base.module.widget.dialog.MyMomentActionMoreDialog
import com.template.lib.common.base.BaseMvvmActivity
import com.template.lib.common.ui.dialog.AlertComDIalog
import com.template.lib.net.respond.DataState
import com.template.lib.net.respond.HttpResponse
import com.template.module.user.R
import com.template.module.user.ui.adapter.MyMomentsAdapter
import com.template.module.user.vm.LoginViewModel

/**
 * 我的动态页
 */
class MyMomentsActivity : BaseMvvmActivity() {

    companion object {

        /**
         * Stores the id under the "UserId" key that currentUserId reads back; a started intent
         * without that extra makes currentUserId return -1.
         */
        fun startActivity(context: Context, userId: Int) {
            val intent = Intent(context, MyMomentsActivity::class.java)
            intent.putExtra("UserId", userId)
            context.startActivity(intent)
        }
    }

    //获取当前传过来的的用户Id
    val currentUserId:Int get() =
        intent.getIntExtra("UserId", -1)

    /**
     * lateinit, so any access before initVM assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewModel: LoginViewModel

    override fun layoutId(): Int = R.layout.activity_my_moments

    override fun initVM() {
        mViewModel = getViewModelByClazz(LoginViewModel::class.java)
    }


    override fun initParam() {

    }

    /**
     * 适配器
     */
    private lateinit var momentsAdapter: MyMomentsAdapter


    //是否为加载更多
    var isloadMore = false
    //页码
    var pageMomentsNum = 0
    //每页显示条数
    var pageSize = 10


    override fun initView(savedInstanceState: Bundle?) {


        //发布
        findViewById<RoundTextView>(R.id.tvPublish).setOnClickListener {
            ARouter.getInstance().build(ARouteConstants.Moments.SQUARE_PUBLISH).navigation()
        }
        //初始化适配器
        momentsAdapter = MyMomentsAdapter {

            //根据置顶状态显示 取消置顶 或 置顶
            MyMomentActionMoreDialog(this, if (it.isTop == 1) "取消置顶" else "置顶", {
                //置顶 或 取消置顶
                showDialogLoading()
                // The request takes the tapped item's id; isTop == 1 means the post is already
                // pinned, so that case sends the unpin request and any other value sends pin.
                val req = SetTopReq()
                req.id = it.id
                if (it.isTop == 1) {
                    mViewModel.userMomentsUnSetTop(req)
                } else {
                    mViewModel.userMomentsSetTop(req)
                }
            }, {
                //删除
                val postId = it.id
                val dialog = AlertComDIalog(this)
                dialog.setTitle("温馨提示")
                dialog.setContent("确认删除这条动态吗？")
                dialog.setConfirmTitle("确认")
                dialog.setCancelTitle("取消")
                dialog.setOnConfirmlClickListener {
                    dialog.dismiss()
                    // The delete request carries a one-element id list built from the tapped post.
                    val req = PostDeleteReq()
                    val list = ArrayList<Long>()
                    list.add(postId)
                    req.setIdList(list)
                    showDialogLoading()
                    mViewModel.postDelete(req)
                    // Records the id that postDeleteLiveData's observer later removes from the
                    // adapter; a second delete sent before the first reply overwrites it.
                    lastDelId = postId
                }
                dialog.setOnCancelClickListener {
                    dialog.dismiss()
                }
                dialog.show()
            }).show()
        }
        // Lays the list out vertically, top to bottom, not reversed.
        findViewById<RecyclerView>(R.id.rl_moments)
            .layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rl_moments).adapter = momentsAdapter
        //下拉刷新动画事件
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener {
                //触发刷新事件
                isloadMore = false
                // Reset to 0 rather than 1 because onLoadMomentsMore increments before sending, so
                // a refresh always requests page 1.
                pageMomentsNum = 0
                onLoadMomentsMore()
            }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnLoadMoreListener { //上拉加载更多事件
                // The page counter is kept, so the increment in onLoadMomentsMore requests the
                // page after the last one loaded.
                isloadMore = true
                onLoadMomentsMore()
            }
    }

    /**
     * The observer is tied to this activity's lifecycle. Each publish event triggers a
     * refresh.
     */
    override fun initListener() {
        //监听：发布动态事件
        LiveEventBus.get(MomentsPublishEvent::class.java).observe(this) {
            //查询数据
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        }
    }

    /**
     * autoRefresh fires the refresh listener set in initView, so the first load takes the same
     * path as a manual pull.
     */
    override fun initData() {
        //加载数据
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .navigationBarColor(R.color.base_color_bar)
            .fitsSystemWindows(true)
            .autoDarkModeEnable(true)
            .init()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun observeEvents() {
        super.observeEvents()
        // Treats a null result, a null list or an empty list as "no data". A refresh replaces the
        // adapter contents, while a load-more appends to them. A page shorter than pageSize ends
        // paging. Example with pageSize 10: a refresh returning 7 items calls setList and then
        // finishRefreshWithNoMoreData, while 10 items calls finishRefresh, so load-more stays
        // available.
        mViewModel.userPostPageQueryLiveData.observe(this) {
            if (it.isSuccess) {
                //请求成功
                if (null == it.data || null == (it.data as  SquareBean).list || (it.data as  SquareBean).list.isEmpty()) {
                    //没有数据
                    //加载更多：提示 没有更多数据了
                    if (isloadMore) {
                        // An empty load-more page means the previous page was the last, so further
                        // load-more is disabled.
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                            .finishLoadMoreWithNoMoreData()
                    } else {
                        //非加载更多：显示空页面
                        findViewById<View>(R.id.empty_view).visibility = View.VISIBLE
                        findViewById<View>(R.id.error_view).visibility = View.GONE
                        // An empty refresh clears any rows left from an earlier load, so they
                        // don't show behind the empty view.
                        momentsAdapter.setList(ArrayList<SquareBean.ListBean>())
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                            .finishRefreshWithNoMoreData()
                    }
                } else {
                    //有数据，需要给适配器添加数据
                    findViewById<View>(R.id.empty_view).visibility = View.GONE
                    findViewById<View>(R.id.error_view).visibility = View.GONE
                    // The list is known non-null and non-empty at this point because the branch
                    // above caught both cases.
                    var aboutList = (it.data as  SquareBean).list
                    //加载更多
                    if (isloadMore) {
                        //把数据设置给适配器
                        momentsAdapter.addData(aboutList)
                        //加载更多：提示 没有更多数据了
                        if (aboutList.size < pageSize) {
                            //刷新 加载更多： 要不要显示 已经加载全部
                            findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                                .finishLoadMoreWithNoMoreData()
                        } else {
                            // A full page may have more after it, so the layout ends load-more
                            // normally and keeps it enabled.
                            findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                                .finishLoadMore()
                        }
                    } else {
                        momentsAdapter.setList(aboutList)
                        //刷新-加载更多不开启
                        if (aboutList.size < pageSize) {
                            //刷新 加载更多： 要不要显示 已经加载全部
                            findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                                .finishRefreshWithNoMoreData()
                        } else {
                            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                        }
                    }
                }
            } else {
                //请求 失败 页面错误
                when (it.dataState) {
                    // Only these two states finish the refresh layout; any other non-success state
                    // leaves it unchanged.
                    DataState.STATE_FAILED, DataState.STATE_ERROR -> {
                        showToast("" + it.msg)
                        //加载更多：结束加载并标记失败
                        if (isloadMore) {
                            // Undoes the increment from onLoadMomentsMore. Example: loading page 3
                            // fails, the counter drops back to 2, and the next pull requests page
                            // 3 again.
                            pageMomentsNum -= 1
                            findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                                .finishLoadMore(false)
                        } else {
                            // The error view is shown, but the adapter is not cleared, so earlier
                            // rows stay in the list.
                            findViewById<View>(R.id.empty_view).visibility = View.GONE
                            findViewById<View>(R.id.error_view).visibility = View.VISIBLE
                            //请求失败
                            findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                                .finishRefresh(false)
                        }
                    }
                }
            }
        }

        //置顶
        mViewModel.momentSetTopLiveData.observe(this) {
            // Hides the loading dialog shown when the pin action was chosen, on success or failure
            // alike.
            dismissDialogLoading()
            if (it.isSuccess) {
                //成功
                showToast("动态置顶成功")
                // Pinning can change the order, so the list is reloaded from page 1.
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
            } else {
                showToast("" + it.msg)
            }
        }

        //取消置顶
        mViewModel.momentUnSetTopLiveData.observe(this) {
            dismissDialogLoading()
            if (it.isSuccess) {
                //成功
                showToast("动态取消置顶成功")
                // Same as pin: unpinning can change the order, so the list is reloaded from page
                // 1.
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
            } else {
                showToast("" + it.msg)
            }
        }

        //删除
        mViewModel.postDeleteLiveData.observe(this) {
            // Hides the loading dialog shown in the delete confirm handler.
            dismissDialogLoading()
            if (it.isSuccess) {
                //成功
                showToast("动态删除成功")
                // Removes only the row matching lastDelId instead of reloading, so the current
                // scroll position and page counter are kept.
                momentsAdapter.deleteIem(lastDelId)
            } else {
                showToast("" + it.msg)
            }
        }
    }

    //最后删除的id
    var lastDelId = 0L

    /**
     * Advances the page and then requests it. A refresh first resets pageMomentsNum to 0, so it
     * asks for page 1. Each load-more asks for the next page. On a failed load-more the counter is
     * rolled back, so the next pull asks for the page that failed again.
     */
    fun onLoadMomentsMore() {
        //加载动态
        pageMomentsNum += 1
        var req = UserPostPageQueryReq()
        req.setPageNum(pageMomentsNum)
        req.setPageSize(pageSize)
        req.setUserId(currentUserId)
        // The reply arrives through the userPostPageQueryLiveData observer set up in
        // observeEvents.
        mViewModel.userMoments(req)
    }
}
