/*
 * Shows a paged list of users who viewed the current user, fetched through LoginViewModel.beLooked
 * and shown by BeLookedAdapter inside a pull-to-refresh layout. Refresh and load-more both request
 * pageNum and pageSize and set isloadMore, which the myBeLookedLiveData observer later reads to
 * decide whether a page replaces or extends the list. Each page passes through
 * BlackListFilterUtil.FilterFavour before display. A blacklist event either filters the current
 * list again or starts a fresh refresh. Row actions clear unread state or open a chat through
 * LibSession's bridge.
 */
package com.template.module.user.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.template.base.module.event.OperUserInBlackListEvent
import com.template.base.module.model.entity.MyFavourBean
import com.template.base.module.model.entity.ReadCleanReq
import com.template.base.module.utils.BlackListFilterUtil
import com.template.lib.common.base.BaseMvvmActivity
import com.template.lib.net.LibSession
import com.template.lib.net.respond.DataState
import com.template.module.user.R
import com.template.module.user.ui.adapter.BeLookedAdapter
import com.template.module.user.ui.adapter.MyFavourAdapter
import com.template.module.user.vm.LoginViewModel
import kotlinx.android.synthetic.main.user_who_visit_me.*

/**
 *@describe 最近来访
 */
class WhoVisitedMeActivity : BaseMvvmActivity() {

    companion object{
        fun startActivity(context: Context){
            context.startActivity(Intent(context,WhoVisitedMeActivity::class.java))
        }
    }

    private lateinit var adapter: BeLookedAdapter
    private lateinit var mViewModel: LoginViewModel
    // Paging state shared between the request methods and the response observer: onRefresh resets
    // pageNum to 1, onLoadMore increments it, and a failed load-more decrements it again.
    var pageNum = 1
    var pageSize = 10
    var isloadMore = false

    override fun initVM() {
        mViewModel = getViewModelByClazz(LoginViewModel::class.java)
    }

    override fun layoutId(): Int = R.layout.user_who_visit_me

    override fun initParam() {

    }

    override fun initView(savedInstanceState: Bundle?) {

        refreshLayout.apply {
            setOnRefreshListener {
                onRefresh()
            }
            setOnLoadMoreListener {
                onLoadMore()
            }
        }
        adapter = BeLookedAdapter()
        // Row callbacks: one marks the viewer's visit as read, the other opens chat with the row's
        // user.
        adapter.onActionChangeListener = object : MyFavourAdapter.OnActionChangeListener {
            override fun onActionChange(userId: Int) {
                val req = ReadCleanReq()
                req.userId = userId
                // lookMeRead = 1 selects the visited-me unread flag for the given userId when sent
                // through cleanUnread.
                req.lookMeRead = 1
                mViewModel.cleanUnread(req)
            }

            override fun onActionTalk(favourBean: MyFavourBean.FavourBean, userId: Int) {
                // Chat target, name and avatar all come from favourBean, not from the userId
                // parameter.
                LibSession.getBridge().startChatMsgActivity(this@WhoVisitedMeActivity,favourBean.id, favourBean.nickname,favourBean.headImgUrl)
            }
        }
        rl_visit_me.layoutManager = LinearLayoutManager(this)
        rl_visit_me.adapter = adapter
        // Triggers the refresh listener set above, so the first page is loaded through onRefresh.
        refreshLayout.autoRefresh()
    }

    override fun initListener() {
        //注册事件总线，专门用来监听黑名单操作后的广播，把用户从列表中删除
        LiveEventBus.get(OperUserInBlackListEvent::class.java).observe(this,{ event ->
            if(event.isAdd){
                //添加黑名单
                val newlist = BlackListFilterUtil.FilterFavour(adapter.data)
                adapter.setList(newlist)
                adapter.notifyDataSetChanged()
                // Only the empty case changes visibility here; a non-empty result keeps the
                // current views.
                if (newlist.isEmpty()){
                    empty_view.visibility = View.VISIBLE
                    error_view.visibility = View.GONE
                }
            }else{
                //取消黑名单
                refreshLayout.autoRefresh()
            }
        })
    }

    override fun initData() {

    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.base_color_bar)
            .navigationBarColor(R.color.base_color_bar)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .init()
    }

    override fun observeEvents() {
        super.observeEvents()
        mViewModel.myBeLookedLiveData.observe(this,{ response ->
            if (response.isSuccess){
                // A null or empty list goes to the else branch below, which ends paging.
                if (response.data != null && response.data?.list != null && !response.data.list.isEmpty()){
                    empty_view.visibility = View.GONE
                    error_view.visibility = View.GONE
                    // Title appends the server total in colour, e.g. totalCount 25 gives
                    // "谁看过我(25)".
                    title_bar.tvTitle.text = Html.fromHtml("谁看过我" + "<font color='#757aff'>" +
                            "(" + response.data.totalCount + ")" + "</font>")
                    // Size is taken before filtering so the end-of-data check follows the server
                    // page: with pageSize 10, a page of 10 with 2 blacklisted still shows 8 rows
                    // and allows another load.
                    val size = response.data.list.size
                    val newlist = BlackListFilterUtil.FilterFavour(response.data.list)
                    // isloadMore was set by whichever of onRefresh or onLoadMore issued this
                    // request.
                    if (isloadMore){
                        adapter.addData(newlist)
                        if (size < pageSize){
                            refreshLayout.finishLoadMoreWithNoMoreData()
                        }else{
                            refreshLayout.finishLoadMore()
                        }

                    }else{
                        adapter.setNewInstance(newlist)
                        if (size < pageSize){
                            refreshLayout.finishRefreshWithNoMoreData()
                        }else{
                            refreshLayout.finishRefresh()
                        }
                    }
                }else{
                    // An empty load-more page only marks the end of the data; an empty refresh
                    // clears the list and shows the empty view.
                    if (isloadMore){
                        refreshLayout.finishLoadMoreWithNoMoreData()
                    }else{
                        empty_view.visibility = View.VISIBLE
                        error_view.visibility = View.GONE
                        adapter.setList(ArrayList())
                        refreshLayout.finishRefreshWithNoMoreData()
                    }
                }
            }else if(response.dataState ==  DataState.STATE_FAILED || response.dataState ==  DataState.STATE_ERROR){
                showToast("" + response.msg)
                if (isloadMore){
                    // Rolls the page back so the next load-more asks for the same page again, e.g.
                    // a failed page 3 resets pageNum to 2.
                    pageNum -= 1
                    refreshLayout.finishLoadMore(false)
                }else{
                    // On refresh failure the error view is shown, but the adapter's existing rows
                    // are not cleared.
                    empty_view.visibility = View.GONE
                    error_view.visibility = View.VISIBLE
                    refreshLayout.finishRefresh(false)
                }
            }
        })
    }

    fun onRefresh() {
        // Clearing isloadMore makes the observer replace the list instead of appending.
        isloadMore = false
        pageNum = 1
        mViewModel.beLooked(pageNum,pageSize)
    }

    fun onLoadMore() {
        isloadMore = true
        pageNum += 1
        mViewModel.beLooked(pageNum,pageSize)
    }
}
