/*
 * Shows a paged, location-based feed of square posts in a RecyclerView, with pull-to-refresh,
 * load-more and an optional banner header. initData and LocationEvent write coordinates into the
 * shared communityNearbyReq, reset it to page 1 and call autoRefresh, which leads to onRefresh.
 * onRefresh and onLoadMore set pageNum and the isLoadMore flag, then ask CommunityViewModel for a
 * page. The squareNearbyLiveData observer reads that flag to either replace or append the
 * blacklist-filtered list, finish the refresh or load-more state and toggle the empty and error
 * views. Like, favor, share and report actions update adapter items at once, and their results
 * come back through LiveData observers that show toasts or update the dialog.
 */
package com.template.module.community.ui.fragment

import android.Manifest
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.template.base.module.event.MomentsPublishEvent
import com.template.base.module.event.OperUserInBlackListEvent
import com.template.base.module.interfaces.RefreshInterface
import com.template.base.module.model.bean.SquareBean
import com.template.base.module.model.entity.SquareReq
import com.template.base.module.utils.BlackListFilterUtil
import com.template.base.module.utils.ClipboardManagerUtil
import com.template.base.module.utils.GlideImageLoader
import com.template.base.module.widget.dialog.CommunityDialog
import com.template.base.module.widget.dialog.PermissionDialog
import com.template.lib.common.ui.livepermissions.PermissionUtils
import com.template.lib.common.utils.AppUtils
import com.template.lib.common.utils.ToastUtils
import com.template.lib.net.LibSession
import com.template.lib.net.event.LocationEvent
import com.template.lib.net.manager.UserManager
import com.template.lib.net.respond.DataState
import com.template.module.community.R
import com.template.module.community.model.bean.SquareLikeEvent
import com.template.module.community.ui.adapter.SquareAdapter
import com.template.module.community.ui.request.CommunityNearbyReq
import com.template.base.module.model.entity.UserFavorDeleteReq
import com.template.base.module.model.entity.UserFavorRequest
import com.template.module.community.ui.request.UserReportReq
import com.template.module.community.vm.CommunityViewModel
import com.youth.banner.Banner
import java.util.ArrayList

/**
 *  @desc   : 广场-附近
 */
class CommunityNearbyFragment : BaseCommunityFragment(), RefreshInterface {
    private lateinit var mViewModel: CommunityViewModel
    /**
     * Created in initView with page 1 and pageSize, then changed in place by setRequestParam,
     * onRefresh, onLoadMore and the failure path. It stays null before initView, and those methods
     * skip their work while it is null.
     */
    private var communityNearbyReq: CommunityNearbyReq? = null
    private lateinit var adapter: SquareAdapter
    /**
     * Set by onRefresh (false) and onLoadMore (true) before each request. The list observer reads
     * it to choose between appending and replacing, so it reflects only the most recent call.
     */
    private var isLoadMore = false
    var dialog: PermissionDialog? = null
    var permissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    /**
     * Page size sent to the server. A returned page shorter than this counts as the last one: with
     * 20 requested and 13 returned, no more data is signalled.
     */
    private var pageSize = 20

    /**
     * Built near the end of initView. The adapter's report callback uses it, but only on a user
     * click after initView has finished.
     */
    private lateinit var communityDialog: CommunityDialog

    /**
     * Copied to the clipboard by the second CommunityDialog callback.
     */
    protected var DOWNLOAD_URL = "https://download.example/"

    /**
     * Images shown in the current banner header. compareBannerImgs checks against it so an
     * unchanged banner is not rebuilt on every refresh.
     */
    var bannerImgs: List<String>? = null

    override fun layoutId() = R.layout.community_fragment_nearby

    override fun initParam() {}

    override fun initVM() {
        mViewModel = getViewModelByClazz(CommunityViewModel::class.java)
    }

    override fun enableLazy(): Boolean {
        return false
    }

