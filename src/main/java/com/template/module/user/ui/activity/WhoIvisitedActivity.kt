/*
 * Shows a paged list of the users the current user has visited, sortable either by most recent
 * visit or by visit count. Pull-to-refresh and load-more both call the view model's myLooked with
 * the current sortOrder, pageNum and pageSize. The results come back through myLookedLiveData in
 * observeEvents, where isloadMore decides whether rows are appended or replace the list. Blacklist
 * events from LiveEventBus either filter the rows already shown or trigger a fresh refresh. The
 * sort popup changes sortOrder and calls autoRefresh, so paging restarts from page 1 with the new
 * order.
 */
package com.template.module.user.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.template.base.module.event.OperUserInBlackListEvent
import com.template.base.module.model.entity.MyFavourBean
import com.template.base.module.utils.BlackListFilterUtil
import com.template.lib.common.base.BaseMvvmActivity
import com.template.lib.common.utils.DisplayUtil
import com.template.lib.net.respond.DataState
import com.template.module.user.R
import com.template.module.user.ui.adapter.MyLookedAdapter
import com.template.module.user.vm.LoginViewModel
import kotlinx.android.synthetic.main.user_who_i_visit.*

//我访问过的人
class WhoIvisitedActivity : BaseMvvmActivity() {
    private lateinit var mViewModel: LoginViewModel
    private lateinit var adapter: MyLookedAdapter
    // Page numbers start at 1. onRefresh resets pageNum to 1, onLoadMore increments it before
    // requesting, and a failed load-more decrements it again.
    var pageNum = 1
    var pageSize = 10
    // Records which kind of request was sent last, so the observer knows whether to append or
    // replace rows and which finish call to make. Responses are matched by this flag alone, not by
    // request.
    var isloadMore = false

    // Only "lastLookedDate" and "lookTimes" are assigned. The popup treats any value other than
    // "lastLookedDate" as the visit-count option.
    private var sortOrder = "lastLookedDate" //lastLookedDate lookTimes
    override fun layoutId(): Int {
        return R.layout.user_who_i_visit
    }

