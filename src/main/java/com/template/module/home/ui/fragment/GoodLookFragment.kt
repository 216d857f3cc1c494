/*
 * Shows a paged list of same-city items in a pull-to-refresh layout, fed by the view model's
 * goodlook live data. Refresh resets the shared SameCityReq to page 1 and load-more advances it;
 * both call getGoodlook with that same request. One observer reads isLoadMore to decide whether a
 * response replaces or extends the list. Every page passes through BlackListFilterUtil before
 * display, and a blacklist event either re-filters what is loaded or reloads from page 1.
 */
package com.template.module.home.ui.fragment

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.template.base.module.event.OperUserInBlackListEvent
import com.template.base.module.interfaces.RefreshInterface
import com.template.base.module.model.bean.SameCityBean
import com.template.base.module.model.entity.SameCityReq
import com.template.base.module.utils.BlackListFilterUtil
import com.template.lib.common.base.BaseMvvmFragment
import com.template.lib.common.utils.DisplayUtil
import com.template.lib.net.respond.DataState
import com.template.lib.net.respond.HttpResponse
import com.template.module.home.R
import com.template.module.home.ui.adpter.SwitchRecommendAdapter
import com.template.module.home.vm.MainViewModel
import kotlinx.android.synthetic.main.fragment_recommend.*

class GoodLookFragment : BaseMvvmFragment(), RefreshInterface {
    private var mViewModel: MainViewModel? = null

    private var adapter: SwitchRecommendAdapter? = null


    override fun initVM() {
        mViewModel = getViewModelByClazz(MainViewModel::class.java)
    }

    override fun initView() {
        // Until this request exists, onRefresh and onLoadMore do nothing, because their ?.apply
        // blocks are skipped on null.
        sameCityReq = SameCityReq(1, pageSize)
        adapter = SwitchRecommendAdapter()
        linearLayoutManager = LinearLayoutManager(activity)
        // Both managers are kept so sitchView can tell which is active by comparing against them;
        // the two-column grid is used first.
        gridLayoutManager = GridLayoutManager(activity, 2)
        rc.layoutManager = gridLayoutManager
        rc.adapter = adapter
    }

    override fun initListener() {
        refreshLayout.setOnRefreshListener { onRefresh() }
        refreshLayout.setOnLoadMoreListener { onLoadMore() }
    }

    override fun initData() {
        // autoRefresh fires the refresh listener, so the first request is made through onRefresh
        // for page 1.
        refreshLayout.autoRefresh()
    }

    override fun layoutId(): Int = R.layout.fragment_recommend

    override fun initParam() {
        // Adding a user re-filters the already loaded items locally with no request, while
        // removing one reloads from page 1 so that user's items can reappear; the views are
        // changed here only when the filtered list ends up empty.
        LiveEventBus.get(OperUserInBlackListEvent::class.java).observe(this) {
            if (it.isAdd) {
                val filteredList = BlackListFilterUtil.FilterSameCity(adapter?.data)
                adapter?.setList(filteredList)
                adapter?.notifyDataSetChanged()
                if (filteredList.isEmpty()) {
                    requireView().findViewById<View>(R.id.empty_view).visibility =
                        View.VISIBLE
                    requireView().findViewById<View>(R.id.error_view).visibility =
                        View.GONE
                }
            } else {
                refreshLayout.autoRefresh()
            }
        }
    }

    override fun enableLazy(): Boolean = false
    private var sameCityReq: SameCityReq? = null

    var linearLayoutManager: LinearLayoutManager? = null

    var gridLayoutManager: GridLayoutManager? = null

    var isLoadMore = false

