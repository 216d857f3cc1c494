/*
 * Shows a paged list of recommended users from the same city, with an optional banner header, and
 * reloads it when location, filter or blacklist events arrive. A single SameCityReq built in
 * initView is changed by those events, which then call autoRefresh on refreshLayout; onRefresh and
 * onLoadMore send that request to MainViewModel. observeEvents renders the replies from
 * recommendLiveData and bannerLiveData. The isLoadMore flag, set by onRefresh or onLoadMore, tells
 * the reply observer whether to replace or append items and which finish call to make on
 * refreshLayout. Every item list goes through BlackListFilterUtil.FilterSameCity before it reaches
 * the adapter.
 */
package com.template.module.home.ui.fragment

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.template.base.module.event.OperUserInBlackListEvent
import com.template.base.module.interfaces.RefreshInterface
import com.template.base.module.model.bean.SameCityBean
import com.template.base.module.model.bean.ShaiXuanBean
import com.template.base.module.model.entity.SameCityReq
import com.template.base.module.utils.BlackListFilterUtil
import com.template.base.module.utils.GlideImageLoader
import com.template.lib.common.base.BaseMvvmFragment
import com.template.lib.common.utils.DisplayUtil
import com.template.lib.net.LibSession
import com.template.lib.net.event.LocationEvent
import com.template.lib.net.manager.UserManager
import com.template.lib.net.respond.DataState
import com.template.module.home.R
import com.template.module.home.ui.adpter.SwitchRecommendAdapter
import com.template.module.home.vm.MainViewModel
import kotlinx.android.synthetic.main.fragment_recommend.*

class RecommendFragment : BaseMvvmFragment(), RefreshInterface {
    private var mViewModel: MainViewModel? = null
    // The one request object shared by every event handler here; it is null until initView runs,
    // and each use goes through ?. so nothing is sent before then.
    private var sameCityReq: SameCityReq? = null
    private var adapter: SwitchRecommendAdapter? = null
    // Records which kind of request is in flight, so the recommend observer knows whether to
    // append or replace items and how to finish the refresh layout.
    var isLoadMore = false
    var linearLayoutManager: LinearLayoutManager? = null
    var gridLayoutManager: GridLayoutManager? = null
    var bannerImgs: List<String>? = null
    // Serves both as the page size sent to the server and as the last-page threshold: a reply with
    // fewer than 300 raw items, for example 120, ends paging.
    var pageSize = 300
    override fun initVM() {
        mViewModel = getViewModelByClazz(MainViewModel::class.java)
    }

    override fun initView() {
        sameCityReq = SameCityReq(1, pageSize)
        adapter = SwitchRecommendAdapter()
        linearLayoutManager = LinearLayoutManager(activity)
        // The grid with two columns is the starting layout; sitchView swaps between these two
        // instances by identity, so they must not be recreated.
        gridLayoutManager = GridLayoutManager(activity, 2)
        rc.layoutManager = gridLayoutManager
        rc.adapter = adapter
    }

    override fun initListener() {
        refreshLayout.setOnRefreshListener { onRefresh() }
        refreshLayout.setOnLoadMoreListener {
            onLoadMore()
        }

        // A new location sets the area and city, resets to page 1 and starts a refresh; the filter
        // fields already on the request are left as they are.
        LiveEventBus.get(LocationEvent::class.java).observe(
            this
        )  { event: LocationEvent ->
            setRequestParam(event.province, event.city)
            refreshLayout.autoRefresh()
        }


    }
    override fun initData() {
        // Falls back to the last stored location; if there is none, the first refresh uses the
        // request as it was built in initView.
        val lastLoc: LocationEvent? = UserManager.getLastLoc()
        if (lastLoc != null) {
            setRequestParam(lastLoc.province, lastLoc.city)
        }
        refreshLayout.autoRefresh()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_recommend
    }