    override fun initVM() {
        mViewModel = getViewModelByClazz(LoginViewModel::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {
        //设置右侧textview
        var drawable = resources.getDrawable(R.mipmap.ic_list_sort) //设置需要显示的Drawable对象
        // setCompoundDrawables uses the drawable's bounds as set, so without setBounds the icon
        // would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()) //设置定制的边界
        title_bar3.tvRight.setCompoundDrawables(drawable, null, null, null) //设置左侧的Drawable
        title_bar3.tvRight.setOnClickListener {
            popUpWindow()
        }
        rl_layout.setOnRefreshListener { onRefresh() }
        rl_layout.setOnLoadMoreListener { onLoadMore() }
        adapter = MyLookedAdapter()
        rl_i_visit.layoutManager = LinearLayoutManager(this)
        rl_i_visit.adapter = adapter
        // autoRefresh fires the refresh listener set above, which runs onRefresh and loads page 1.
        // The listeners must therefore be set before this call.
        rl_layout.autoRefresh()
    }

    override fun initListener() {
        LiveEventBus.get(OperUserInBlackListEvent::class.java)
            .observe(this@WhoIvisitedActivity) {
                val event = it
                // Adding a user to the blacklist is handled locally by filtering the current rows.
                // Any other change refetches from page 1, because rows that were filtered out
                // cannot be restored locally.
                if (event.isAdd) {
                    val filteredList = BlackListFilterUtil.FilterFavour(adapter.data)
                    adapter.setList(filteredList)
                    adapter.notifyDataSetChanged()
                    //过滤后为空则显示空布局
                    if (filteredList.isEmpty()) {
                        // The empty view is only shown here. A non-empty result does not hide it.
                        findViewById<View>(R.id.empty_view).visibility = View.VISIBLE
                        findViewById<View>(R.id.error_view).visibility = View.GONE
                    }
                } else {
                    findViewById<SmartRefreshLayout>(R.id.rl_layout)
                        .autoRefresh()
                }
            }
    }

    override fun initData() {
    }

    override fun initParam() {
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.base_color_bar)
            .navigationBarColor(R.color.base_color_bar)
            .fitsSystemWindows(true).statusBarDarkFont(true).init()
    }

    //我访问的 我的数据
    override fun observeEvents() {
        super.observeEvents()
        mViewModel.myLookedLiveData.observe(this@WhoIvisitedActivity, Observer {
            if (it.isSuccess) {
                // Rows are shown only when data is non-null and its list is non-null and
                // non-empty. Otherwise the else branch handles the empty result.
                if (it.data != null && (it.data as MyFavourBean).list != null && !(it.data as MyFavourBean).list.isEmpty()) {
                    empty_view.visibility = View.GONE
                    error_view.visibility = View.GONE
                    // The size is taken before blacklist filtering, so the end of data is judged
                    // by what the server returned. For example, a full page of 10 with 3 blocked
                    // users shows 7 rows but still allows another load, while a page of 6 ends
                    // paging.
                    val listSize = (it.data as MyFavourBean).list.size
                    //过滤已拉黑用户的数据
                    var filteredList = BlackListFilterUtil.FilterFavour((it.data as MyFavourBean).list)
                    if (isloadMore) {
                        adapter.addData(filteredList)
                        if (listSize < pageSize) {
                            //如果不够一页,显示没有更多数据布局
                            rl_layout.finishLoadMoreWithNoMoreData()
                        } else {
                            rl_layout.finishLoadMore()
                        }
                    } else {
                        // A refresh replaces the whole list, dropping rows from earlier pages.
                        adapter.setNewInstance(filteredList)
                        if (listSize < pageSize) {
                            //如果不够一页,显示没有更多数据布局
                            rl_layout.finishRefreshWithNoMoreData()
                        } else {
                            rl_layout.finishRefresh()
                        }
                    }
                } else {
                    // An empty success during load-more simply ends paging. During a refresh it
                    // clears the list and shows the empty view.
                    if (isloadMore) {
                        rl_layout.finishLoadMoreWithNoMoreData()
                    } else {
                        empty_view.visibility = View.VISIBLE
                        error_view.visibility = View.GONE
                        adapter.setList(ArrayList<MyFavourBean.FavourBean>())
                        rl_layout.finishRefreshWithNoMoreData()
                    }
                }
            } else {
                // Only the failed and error states are handled. Any other non-success state leaves
                // the views and the refresh layout unchanged.
                if (it.getDataState() === DataState.STATE_FAILED ||
                    it.getDataState() === DataState.STATE_ERROR
                ) {
                    showToast("" + it.msg)
                    if (isloadMore) {
                        // Undoes the increment from onLoadMore so the same page is requested
                        // again. For example, if page 3 fails, pageNum goes back to 2 and the next
                        // load-more asks for 3.
                        pageNum -= 1
                        rl_layout.finishLoadMore(false)
                    } else {
                        empty_view.visibility = View.GONE
                        error_view.visibility = View.VISIBLE
                        // Passing false ends the refresh as unsuccessful while the error view is
                        // shown in place of the list.
                        rl_layout.finishRefresh(false)
                    }
                }
            }
        })
    }

    //获取我的访问列表
    fun onLoadMore() {
        isloadMore = true
        pageNum += 1
        mViewModel.myLooked(sortOrder, pageNum, pageSize)
    }

    fun onRefresh() {
        isloadMore = false
        pageNum = 1
        mViewModel.myLooked(sortOrder, pageNum, pageSize)
    }

    // 弹出窗
    fun popUpWindow() {
        // A new popup and content view are built on every tap of the title's right text.
        var popWindow: PopupWindow = PopupWindow()
        //设置PopupWindow外部区域是否可触摸
        popWindow.setOutsideTouchable(true)
        //设置PopupWindow可获得焦点
        popWindow.setFocusable(true)
        //设置PopupWindow的宽度
        popWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT)
        //设置PopupWindow的高度
        popWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT)
        //给PopupWindow设置视图(view)
        val mContentView = LayoutInflater.from(this).inflate(R.layout.pop_i_visit_list, null)
        popWindow.setContentView(mContentView)

        var llDesc: LinearLayout = mContentView.findViewById(R.id.ll_desc)
        var ivDesc: ImageView = mContentView.findViewById(R.id.iv_desc)
        var tvDesc: TextView = mContentView.findViewById(R.id.tv_desc)
        var llAsc: LinearLayout = mContentView.findViewById(R.id.ll_asc)
        var ivAsc: ImageView = mContentView.findViewById(R.id.iv_asc)
        var tvAsc: TextView = mContentView.findViewById(R.id.tv_asc)
        // Marks the option that matches the current sortOrder, so the selected state reflects the
        // order in use.
        if (TextUtils.equals("lastLookedDate", sortOrder)) {
            llDesc.setSelected(true)
            llAsc.setSelected(false)
        } else {
            llAsc.setSelected(true)
            llDesc.setSelected(false)
        }
        llDesc.setOnClickListener(View.OnClickListener {
            //最近访问
            llDesc.setSelected(true)
            llAsc.setSelected(false)
            sortOrder = "lastLookedDate"
            // Goes through the refresh listener to onRefresh, which resets pageNum to 1 and
            // requests with the new sortOrder.
            rl_layout.autoRefresh()
            popWindow.dismiss()
        })
        llAsc.setOnClickListener(View.OnClickListener {
            llAsc.setSelected(true)
            llDesc.setSelected(false)
            //最多访问
            sortOrder = "lookTimes"
            rl_layout.autoRefresh()
            popWindow.dismiss()
        })
        // Anchored below the right-hand title text with no horizontal offset and a 5dp downward
        // offset.
        popWindow.showAsDropDown(
            title_bar3.tvRight, DisplayUtil.dip2px(0F), DisplayUtil.dip2px(5F)
        )
    }

    companion object {
        /**
         * Starts the activity with no extras. All of its state comes from the first automatic
         * refresh.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, WhoIvisitedActivity::class.java)
            context.startActivity(intent)
        }
    }

}
