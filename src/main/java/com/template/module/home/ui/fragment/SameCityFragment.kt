/*
 * Shows a two-column grid of users in one of two modes chosen by a fragment argument: a same-city
 * list or a "guess you like" list. Both modes share one SameCityReq that holds the page number and
 * location and is sent through MainViewModel. Results come back through an observed LiveData, and
 * the isLoadMore flag decides whether they replace or extend the adapter's data. Location, like
 * and blacklist events from LiveEventBus change the request or the list and then trigger a
 * refresh.
 */
package com.template.module.home.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.template.base.module.event.LikeEvent
import com.template.base.module.event.OperUserInBlackListEvent
import com.template.base.module.event.ToRecommentEvent
import com.template.base.module.interfaces.RefreshInterface
import com.template.base.module.model.entity.SameCityReq
import com.template.base.module.utils.BlackListFilterUtil
import com.template.base.module.widget.dialog.PermissionDialog
import com.template.lib.common.base.BaseMvvmFragment
import com.template.lib.common.ui.livepermissions.PermissionUtils
import com.template.lib.common.utils.AppUtils
import com.template.lib.common.utils.ToastUtils
import com.template.lib.net.LibSession
import com.template.lib.net.event.LocationEvent
import com.template.lib.net.manager.UserManager
import com.template.lib.net.respond.DataState
import com.template.module.home.R
import com.template.module.home.ui.adpter.SameCityAdapter
import com.template.module.home.vm.MainViewModel
import kotlinx.android.synthetic.main.fragment_same_city.*

class SameCityFragment : BaseMvvmFragment(), RefreshInterface {

    // Set in initVM and null-checked at every use, so calls made before initVM are skipped
    // silently.
    private var mViewModel: MainViewModel? = null
    private var adapter: SameCityAdapter? = null
    // Chooses the mode: same-city when true, the like list when false; initView reads it from the
    // arguments.
    var isSameCity: Boolean = false
    // The one request object shared by refresh, load-more and location updates; it is built in
    // initView and stays null before that, so setRequestParam and the paging calls do nothing
    // until then.
    private var sameCityReq: SameCityReq? = null
    // True while the latest request is a load-more; the result observers append when it is true
    // and replace the list when it is false.
    var isLoadMore = false
    var dialog: PermissionDialog? = null