    override fun initParam() {
        // observe is tied to this fragment's lifecycle, so filter changes update sameCityReq and
        // trigger autoRefresh only while this fragment is active.
        LiveEventBus.get(ShaiXuanBean::class.java).observe(this) {
            sameCityReq?.area = it.province
            sameCityReq?.city = it.city
            sameCityReq?.queryCity = it.city
            sameCityReq?.minAge = it.startAge
            sameCityReq?.maxAge = it.endAge
            sameCityReq?.occupation = it.jobs
            // A new filter changes the whole result set, so paging restarts from the first page.
            sameCityReq?.pageNum = 1
            refreshLayout.autoRefresh()
        }

        // Adding a user to the blacklist is handled locally by filtering the items already shown,
        // with no request; a removal needs a refresh, because the filter has already dropped that
        // user's entries.
        LiveEventBus.get(OperUserInBlackListEvent::class.java).observe(this)  { event: OperUserInBlackListEvent ->
            if (event.isAdd) {
                val list: List<SameCityBean.ListBean> = BlackListFilterUtil.FilterSameCity(adapter?.data)
                adapter?.setList(list)
                adapter?.notifyDataSetChanged()
                if (list.isEmpty()) {
                    empty_view.visibility = View.VISIBLE
                    error_view.visibility = View.GONE
                }
            }else{
                refreshLayout.autoRefresh()
            }
        }
    }

    // Only changes the request; callers must start the refresh themselves, as both callers do
    // right after.
    fun setRequestParam(province: String?, city: String?) {
        sameCityReq?.area = province
        sameCityReq?.city = city
        sameCityReq?.pageNum = 1
    }

    override fun observeEvents() {
        super.observeEvents()
        mViewModel?.recommendLiveData?.observe(this, Observer {
            if (it.isSuccess()) {
                // A success with no data or an empty list falls through to the else branch, which
                // is handled as having no more data.
                if (it.data != null && !(it.data as SameCityBean).list.isNullOrEmpty()) {
                    (it.data as SameCityBean).let {

                        // The raw count before blacklist filtering is used for the last-page
                        // check, so a full page of 300 with 5 blocked users shows 295 items but
                        // still allows more loading.
                        val dataSize = it.list.size
                        var filterSameCityList =
                            BlackListFilterUtil.FilterSameCity(it.list)
                        if (filterSameCityList.isEmpty()) {
                            empty_view.visibility = View.VISIBLE
                            error_view.visibility = View.GONE
                        } else {
                            empty_view.visibility = View.GONE
                            error_view.visibility = View.GONE
                        }
                        if (isLoadMore) {
                            adapter?.addData(filterSameCityList)
                            if (dataSize < pageSize) {//如果不够分页数量默认最后一页，不在加载更多
                                refreshLayout.finishLoadMoreWithNoMoreData()
                            } else {
                                refreshLayout.finishLoadMore()
                            }
                        } else {
                            // On refresh the filtered page replaces everything the adapter held.
                            adapter?.setNewInstance(filterSameCityList)
                            if (dataSize < pageSize) {//如果不够分页数量默认最后一页，不在加载更多
                                refreshLayout.finishRefreshWithNoMoreData()
                            } else {
                                refreshLayout.finishRefresh()
                            }
                        }
                    }

                } else {
                    // An empty page during load more only ends paging and keeps the items already
                    // loaded.
                    if (isLoadMore) {
                        //没有更多
                        refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        empty_view.visibility = View.VISIBLE
                        error_view.visibility = View.GONE
                        adapter?.setList(ArrayList())
                        //没有更多
                        refreshLayout.finishRefreshWithNoMoreData()
                    }

                }
            } else {
                // Only failed and error states are handled; any other state that is not a success
                // leaves the UI unchanged.
                when (it.dataState) {
                    DataState.STATE_FAILED, DataState.STATE_ERROR -> {
                        showToast("" + it.msg)
                        if (isLoadMore) {
                            // Undoes the page increment made in onLoadMore.
                            sameCityReq?.let { req -> req.pageNum -= 1 }
                            refreshLayout.finishLoadMore(false)
                        } else {
                            // The error view is shown only when nothing is listed; if items are
                            // already shown, the user gets just the toast.
                            if (adapter?.data != null && adapter?.data?.size == 0) {
                                empty_view.visibility = View.GONE
                                error_view.visibility = View.VISIBLE
                            }
                            refreshLayout.finishRefresh(false)
                        }
                    }
                }
            }
        })
        mViewModel?.bannerLiveData?.observe(this, Observer {
            if (it.isSuccess()) {
                it?.let {
                    val list =
                        it.data
                    val mImage = ArrayList<String>()

                    // A null banner list leaves any current header in place, while an empty list
                    // removes it.
                    if (list != null) {
                        if (list.isNotEmpty()) {
                            for (i in list.indices) {
                                mImage.add(list[i].img)
                            }
                            // Skips rebuilding the header when the image URLs match the last ones
                            // in the same order, so the carousel is not restarted on every
                            // refresh.
                            if (compareBannerImgs(mImage)) return@Observer
                            val inflate = LayoutInflater.from(context)
                                .inflate(R.layout.community_layout_banner, null)
                            val banner = inflate.findViewById<com.youth.banner.Banner>(R.id.banner)
                            banner.setImages(mImage)
                                .setImageLoader(GlideImageLoader())
                                .setOnBannerListener { position ->
                                    LibSession.getBridge().startAgentBrowserActivity(context, list[position].link)
                                }
                                .start()
                            bannerImgs = mImage
                            adapter?.setHeaderView(inflate)
                        } else {
                            if (adapter?.hasHeaderLayout()!!) {
                                adapter?.removeAllHeaderView()
                            }
                        }
                    }
                }
            }
        })
    }

