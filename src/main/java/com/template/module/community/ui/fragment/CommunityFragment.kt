/*
 * Shows a paged feed of square posts for the user's province and city, with an optional image
 * banner as the list header. A refresh or load-more sends the shared sameCityReq through
 * CommunityViewModel. The list observer then filters each page through BlackListFilterUtil and
 * either replaces or appends the rows, depending on the isLoadMore flag. Like, share and favor
 * actions update the matching rows at once and then send their requests, and event-bus messages
 * trigger reloads or local like changes. adapter and communityDialog are lateinit and assigned in
 * initView, so everything that touches them must run after it.
 */
package com.template.module.community.ui.fragment

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.template.base.module.event.MomentsPublishEvent
import com.template.base.module.event.OperUserInBlackListEvent
import com.template.base.module.interfaces.RefreshInterface
import com.template.base.module.model.bean.SquareBean
import com.template.base.module.model.entity.SameCityReq
import com.template.base.module.model.entity.SquareReq
import com.template.base.module.utils.BlackListFilterUtil
import com.template.base.module.utils.ClipboardManagerUtil
import com.template.base.module.utils.GlideImageLoader
import com.template.base.module.widget.dialog.CommunityDialog
import com.template.lib.common.utils.ToastUtils
import com.template.lib.net.LibSession
import com.template.lib.net.event.LocationEvent
import com.template.lib.net.manager.UserManager
import com.template.lib.net.respond.DataState
import com.template.module.community.R
import com.template.module.community.model.bean.SquareLikeEvent
import com.template.module.community.ui.adapter.SquareAdapter
import com.template.base.module.model.entity.UserFavorDeleteReq
import com.template.base.module.model.entity.UserFavorRequest
import com.template.module.community.ui.request.UserReportReq
import com.template.module.community.vm.CommunityViewModel
import com.youth.banner.listener.OnBannerListener
import kotlinx.android.synthetic.main.community_fragment_index.*

class CommunityFragment : BaseCommunityFragment(), RefreshInterface {

    // Assigned in initVM. Every list, banner, like, favor and report request goes through it, and
    // the observers in initListener and observeEvents read its LiveData.
    private lateinit var mViewModel: CommunityViewModel
    // Set true by onLoadMore and false by onRefresh. The list observer reads it to choose between
    // appending and replacing rows and to pick the refresh-layout finish call. It only reflects
    // the most recently started request.
    private var isLoadMore: Boolean = false

    // One request object reused for every page. It is null until initView, and while it is null
    // refresh and load-more send nothing.
    private var sameCityReq: SameCityReq? = null
    // A page shorter than this counts as the last one: for example, 20 requested and 13 returned
    // finishes with no more data.
    private var pageSize = 20
    private lateinit var communityDialog: CommunityDialog
    private lateinit var adapter: SquareAdapter

    // Copied to the clipboard by the dialog's second callback.
    protected var DOWNLOAD_URL = "https://app.example/"

    // Image URLs of the banner currently installed as the header, or null when none is shown. It
    // lets an unchanged banner response skip rebuilding the header.
    var bannerImgs: MutableList<String>? = null

    override fun layoutId(): Int {
        return R.layout.community_fragment_index
    }

    override fun initVM() {
        mViewModel = getViewModelByClazz(CommunityViewModel::class.java)
    }

    override fun initParam() {

    }