    companion object {

        /**
         * Puts the mode into the arguments bundle under "isSameCity" so it survives fragment
         * re-creation; initView reads it back under the same key.
         */
        fun start(isSameCity: Boolean): SameCityFragment {
            val fragment = SameCityFragment()
            val bundle = Bundle()
            bundle.putBoolean("isSameCity", isSameCity)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initVM() {
        mViewModel = getViewModelByClazz(MainViewModel::class.java)
    }

    override fun initParam() {
    }

    override fun initView() {
        // Uses the field's current value as the default, so a fragment created without start()
        // falls back to false.
        isSameCity = requireArguments().getBoolean("isSameCity", isSameCity)
        if (isSameCity) {
            // The permission explanation is shown only when a user id is set, the channel check
            // passes and the stored show-once flag is still set; either dialog button clears that
            // flag.
            if (UserManager.getCurrentUid() != 0 && AppUtils.isSpecialChannel() && PermissionUtils.showPerimission1()) {
                //有登录Uid 再谈百度定位
                showPermissionDialog()
            }
            // Same-city asks for up to 300 users per page while the like list asks for 10, and the
            // "no more data" checks below compare against this page size.
            sameCityReq = SameCityReq(1, 300)
            findViewById<TextView>(R.id.tv_empty)?.text = resources.getString(R.string.no_data)
        } else {
            sameCityReq = SameCityReq(1, 10)
            findViewById<TextView>(R.id.tv_empty)?.text = resources.getString(R.string.no_like_to_someone)
        }
        adapter = SameCityAdapter()
        rc.layoutManager = GridLayoutManager(activity, 2)
        rc.adapter = adapter
    }

    override fun initListener() {
        tv_find_like.setOnClickListener {
            LiveEventBus.get(ToRecommentEvent::class.java).post(ToRecommentEvent())
        }
        refreshLayout.setOnRefreshListener {
            onRefresh()
        }
        refreshLayout.setOnLoadMoreListener {
            onLoadMore()
        }

        // Only the like list reloads after a LikeEvent.
        if (!isSameCity) {
            LiveEventBus.get(LikeEvent::class.java).observe(this) {
                refreshLayout.autoRefresh()
            }
        }
        // Any new location resets paging to page 1 through setRequestParam before the request is
        // sent.
        LiveEventBus.get(LocationEvent::class.java).observe(this) {
            if (isSameCity) {
                showDialogLoading()

                setRequestParam(it.province, it.city, it.latitude, it.longitude)
                // In same-city mode the location is uploaded first and the list refreshes only
                // after the upload succeeds; on failure the loading dialog is closed, the message
                // is shown and no refresh happens.
                mViewModel?.updateUserLocation(sameCityReq!!,
                    {
                        dismissDialogLoading()
                        refreshLayout.autoRefresh()
                    }, {
                        dismissDialogLoading()
                        ToastUtils.showToast(it.msg)
                    }
                )
            } else {
                setRequestParam(it.province, it.city, it.latitude, it.longitude)
                refreshLayout.autoRefresh()
            }
        }
        // Adding a user to the blacklist filters the rows already loaded, without a network call;
        // any other change to the list reloads it from page 1.
        LiveEventBus.get(OperUserInBlackListEvent::class.java).observe(this) { addBlackUser ->
            if (addBlackUser.isAdd) {
                //从集合中去除属于黑名单的数据
                val filterSameCity = BlackListFilterUtil.FilterSameCity(adapter?.data)
                // setList replaces the adapter's data with the filtered copy; the empty view is
                // shown below only when nothing is left.
                adapter?.setList(filterSameCity)
                adapter?.notifyDataSetChanged()
                if (filterSameCity.isEmpty()) {
                    //经过过滤的集合重新判空
                    empty_view.visibility = View.VISIBLE
                    error_view.visibility = View.GONE
                }

            } else {
                refreshLayout.autoRefresh()
            }
        }

    }

    override fun initData() {
        //先从本地缓存的定位数据中取
        val lastLoc = UserManager.getLastLoc()
        // With no cached location the request keeps whatever area and coordinates it already has.
        if (lastLoc != null) {
            setRequestParam(lastLoc.province, lastLoc.city,
                lastLoc.latitude, lastLoc.longitude)

        }
        // The refresh listener set in initListener handles this by calling onRefresh, which loads
        // page 1.
        refreshLayout.autoRefresh()
    }

    fun setRequestParam(area: String?, city: String?, latitude: Double, longitude: Double) {
        // Does nothing while sameCityReq is null, so a location that arrives before initView is
        // not stored.
        sameCityReq?.run {
            this.area = area
            this.city = city
            // A location change always restarts from the first page, so pages loaded for the old
            // location are not continued.
            this.pageNum = 1
            this.latitude = latitude
            this.longitude = longitude
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_same_city
    }

    override fun enableLazy(): Boolean {
        return false
    }

    override fun observeEvents() {
        super.observeEvents()
        // One LiveData is observed for each mode, so a fragment instance only ever reacts to its
        // own mode's results.
        if (isSameCity) {
            //同城
            mViewModel?.sameCityLiveData?.observe(this, {
                if (it.isSuccess) {
                    //成功
                    val data = it.data
                    if (data != null) {
                        val list = data.list
                        if (list != null && list.isNotEmpty()) {
                            // The size is taken before blacklist filtering, so paging depends on
                            // what the server returned. For example, with a page size of 10, a
                            // response of 10 rows of which 2 are filtered still allows more
                            // loading, while a response of 7 rows ends paging.
                            val size = list.size
                            val filterSameCityList = BlackListFilterUtil.FilterSameCity(list)
                            if (filterSameCityList.isEmpty()) {
                                empty_view.visibility = View.VISIBLE
                                error_view.visibility = View.GONE
                                if (!isSameCity) tv_find_like.visibility = View.VISIBLE
                            } else {
                                empty_view.visibility = View.GONE
                                error_view.visibility = View.GONE
                                tv_find_like.visibility = View.GONE
                            }
                            // Load-more appends the filtered page; a refresh replaces the whole
                            // list with it.
                            if (isLoadMore) {
                                adapter?.addData(filterSameCityList!!)
                                // A page shorter than the requested size is treated as the last
                                // one, which disables further load-more.
                                if (size < sameCityReq?.pageSize!!) {
                                    refreshLayout.finishLoadMoreWithNoMoreData()
                                } else {
                                    refreshLayout.finishLoadMore()
                                }

                            } else {
                                adapter?.setNewInstance(filterSameCityList)
                                if (size < sameCityReq?.pageSize!!) {
                                    refreshLayout.finishRefreshWithNoMoreData()

                                } else {
                                    refreshLayout.finishRefresh()
                                }
                            }
                        } else {
                            // An empty page during load-more only ends paging, while an empty
                            // first page clears the list and shows the empty view.
                            if (isLoadMore) {
                                refreshLayout.finishLoadMoreWithNoMoreData()
                            } else {
                                empty_view.visibility = View.VISIBLE
                                error_view.visibility = View.GONE
                                if (!isSameCity) tv_find_like.visibility = View.VISIBLE
                                adapter?.setList(ArrayList())
                                refreshLayout.finishRefreshWithNoMoreData()
                            }

                        }
                    } else {
                        if (isLoadMore) {
                            refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            empty_view.visibility = View.VISIBLE
                            error_view.visibility = View.GONE
                            if (!isSameCity) tv_find_like.visibility = View.VISIBLE

                            adapter?.setList(ArrayList())
                            refreshLayout.finishRefreshWithNoMoreData()
                        }

                    }
                } else {
                    // Only the failed and error states are handled here; any other unsuccessful
                    // state leaves the view unchanged.
                    if (it.dataState == DataState.STATE_FAILED || it.dataState == DataState.STATE_ERROR) {
                        //失败
                        showToast("" + it.msg)
                        if (isLoadMore) {
                            refreshLayout.finishLoadMore(false)
                            // Undoes the increment made in onLoadMore, so a failure on page 3
                            // leaves pageNum at 2 and the next load-more asks for page 3 again;
                            // pageNum never drops below 1.
                            sameCityReq?.let { req -> if (req.pageNum > 1) req.pageNum -= 1 }
                        } else {
                            // After a failed refresh the error view is shown only when nothing is
                            // loaded yet, so an existing same-city list stays visible.
                            val data = adapter?.data
                            if (data != null && data.isEmpty()) {
                                empty_view.visibility = View.GONE
                                error_view.visibility = View.VISIBLE
                                tv_find_like.visibility = View.GONE
                            }
                            refreshLayout.finishRefresh(false)
                        }
                    }
                }
            })
        } else {
            //首页猜你喜欢
            mViewModel?.likeLiveData?.observe(this, {
                // Handles like-list results the same way as the same-city observer above, except
                // that a failed refresh always shows the error view, even when rows are already
                // loaded.
                if (it.isSuccess) {
                    //成功
                    val data = it.data
                    if (data != null) {
                        val list = data.list
                        if (list != null && list.isNotEmpty()) {
                            val size = list.size
                            // The same blacklist filter is applied here, and paging is still
                            // judged by the unfiltered size.
                            val filterSameCityList = BlackListFilterUtil.FilterSameCity(list)
                            if (filterSameCityList.isEmpty()) {
                                empty_view.visibility = View.VISIBLE
                                error_view.visibility = View.GONE
                                if (!isSameCity) tv_find_like.visibility = View.VISIBLE
                            } else {
                                empty_view.visibility = View.GONE
                                error_view.visibility = View.GONE
                                tv_find_like.visibility = View.GONE
                            }
                            if (isLoadMore) {
                                adapter?.addData(filterSameCityList!!)
                                if (size < sameCityReq?.pageSize!!) {
                                    refreshLayout.finishLoadMoreWithNoMoreData()
                                } else {
                                    refreshLayout.finishLoadMore()
                                }

                            } else {
                                adapter?.setNewInstance(filterSameCityList)
                                if (size < sameCityReq?.pageSize!!) {
                                    refreshLayout.finishRefreshWithNoMoreData()

                                } else {
                                    refreshLayout.finishRefresh()
                                }
                            }
                        } else {
                            if (isLoadMore) {
                                refreshLayout.finishLoadMoreWithNoMoreData()
                            } else {
                                empty_view.visibility = View.VISIBLE
                                error_view.visibility = View.GONE
                                if (!isSameCity) tv_find_like.visibility = View.VISIBLE

                                adapter?.setList(ArrayList())
                                refreshLayout.finishRefreshWithNoMoreData()
                            }

                        }
                    } else {
                        if (isLoadMore) {
                            refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            empty_view.visibility = View.VISIBLE
                            error_view.visibility = View.GONE
                            if (!isSameCity) tv_find_like.visibility = View.VISIBLE

                            adapter?.setList(ArrayList())
                            refreshLayout.finishRefreshWithNoMoreData()
                        }

                    }
                } else {
                    if (it.dataState == DataState.STATE_FAILED || it.dataState == DataState.STATE_ERROR) {
                        //失败
                        showToast("" + it.msg)
                        if (isLoadMore) {
                            refreshLayout.finishLoadMore(false)
                            sameCityReq?.let { req -> if (req.pageNum > 1) req.pageNum -= 1 }
                        } else {
                            // A failed refresh of the like list hides the empty view and the find
                            // button and always shows the error view.
                            empty_view.visibility = View.GONE
                            error_view.visibility = View.VISIBLE
                            tv_find_like.visibility = View.GONE
                            refreshLayout.finishRefresh(false)
                        }
                    }
                }
            })
        }
    }

    // isLoadMore is set before the request is sent so the observer knows to append the result and
    // to roll back pageNum if it fails.
    fun onLoadMore() {
        isLoadMore = true
        sameCityReq?.let {
            // pageNum is advanced before the request and is rolled back on failure, so a
            // failed load-more asks for the same page on the next try.
            it.pageNum += 1
            if (isSameCity) {
                mViewModel?.getSameCity(sameCityReq!!)
            } else {
                mViewModel?.getLike(sameCityReq!!)
            }
        }

    }

    override fun onRefresh() {
        // Clearing isLoadMore makes the observer replace the list instead of appending to it.
        isLoadMore = false
        sameCityReq?.let {
            // Resets paging without touching the location, so a refresh reloads page 1 for the
            // last known area.
            it.pageNum = 1
            if (isSameCity) {
                mViewModel?.getSameCity(sameCityReq!!)
            } else {
                mViewModel?.getLike(sameCityReq!!)
            }
        }

    }

    /** 百度权限说明弹框 */
    private fun showPermissionDialog() {
        context?.let {
            //初始化百度权限说明弹框
            if (dialog != null) {
                dialog?.dismiss()
                dialog = null
            }
            dialog = PermissionDialog(it)


            dialog?.let { dialog ->
                dialog.setSureOrCancelListener(object : PermissionDialog.SureOrCancelListener {
                    // Clears the show-once flag so the initView check does not show the dialog
                    // again, then asks the bridge to start location for the host activity.
                    override fun sure() {
                        this@SameCityFragment.dialog?.dismiss()
                        PermissionUtils.setShowPerimission1(false)
                        //开启百度定位
                        LibSession.getBridge().requestBaiduLocation(activity)
                    }

                    // Cancelling also clears the flag, so the explanation is not shown again even
                    // though location was not requested.
                    override fun cancel() {
                        this@SameCityFragment.dialog?.dismiss()
                        PermissionUtils.setShowPerimission1(false)
                    }
                })
            }

            //显示
            dialog?.show()
        }
    }

}