    // Returns true only when a previous list exists with the same size and equal elements at each
    // index; for example, [a, b] against [b, a] gives false.
    private fun compareBannerImgs(mImage: ArrayList<String>): Boolean {
        if (bannerImgs == null) return false
        if (mImage.size != bannerImgs!!.size) return false
        for (i in mImage.indices) {
            if (mImage[i] != bannerImgs!![i]) {
                return false
            }
        }
        return true
    }

    override fun enableLazy(): Boolean {
        return false
    }

    fun onLoadMore() {
        // Set before the request so that the reply observer, which runs later, appends the page.
        isLoadMore = true
        sameCityReq?.let {
            // pageNum is advanced before the request and is rolled back on failure, so the
            // next load more after an error asks for the failed page again.
            it.pageNum += 1
            mViewModel?.getRecommend(it)
        }

    }

    override fun onRefresh() {
        isLoadMore = false
        sameCityReq?.let {
            it.pageNum = 1
            mViewModel?.getRecommend(it)
        }
        // The banner is fetched again on every refresh, not on load more.
        mViewModel?.getBanner()

    }
    // Any manager other than the linear one, including the initial grid, switches to linear, so
    // the first call goes from grid to list.
    fun sitchView() {
        if (rc.layoutManager == linearLayoutManager) {
            rc.layoutManager = gridLayoutManager
            rc.setBackgroundColor(resources.getColor(R.color.transparent))
            // The grid gets a 12dp top padding and a transparent background; the list gets none
            // and a white background.
            rc.setPadding(DisplayUtil.dp2px(8.5f), DisplayUtil.dp2px(12f), DisplayUtil.dp2px(8.5f), 0)
        } else {
            rc.layoutManager = linearLayoutManager
            rc.setBackgroundColor(resources.getColor(R.color.white))
            rc.setPadding(DisplayUtil.dp2px(8.5f), 0, DisplayUtil.dp2px(8.5f), 0)
        }
        // Tells the adapter about the new mode so the items follow the layout manager that was
        // just set.
        adapter?.switchView()
    }
}