    override fun initView() {
        communityNearbyReq = CommunityNearbyReq(1, pageSize)

        adapter = SquareAdapter(true)
        adapter.setSquareCallBack(object : SquareAdapter.SquareCallBack {
            // Raises shareCount on every item with this id and then sends the share request; the
            // local count does not wait for the server.
            override fun clickZhuan(id: Long) {
                for (i in 0 until adapter.data.size) {
                    if (adapter.data[i].id == id) {
                        adapter.data[i].shareCount++
                        adapter.notifyItemChanged(i + adapter.headerLayoutCount)
                    }
                }
                mViewModel.squareShare(SquareReq(id))
            }

            override fun clickZan(id: Long, like: Int) {
                // like is the item's current state: changeLike adds a like when it is 0 and
                // removes one otherwise, and isReq true also sends the request.
                changeLike(like, id, true)
            }

            override fun clickLike(id: Long, userid: String, like: Int) {
                // Toggles whether the current user favors the post's author, based on the item's
                // current flag.
                changeUserLike(like,userid,id)
            }


            override fun report(listBean: SquareBean.ListBean) {
                communityDialog.showDialog(listBean)
            }
        })
        findView<TextView>(R.id.tv_empty)?.text = "附近人正在赶来，快邀请更多人加入吧～"
        requireView().findViewById<RecyclerView>(R.id.rc).layoutManager = LinearLayoutManager(activity)

        requireView().findViewById<RecyclerView>(R.id.rc).adapter = adapter
        val animator = requireView().findViewById<RecyclerView>(R.id.rc).itemAnimator
        // A zero change duration skips the cross-fade that notifyItemChanged would play after like
        // or share count updates.
        animator?.changeDuration = 0
        val divider = DividerItemDecoration(
            activity,
            DividerItemDecoration.VERTICAL
        )
        divider.setDrawable(resources.getDrawable(R.drawable.shape_rc_divider))
        requireView().findViewById<RecyclerView>(R.id.rc).addItemDecoration(divider)
        // Glide image requests are paused while the list is dragged or settling and resumed once
        // it is idle. context?.let skips this when the fragment is not attached.
        requireView().findViewById<RecyclerView>(R.id.rc).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        context?.let { Glide.with(it).resumeRequests() }
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        context?.let { Glide.with(it).pauseRequests() }
                    }
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        context?.let { Glide.with(it).pauseRequests() }
                    }
                }
            }
        })

        // First callback toggles the author favor using the bean's current isMeLikeAuthor. Second
        // copies DOWNLOAD_URL and shows a toast. The trailing lambda builds and sends a report.
        communityDialog = CommunityDialog(activity, { bean ->
            changeUserLike(bean.isMeLikeAuthor, bean.userId, bean.id)
        }, {
            ClipboardManagerUtil.ClipText(context, DOWNLOAD_URL)
            ToastUtils.showToast(R.string.copy_success)
        }) { listBean, reasonType ->
            val req = UserReportReq()
            // Falls back to user id 0 when no user data is stored.
            req.userId = (UserManager.getUserData()?.id ?: 0)
            // toInt keeps only the low 32 bits of the Long id.
            req.reportId = listBean.id.toInt()
            req.reasonType = reasonType
            req.reportType = 2
            // The callback is empty; the outcome arrives through userReportLiveData.
            mViewModel.userReport(req) { }
        }

        //如果是特定渠道首次才显示
        if (UserManager.getCurrentUid() != 0) {
            if (AppUtils.isSpecialChannel()) {
                if (PermissionUtils.showPerimission1()) {
                    showPermissionDialog()
                }
            }
        }

        scrollChangeBottom(requireView().findViewById<RecyclerView>(R.id.rc), requireView().findViewById(R.id.refreshLayout))
    }


    override fun initListener() {
        // Publishing a moment or changing the blacklist reloads the list. These observers use
        // viewLifecycleOwner, so they stop when the view is destroyed.
        LiveEventBus.get(MomentsPublishEvent::class.java).observe(viewLifecycleOwner) { momentsPublishEvent ->
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        }
        LiveEventBus.get(OperUserInBlackListEvent::class.java).observe(viewLifecycleOwner) { operUserInBlackListEvent ->
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        }

        // Pull-to-refresh and load-more gestures route to onRefresh and onLoadMore.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener { refreshLayout -> onRefresh() }

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener { refreshLayout -> onLoadMore() }

        // Each new location fix overwrites the coordinates, resets to page 1 and reloads from the
        // top.
        LiveEventBus.get(LocationEvent::class.java).observe(this) { locationEvent ->
            val latitude = locationEvent.latitude.toString()
            val longitude = locationEvent.longitude.toString()
            val cityName = locationEvent.city
            setRequestParam(latitude, longitude, cityName)
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        }

        LiveEventBus.get(SquareLikeEvent::class.java).observe(this) {
            // The flag is inverted because changeLike treats 0 as "add a like": isLike 1 becomes
            // like 0, so likeCount rises and isMeLike becomes 1. isReq is false, so only local
            // state changes and no request is sent.
            changeLike(if (it.isLike == 0) 1 else 0, it.id, false)
        }

        //检查 动态是否是我点过赞的
        mViewModel.isMyLikedLiveData.observe(this) {
            if (it.isSuccess) {
                it.data?.let { l ->
                    communityDialog.setLike(l)
                }
            }
        }

        //举报
        mViewModel.userReportLiveData.observe(this) {
            if (it.isSuccess) {
                it.data?.let { l ->
                    if (l == 0) {
                        showToast(resources.getString(R.string.has_reported_before))
                    } else {
                        showToast(resources.getString(R.string.report_success))
                    }
                }
            }
        }

        //喜欢用户
        mViewModel.userFavorLiveData.observe(this) {
            if (it.isSuccess) {
                it.data?.let { l ->
                    if(l){
                        showToast("已添加至喜欢列表")
                    }
                }
            }
        }

        //取消喜欢用户
        mViewModel.userFavorDeleteLiveData.observe(this) {
            if (it.isSuccess) {
                it.data?.let { l ->
                    if(l){
                        showToast("取消成功")
                    }
                }
            }
        }
    }

    override fun initData() {
        // Preloads the last stored location. If none exists, the first request goes out without
        // coordinates set by this method.
        val locationEvent = UserManager.getLastLoc()
        locationEvent?.let {
            val latitude = it.latitude.toString()
            val longitude = it.longitude.toString()
            val cityName = it.city
            setRequestParam(latitude, longitude, cityName)
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
    }

    override fun observeEvents() {
        mViewModel.squareNearbyLiveData.observe(this) { result ->
            if (result.isSuccess) {
                val datas = result.data
                // A null or empty list is handled in the else branch below.
                if (datas?.list != null && datas.list.isNotEmpty()) {
                    requireView().findViewById<View>(R.id.empty_view).visibility = View.GONE
                    requireView().findViewById<View>(R.id.error_view).visibility = View.GONE
                    val list = datas.list
                    if (isLoadMore) {
                        // The last-page check uses the raw page size, before blacklist filtering.
                        if (list.size < pageSize) {
                            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
                        } else {
                            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
                        }
                        // Filtering happens after the paging check. A page of 20 with 3 blocked
                        // posts shows 17 items but keeps load-more enabled.
                        var listBean = BlackListFilterUtil.FilterCommunity(list)
                        adapter.addData(listBean)
                        // After appending, the list can be empty only if it was already empty and
                        // every new post was filtered out.
                        if (adapter.data.size == 0) {
                            requireView().findViewById<View>(R.id.empty_view).visibility = View.VISIBLE
                            requireView().findViewById<View>(R.id.error_view).visibility = View.GONE
                        } else {
                            requireView().findViewById<View>(R.id.empty_view).visibility = View.GONE
                            requireView().findViewById<View>(R.id.error_view).visibility = View.GONE
                        }
                    } else {
                        if (list!!.size < pageSize) {
                            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefreshWithNoMoreData()
                        } else {
                            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                        }
                        var listBean = BlackListFilterUtil.FilterCommunity(list)
                        // A refresh replaces all items with the filtered first page.
                        adapter.setNewInstance(listBean)
                        if (adapter.data.size == 0) {
                            requireView().findViewById<View>(R.id.empty_view).visibility = View.VISIBLE
                            requireView().findViewById<View>(R.id.error_view).visibility = View.GONE
                        } else {
                            requireView().findViewById<View>(R.id.empty_view).visibility = View.GONE
                            requireView().findViewById<View>(R.id.error_view).visibility = View.GONE
                        }
                    }
                } else {
                    // An empty page ends load-more with no more data. On refresh, it also clears
                    // the list and shows the empty view.
                    if (isLoadMore) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
                    } else {
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefreshWithNoMoreData()
                        requireView().findViewById<View>(R.id.empty_view).visibility = View.VISIBLE
                        requireView().findViewById<View>(R.id.error_view).visibility = View.GONE
                        adapter.setList(ArrayList())
                    }
                }
            } else {
                when (result.dataState) {
                    DataState.STATE_FAILED, DataState.STATE_ERROR -> {
                        showToast("" + result.msg)
                        if (isLoadMore) {
                            // Rolls back the page that failed, never below 1, so the next
                            // load-more asks for it again. Example: page 3 fails, pageNum returns
                            // to 2, and the next attempt requests 3.
                            communityNearbyReq?.let { if (it.pageNum > 1) it.pageNum = it.pageNum - 1 }
                            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore(false)
                        } else {
                            // A failed refresh shows the error view but keeps the items already
                            // displayed.
                            requireView().findViewById<View>(R.id.empty_view).visibility = View.GONE
                            requireView().findViewById<View>(R.id.error_view).visibility = View.VISIBLE
                            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(false)
                        }
                    }
                    else -> {}
                }
            }
        }

        // A null data payload leaves any existing header untouched; an empty list removes it.
        mViewModel.bannerLiveData.observe(this, Observer { bannerResult ->
            if (bannerResult.isSuccess()) {
                if (bannerResult != null) {
                    val datas = bannerResult.data
                    if (datas != null) {
                        val mImage: ArrayList<String> = ArrayList<String>()
                        if (datas.isNotEmpty()) {
                            for (i in datas.indices) {
                                mImage.add(datas[i].img)
                            }
                            // The header is rebuilt only when the image list differs from the last
                            // one shown. A click at index o opens datas[o].link from this same
                            // emission.
                            if (!compareBannerImgs(mImage)) {
                                val view = LayoutInflater.from(context).inflate(R.layout.community_layout_banner, null)
                                view.findViewById<Banner>(R.id.banner).setImages(mImage)
                                    .setImageLoader(GlideImageLoader())
                                    .setOnBannerListener { o ->  LibSession.bridge.startAgentBrowserActivity(context, datas[o].link)  }
                                    .start()
                                bannerImgs = mImage
                                // The header shifts every data position by headerLayoutCount,
                                // which the notifyItemChanged calls account for.
                                adapter.setHeaderView(view)
                            }
                        } else {
                            if (adapter.hasHeaderLayout()) {
                                adapter.removeAllHeaderView()
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Returns true only when a previous list exists and matches in size and in order, element by
     * element. Example: [a, b] against [a, c] gives false, so the banner is rebuilt.
     */
    private fun compareBannerImgs(mImage: ArrayList<String>):Boolean{
        if(bannerImgs == null){
          return false
        }
        if(mImage.size != bannerImgs?.size){
            return false
        }else{
            for(i in 0 until mImage.size){
                if(mImage[i] != bannerImgs?.get(i)){
                    return false
                }
            }
            return true
        }
    }


    /**
     * 设置请求参数
     */
    private fun setRequestParam(latitude: String?, longitude: String?, cityName: String?) {
        // Resetting pageNum to 1 makes a new location start from the first page. Nothing happens
        // before initView creates the request.
        if (communityNearbyReq != null) {
            communityNearbyReq!!.latitude = latitude
            communityNearbyReq!!.longitude = longitude
            communityNearbyReq!!.city = cityName
            communityNearbyReq!!.pageNum = 1
        }
    }


    /**
     * 点赞/取消点赞
     */
    private fun changeLike(like: Int, l: Long, isReq: Boolean) {
        // like 0 means not yet liked, so the count rises. Any other value removes the like, and
        // the count is clamped at 0: a likeCount of 0 would give -1, which is stored as 0.
        if (like == 0) {
            for (i in 0 until adapter.data.size) {
                if (adapter.data[i].id == l) {
                    adapter.data[i].likeCount++
                    adapter.data[i].isMeLike = 1
                    adapter.notifyItemChanged(i + adapter.headerLayoutCount)
                }
            }
            // isReq is false for bus events, so only the local item changes.
            if (isReq) {
                mViewModel.squareLike(SquareReq(l))
            }
        } else {
            for (i in 0 until adapter.data.size) {
                if (adapter.data[i].id == l) {
                    val i1 = adapter.data[i].likeCount - 1
                    if (i1 >= 0) {
                        adapter.data[i].likeCount = i1
                    } else {
                        adapter.data[i].likeCount = 0
                    }
                    adapter.data[i].isMeLike = 0
                    adapter.notifyItemChanged(i + adapter.headerLayoutCount)
                }
            }
            if (isReq) {
                mViewModel.squareUnLike(SquareReq(l))
            }
        }
    }

    private fun changeUserLike(like: Int,userid: String?,l: Long){
        // like 1 means the author is already favored, so this removes the favor; any other value
        // adds it. Integer.parseInt throws NumberFormatException if userid is null or not a
        // decimal integer.
        if (like == 1) {
            for (i in 0 until adapter.data.size) {
                if (adapter.data[i].id == l) {
                    adapter.data[i].isMeLikeAuthor = 0
                    adapter.notifyItemChanged(i + adapter.headerLayoutCount)
                }
            }
            val userData = UserManager.getUserData()
            // The delete request is sent only when user data exists, while the add request below
            // falls back to user id 0.
            if(userData != null){
                val req = UserFavorDeleteReq()
                req.beenLikedUserId = Integer.parseInt(userid)
                req.userId = userData.id
                mViewModel.userFavorDelete(req)
            }
        } else {
            for (i in 0 until adapter.data.size) {
                if (adapter.data[i].id == l) {
                    adapter.data[i].isMeLikeAuthor = 1
                    adapter.notifyItemChanged(i + adapter.headerLayoutCount)
                }
            }
            val req = UserFavorRequest()
            req.beenLikedUserId = Integer.parseInt(userid)
            req.userId = UserManager.getUserData()?.id ?: 0
            // The callback is empty; the outcome arrives through userFavorLiveData.
            mViewModel.userFavor(req) {

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the parent's unread state each time this page becomes visible.
        refreshUnread()
    }

    private fun onLoadMore() {
        isLoadMore = true
        if (communityNearbyReq != null) {
            // pageNum is raised before the request, and the failure branch in observeEvents rolls
            // it back.
            communityNearbyReq!!.pageNum = communityNearbyReq!!.pageNum + 1
            mViewModel.querySquareNearbyList(communityNearbyReq!!)
        }
    }

    override fun onRefresh() {
        isLoadMore = false
        if (communityNearbyReq != null) {
            // Besides page 1 of the list, a refresh also reloads the banner and the parent's
            // unread state. All of this is skipped while the request is null.
            communityNearbyReq!!.pageNum = 1
            mViewModel.querySquareNearbyList(communityNearbyReq!!)
            refreshUnread()
            mViewModel.getBanner()
        }
    }


    /**
     * 首次进入，如果没有定位权限先请求权限
     */
    private fun showPermissionDialog() {
        context?.let {
            // Any earlier dialog is dismissed first so two never stack.
            if (dialog != null) {
                dialog?.dismiss()
                dialog = null
            }
            dialog = PermissionDialog(it)
            dialog?.setSureOrCancelListener(object : PermissionDialog.SureOrCancelListener {
                override fun cancel() {
                    dialog?.dismiss()
                    // Clearing the flag on either button keeps the dialog from showing again.
                    PermissionUtils.setShowPerimission1(false)
                }

                override fun sure() {
                    dialog?.dismiss()
                    PermissionUtils.setShowPerimission1(false)
                    LibSession.bridge.requestBaiduLocation(activity)
                }
            })
            dialog?.show()
        }
    }

    /**
     * 通知父页面刷新未读状态
     */
    private fun refreshUnread(){
        // Only a CommunityHomeFragment parent is notified; under any other parent this does
        // nothing.
        val parentFragment = parentFragment
        if (parentFragment is CommunityHomeFragment) {
            parentFragment.refreshUnread()
        }
    }

}