    override fun initView() {
        // Page numbers start at 1, and the same pageSize drives both the request and the last-page
        // test.
        sameCityReq = SameCityReq(1, pageSize)
        adapter = SquareAdapter()
        adapter.setSquareCallBack(object : SquareAdapter.SquareCallBack {
            // Raises shareCount on every row with this id before the server call, without waiting
            // for its result.
            override fun clickZhuan(id: Long) {
                val size = adapter.data.size
                for (i in 0 until size) {
                    if (adapter.data[i].id == id) {
                        adapter.data[i].shareCount = adapter.data[i].shareCount + 1
                        // Rows sit below any banner header, so the data index is offset: with one
                        // header, data index 3 is adapter position 4.
                        adapter.notifyItemChanged(i + adapter.headerLayoutCount)
                    }
                }
                mViewModel.squareShare(SquareReq(id))
            }

            override fun clickZan(id: Long, like: Int) {
                // needReq true makes changeLike both update the row and send the like or unlike
                // request.
                changeLike(like, id, true)
            }

            override fun clickLike(id: Long, userid: String, like: Int) {
                changeUserLike(like, userid, id)
            }

            override fun report(listBean: SquareBean.ListBean) {
                communityDialog.showDialog(listBean)
            }
        })

        rc.setLayoutManager(LinearLayoutManager(activity))
        rc.setAdapter(adapter)
        // A change duration of 0 stops notifyItemChanged from cross-fading a row on every count
        // change.
        rc.getItemAnimator()?.setChangeDuration(0)
        val decoration = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        decoration.setDrawable(resources.getDrawable(R.drawable.shape_rc_divider))
        rc.addItemDecoration(decoration)
        rc.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Glide loads pause while the list is dragged or settling and resume once it is idle.
            // Nothing happens when the fragment has no context.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> context?.let { Glide.with(it).resumeRequests() }
                    RecyclerView.SCROLL_STATE_DRAGGING -> context?.let { Glide.with(it).pauseRequests() }
                    RecyclerView.SCROLL_STATE_SETTLING -> context?.let { Glide.with(it).pauseRequests() }
                }
            }

        })
        // The first callback toggles the favor on the post's author, based on the item's current
        // isMeLikeAuthor. The second copies DOWNLOAD_URL, and the third sends a report for the
        // item with the chosen reason.
        communityDialog = CommunityDialog(activity,
                { listBean -> changeUserLike(listBean.isMeLikeAuthor, listBean.userId, listBean.id) },
                { _ ->
                    ClipboardManagerUtil.ClipText(context, DOWNLOAD_URL)
                    ToastUtils.showToast(R.string.copy_success)
                },
                { listBean, reason ->
                    val req = UserReportReq()
                    // Falls back to user id 0 when no user data is stored.
                    req.setUserId(UserManager.getUserData()?.id ?: 0)
                    req.setReportId(listBean.id.toInt())
                    req.setReportType(2)
                    req.setReasonType(reason)
                    // The empty callback leaves the user feedback to the userReportLiveData
                    // observer.
                    mViewModel.userReport(req) {

                    }
                })
        scrollChangeBottom(rc, refreshLayout)
    }

    override fun initListener() {
        // autoRefresh fires the refresh listener, so publishing a moment or changing the blacklist
        // reloads page 1 through onRefresh.
        LiveEventBus.get(MomentsPublishEvent::class.java)
                .observe(this, Observer {
                    refreshLayout.autoRefresh()
                })
        LiveEventBus.get(OperUserInBlackListEvent::class.java)
                .observe(this, Observer {
                    refreshLayout.autoRefresh()
                })
        refreshLayout.setOnRefreshListener(OnRefreshListener { onRefresh() });
        refreshLayout.setOnLoadMoreListener(OnLoadMoreListener { onLoadMore() });
        // setRequestParam also resets the page to 1 before the refresh.
        LiveEventBus.get(LocationEvent::class.java)
                .observe(this, Observer { event ->
                    val province = event.province
                    val city = event.city
                    setRequestParam(province, city)
                    refreshLayout.autoRefresh()
                })
        LiveEventBus.get(SquareLikeEvent::class.java)
                .observe(this, Observer { event -> changeLike(if (event.isLike == 0) 1 else 0, event.id, false) })
        mViewModel.isMyLikedLiveData.observe(this, Observer {
            if (it.isSuccess) {
                it.data?.let { data ->
                    communityDialog.setLike(data)
                }
            }
        })
        mViewModel.userReportLiveData.observe(this, Observer {
            if (it.isSuccess) {
                // A result of 0 is shown as an earlier report and any other value as success.
                it.data?.let { data ->
                    if (data == 0) {
                        showToast(resources.getString(R.string.has_reported_before))
                    } else {
                        showToast(resources.getString(R.string.report_success))
                    }

                }
            }
        })

        mViewModel.userFavorLiveData.observe(this, Observer {
            if(it.isSuccess){
                // A null result counts as false, so no toast is shown.
                if(it.data?: false){
                    showToast("已添加至喜欢列表")
                }
            }
        })
        mViewModel.userFavorDeleteLiveData.observe(this, Observer {
            if(it.isSuccess){
                if(it.data?: false){
                    showToast("取消成功")
                }
            }
        })
    }

    override fun initData() {
        // Without a stored location, the request keeps whatever area and city SameCityReq starts
        // with.
        val userLoc = UserManager.getLastLoc()
        if (userLoc != null) {
            val province = userLoc.province
            val city = userLoc.city
            setRequestParam(province, city)
        }
        refreshLayout.autoRefresh()
    }

    override fun observeEvents() {
        mViewModel.squareBeanLiveData.observe(this, Observer { response ->
            if (response.isSuccess) {
                // A success with null data, a null list or an empty list goes to the final else
                // branch.
                if (response.data != null && (response.data as SquareBean).list != null && !(response.data as SquareBean).list.isEmpty()) {

                    empty_view.visibility = View.GONE
                    error_view.visibility = View.GONE

                    val listBeans: List<SquareBean.ListBean> = (response.data as SquareBean).list
                    if (isLoadMore) {
                        // The last-page test uses the unfiltered page. A full page whose rows are
                        // all blacklisted still allows more loading, while the adapter may still
                        // show nothing.
                        if (listBeans.size < pageSize) {
                            refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            refreshLayout.finishLoadMore()
                        }
                        adapter.addData(BlackListFilterUtil.FilterCommunity(listBeans))
                        if (adapter.data.size == 0) {
                            empty_view.visibility = View.VISIBLE
                            error_view.visibility = View.GONE
                        } else {
                            empty_view.visibility = View.GONE
                            error_view.visibility = View.GONE
                        }
                    } else {
                        if (listBeans.size < pageSize) {
                            refreshLayout.finishRefreshWithNoMoreData()
                        } else {
                            refreshLayout.finishRefresh()
                        }
                        // A refresh replaces all rows with the filtered page.
                        adapter.setNewInstance(BlackListFilterUtil.FilterCommunity(listBeans))
                        if (adapter.data.size == 0) {
                            empty_view.visibility = View.VISIBLE
                            error_view.visibility = View.GONE
                        } else {
                            empty_view.visibility = View.GONE
                            error_view.visibility = View.GONE
                        }
                    }
                } else {
                    // An empty load-more page keeps the existing rows. An empty refresh clears
                    // them and shows the empty view.
                    if (isLoadMore) {
                        refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        refreshLayout.finishRefreshWithNoMoreData()
                        empty_view.visibility = View.VISIBLE
                        error_view.visibility = View.GONE
                        val listBeans = ArrayList<SquareBean.ListBean>()
                        adapter.setList(listBeans)
                    }
                }
            } else {
                // Any other non-success dataState leaves the list and views unchanged.
                if (response.dataState === DataState.STATE_FAILED || response.dataState === DataState.STATE_ERROR) {
                    showToast("" + response.msg)
                    if (isLoadMore) {
                        refreshLayout.finishLoadMore(false)
                        // The page raised in onLoadMore is rolled back, but never below 1.
                        sameCityReq?.let { if (it.pageNum > 1) it.pageNum = it.pageNum - 1 }
                    } else {
                        empty_view.visibility = View.GONE
                        // A failed refresh keeps the current rows and only swaps in the error
                        // view.
                        error_view.visibility = View.VISIBLE
                        refreshLayout.finishRefresh(false)
                    }
                }
            }
        })

        mViewModel.bannerLiveData.observe(this, Observer {
            if(it.isSuccess){
                it.data?.let { dataList ->
                    if (dataList.isNotEmpty()) {
                        // mImage is built in the order of dataList, so a banner position indexes
                        // the same element in both lists.
                        val mImage: ArrayList<String> = arrayListOf<String>()
                        for (dataBean in dataList) {
                            mImage.add(dataBean.img)
                        }
                        // The header is rebuilt only when the image list differs from the one now
                        // shown.
                        if (!compareBannerImgs(mImage)) {
                            val view = LayoutInflater.from(context).inflate(R.layout.community_layout_banner, null)
                            val banner: com.youth.banner.Banner = view.findViewById(R.id.banner)
                            banner.setImages(mImage)
                                    .setImageLoader(GlideImageLoader())
                                    .setOnBannerListener(OnBannerListener { position ->
                                        LibSession.bridge.startAgentBrowserActivity(context, dataList.get(position).link)

                                    })
                                    .start()
                            bannerImgs = mImage
                            // The banner becomes a header, so headerLayoutCount now offsets each
                            // row's adapter position.
                            adapter.setHeaderView(view)
                        }
                    } else {
                        if(adapter.hasHeaderLayout()){
                            // An empty banner list removes the header. The saved bannerImgs are
                            // cleared so the next non-empty list rebuilds it.
                            adapter.removeAllHeaderView()
                            bannerImgs = null
                        }
                    }
                }
            }
        })
    }

    //比较banner图片是否相同
    private fun compareBannerImgs(mImage: ArrayList<String>): Boolean {
        // The comparison is order-sensitive: [a, b] against [b, a] returns false and rebuilds the
        // banner. It returns true only for equal sizes with equal URLs at every index.
        if (bannerImgs == null) {
            return false
        }
        val flag = mImage.size == bannerImgs?.size
        if (!flag) {
            return false
        }
        val size = mImage.size
        for (i in 0 until size) {
            if (mImage[i] != bannerImgs!![i]) {
                return false
            }
        }
        return true
    }

    // Sends no request itself; callers follow it with autoRefresh. It does nothing when
    // sameCityReq is still null.
    private fun setRequestParam(province: String?, city: String?) {
        if (sameCityReq != null) {
            sameCityReq!!.area = province
            sameCityReq!!.city = city
            sameCityReq!!.pageNum = 1
        }
    }


    // like is the current state: 0 adds a like and anything else removes one. Every row with the
    // id is updated, including duplicates across pages.
    private fun changeLike(like: Int, id: Long, needReq: Boolean) {
        if (like == 0) {
            val size = adapter.data.size
            for (i in 0 until size) {
                if (adapter.data[i].id == id) {
                    adapter.data[i].likeCount = adapter.data[i].likeCount + 1
                    adapter.data[i].isMeLike = 1
                    adapter.notifyItemChanged(i + adapter.headerLayoutCount)
                }
            }
            if (needReq) {
                mViewModel.squareLike(SquareReq(id))
            }
        } else {
            val size = adapter.data.size
            for (i in 0 until size) {
                if (adapter.data[i].id == id) {
                    // The count is clamped at 0: a count of 0 would give -1, so it is stored as 0.
                    val l = adapter.data[i].likeCount - 1
                    if (l >= 0) {
                        adapter.data[i].likeCount = l
                    } else {
                        adapter.data[i].likeCount = 0
                    }
                    adapter.data[i].isMeLike = 0
                    adapter.notifyItemChanged(i + adapter.headerLayoutCount)
                }
            }
            if (needReq) {
                mViewModel.squareUnLike(SquareReq(id))
            }
        }
    }

    private fun changeUserLike(like: Int, userid: String, id: Long) {
        // like is the current favor state on the author: 1 removes the favor and anything else
        // adds it.
        if (like == 1) {
            //取消喜欢
            val size = adapter.data.size
            for (i in 0 until size) {
                if (adapter.data[i].id == id) {
                    adapter.data[i].isMeLikeAuthor = 0
                    adapter.notifyItemChanged(i + adapter.headerLayoutCount)
                }
            }
            // The delete request is sent only when user data exists. The add branch below falls
            // back to user id 0 instead.
            UserManager.getUserData()?.apply {
                val req = UserFavorDeleteReq()
                // userid must be a decimal integer string, since Integer.parseInt throws
                // NumberFormatException otherwise.
                req.setBeenLikedUserId(Integer.parseInt(userid))
                req.setUserId(this.id)
                mViewModel.userFavorDelete(req)
            }

        } else {
            //添加喜欢
            val size = adapter.data.size
            for (i in 0 until size) {
                if (adapter.data[i].id == id) {
                    adapter.data[i].isMeLikeAuthor = 1
                    adapter.notifyItemChanged(i + adapter.headerLayoutCount)
                }
            }
            val req = UserFavorRequest()
            req.setBeenLikedUserId(Integer.parseInt(userid))
            req.setUserId(UserManager.getUserData()?.id ?: 0)
            mViewModel.userFavor(req) {

            }
        }
    }

    // Refreshes the parent's unread state each time this page becomes visible again.
    override fun onResume() {
        super.onResume()
        refreshUnread()
    }

    private fun refreshUnread() {
        // Does nothing unless the fragment is hosted in a CommunityHomeFragment.
        if (parentFragment != null && parentFragment is CommunityHomeFragment) {
            val homeFragment = parentFragment as CommunityHomeFragment
            homeFragment.refreshUnread()
        }
    }

    private fun onLoadMore() {
        // The page number is raised before the request and is lowered again if the request
        // fails, so the next load-more retries that page.
        isLoadMore = true
        // When sameCityReq is null, isLoadMore is still set, but no request is sent.
        if (sameCityReq != null) {
            sameCityReq!!.pageNum = sameCityReq!!.pageNum + 1
            mViewModel.querySquareList(sameCityReq!!)

        }
    }

    // Page 1 is reloaded together with the unread state and the banner; load-more never requests
    // the banner.
    override fun onRefresh() {
        super.onRefresh()
        isLoadMore = false
        if (sameCityReq != null) {
            sameCityReq!!.pageNum = 1
            mViewModel.querySquareList(sameCityReq!!)
            refreshUnread()
            mViewModel.getBanner()
        }
    }

}