    override fun observeEvents() {
        super.observeEvents()
        mViewModel?.goodlookLiveData?.observe(this) { response: HttpResponse<SameCityBean> ->
            if (response.isSuccess) {
                if (response.data != null && response.data!!.list != null && !(response.data!!.list.isEmpty()==true) ) {
                    // dataSize is taken before filtering, so the end of paging is judged by what
                    // the server sent: 300 items with 5 blacklisted still count as a full page,
                    // and load-more stays enabled.
                    val dataSize = response.data!!.list.size
                    val filteredList = BlackListFilterUtil.FilterSameCity(response.data!!.list)
                    if (filteredList.isEmpty()) {
                        requireView().findViewById<View>(R.id.empty_view).visibility =
                            View.VISIBLE
                        requireView().findViewById<View>(R.id.error_view).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<View>(R.id.empty_view).visibility =
                            View.GONE
                        requireView().findViewById<View>(R.id.error_view).visibility =
                            View.GONE
                    }
                    if (isLoadMore) {
                        adapter?.addData(filteredList)
                        // A page shorter than pageSize, for example 120 items against 300, marks
                        // the end of the data.
                        if (dataSize < pageSize) {
                            refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            refreshLayout.finishLoadMore()
                        }

                    } else {
                        adapter?.setNewInstance(filteredList)
                        if (dataSize < pageSize) {
                            refreshLayout.finishRefreshWithNoMoreData()
                        } else {
                            refreshLayout.finishRefresh()
                        }
                    }
                } else {
                    // An empty or null list on load-more only ends paging and leaves the shown
                    // items, while on refresh it clears the list and shows the empty view.
                    if (isLoadMore) {
                        refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        requireView().findViewById<View>(R.id.empty_view).visibility =
                            View.VISIBLE
                        requireView().findViewById<View>(R.id.error_view).visibility =
                            View.GONE
                        adapter?.setList(arrayListOf())
                        refreshLayout.finishRefreshWithNoMoreData()
                    }
                }
            } else {
                // Only the failed and error states get a toast and a finished animation here.
                if (response.dataState === DataState.STATE_FAILED || response.dataState === DataState.STATE_ERROR) {
                    showToast("" + response.msg)
                    if (isLoadMore) {
                        // This undoes the increment that onLoadMore made before the request.
                        sameCityReq?.apply { pageNum = pageNum - 1 }
                        refreshLayout.finishLoadMore(false)
                    } else {
                        // The error view replaces only an empty list, so items that are already
                        // shown stay visible after a failed refresh.
                        if (adapter?.data?.size == 0) {
                            requireView().findViewById<View>(R.id.empty_view).visibility =
                                View.GONE
                            requireView().findViewById<View>(R.id.error_view).visibility =
                                View.VISIBLE
                        }
                        refreshLayout.finishRefresh(false)
                    }
                }
            }
        }
    }

    // initView copies this value into the request, but each response is compared against this
    // field, so changing it afterwards affects only the end-of-data check.
    var pageSize = 300



    fun onLoadMore() {
        // The flag is set before the request and read when the response arrives, so a refresh
        // started before a pending load-more answers changes how that answer is handled.
        isLoadMore = true
        sameCityReq?.apply {
            // The page number is advanced before the request and rolled back on failure, so the
            // next load-more after a failed one asks for the same page again.
            pageNum = pageNum + 1
            mViewModel?.getGoodlook(this)
        }
    }

    override fun onRefresh() {
        isLoadMore = false
        sameCityReq?.apply {
            pageNum = 1
            mViewModel?.getGoodlook(this)
        }
    }


    // From the starting grid, the first call switches to linear, and each later call alternates;
    // the grid gets a 12dp top padding and a transparent background, while the linear layout gets
    // white and no top padding.
    fun sitchView() {
        if (rc.layoutManager == linearLayoutManager) {
            rc.layoutManager = gridLayoutManager
            rc.setBackgroundColor(resources.getColor(R.color.transparent))
            rc.setPadding(
                DisplayUtil.dp2px(8.5f),
                DisplayUtil.dp2px(12f),
                DisplayUtil.dp2px(8.5f),
                0
            )
        } else {
            rc.layoutManager = linearLayoutManager
            rc.setBackgroundColor(resources.getColor(R.color.white))
            rc.setPadding(DisplayUtil.dp2px(8.5f), 0, DisplayUtil.dp2px(8.5f), 0)
        }

        // The adapter is told after the manager changes, so its item style matches the new layout.
        adapter?.switchView()
    }
}
