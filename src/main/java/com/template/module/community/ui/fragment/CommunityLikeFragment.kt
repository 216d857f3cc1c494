/*
 * Shows the user's liked-posts list as a paged list with an optional banner header, all loaded
 * through CommunityViewModel. onRefresh and onLoadMore set pageNum and isLoadMore before each
 * query, and the squareLikeLiveData observer reads isLoadMore to decide whether the returned page
 * replaces or extends the adapter data. Like, share and author-favor taps change the matching
 * adapter row first, then send the request. A CommunityDialog, created in initView, handles
 * reporting, copying the download address and toggling the author favor for one post.
 */
package com.template.module.community.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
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
import com.template.base.module.event.ToRecommentEvent
import com.template.base.module.model.bean.SquareBean
import com.template.base.module.model.entity.SquareReq
import com.template.base.module.utils.BlackListFilterUtil
import com.template.base.module.utils.ClipboardManagerUtil
import com.template.base.module.utils.GlideImageLoader
import com.template.base.module.widget.dialog.CommunityDialog
import com.template.lib.common.utils.ToastUtils
import com.template.lib.net.LibSession
import com.template.lib.net.manager.UserManager
import com.template.lib.net.respond.DataState
import com.template.module.community.R
import com.template.module.community.model.bean.SquareLikeEvent
import com.template.module.community.ui.adapter.SquareAdapter
import com.template.base.module.model.entity.UserFavorDeleteReq
import com.template.base.module.model.entity.UserFavorRequest
import com.template.module.community.ui.request.UserReportReq
import com.template.module.community.vm.CommunityViewModel
import com.youth.banner.Banner

import java.util.ArrayList

class CommunityLikeFragment : BaseCommunityFragment() {

    private lateinit var adapter: SquareAdapter
    private var mViewModel: CommunityViewModel? = null
    /**
     * Written by onLoadMore (true) and onRefresh (false) just before each query. The list observer
     * reads it when the answer arrives, so a response is treated according to whichever kind of
     * request was sent last.
     */
    private var isLoadMore = false
    private var pageSize = 20
    /**
     * One-based page index; onRefresh resets it to 1, onLoadMore advances it, and a failed
     * load-more steps it back.
     */
    private var pageNum = 1
    //banner的数据
    var     bannerImgs:List<String>?  = null
    private lateinit var communityDialog: CommunityDialog
    protected var DOWNLOAD_URL = "https://app-download.example/"

    override fun layoutId(): Int {
        return R.layout.community_fragment_like
    }

    override fun initParam() {
    }

    override fun initVM() {
        mViewModel = getViewModelByClazz(CommunityViewModel::class.java)
    }

    override fun initView() {

        requireView().findViewById<TextView>(R.id.tv_empty)?.text = resources.getString(R.string.no_like_to_someone)
        // The callbacks reach `adapter` through the outer lateinit field; they run only on user
        // taps, after this assignment has completed.
        adapter = SquareAdapter().apply {
            setSquareCallBack(object : SquareAdapter.SquareCallBack{
                // Bumps shareCount on every row whose id matches, before the share request is
                // sent. The position is offset by headerLayoutCount because a banner header shifts
                // data rows: with one header, data index 4 is adapter position 5.
                override fun clickZhuan(id: Long) {
                    for (i in 0 until adapter.data.size) {
                        if(adapter.data[i].id == id){
                            adapter.data[i].shareCount++
                            adapter.notifyItemChanged(i + adapter.headerLayoutCount)
                        }
                    }
                    mViewModel?.squareShare(SquareReq(id))
                }

                // Passes req = true so changeLike also sends the like or unlike request; like is
                // the post's state before the tap.
                override fun clickZan(id: Long, like: Int) {
                    changeLike(like,id,true)
                }

                override fun clickLike(id: Long, userid: String, like: Int) {
                    changeUserLike(like,userid,id)
                }

                override fun report(listBean: SquareBean.ListBean) {
                    communityDialog.showDialog(listBean)
                }
            })
        }
        requireView().findViewById<RecyclerView>(R.id.rc)?.layoutManager = LinearLayoutManager(requireActivity())
        requireView().findViewById<RecyclerView>(R.id.rc)?.adapter = adapter
        ((requireView().findViewById<RecyclerView>(R.id.rc)?.itemAnimator))?.changeDuration = 0
        val decoration = DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL)
        decoration.setDrawable(resources.getDrawable(R.drawable.shape_rc_divider))
        requireView().findViewById<RecyclerView>(R.id.rc)?.addItemDecoration(decoration)
        // Image loading is paused while the list is dragged or settling and resumed once it is
        // idle, so rows flung past quickly start no image loads.
        requireView().findViewById<RecyclerView>(R.id.rc)?.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> context?.let { Glide.with(it).resumeRequests() }
                    RecyclerView.SCROLL_STATE_DRAGGING -> context?.let { Glide.with(it).pauseRequests() }
                    RecyclerView.SCROLL_STATE_SETTLING -> context?.let { Glide.with(it).pauseRequests() }
                }
            }
        })
        // The three lambdas handle the dialog actions in order: toggle the author favor for the
        // dialog's post, copy DOWNLOAD_URL to the clipboard with a toast, and send a report for
        // the given reason.
        communityDialog = CommunityDialog(requireActivity() ,{
            changeUserLike(it.isMeLikeAuthor, it.userId,it.id)
        },{
            ClipboardManagerUtil.ClipText(context, DOWNLOAD_URL)
            ToastUtils.showToast(R.string.copy_success)
        },{bean,reason->
            val req =  UserReportReq()
            // With no logged-in user the report is sent with userId 0.
            req.userId = UserManager.getUserData()?.id ?: 0
            req.reportId = bean.id.toInt()
            req.reasonType = reason
            req.reportType = 2
            mViewModel?.userReport(req){

            }
        })
        scrollChangeBottom(requireView().findViewById(R.id.rc), requireView().findViewById(R.id.refreshLayout))
    }

    override fun initListener() {
        // These observers are tied to the view lifecycle, so the handlers only run while the view
        // exists.
        LiveEventBus.get(MomentsPublishEvent::class.java).observe(viewLifecycleOwner) {
            //刷新页面
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        }
        //拉黑某人
        LiveEventBus.get(OperUserInBlackListEvent::class.java).observe(viewLifecycleOwner) {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            onRefresh()
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            onLoadMore()
        }
        // Only the adapter rows are updated here (req = false), so no request is sent. The event's
        // isLike is inverted because changeLike expects the state before the change: isLike 0
        // becomes like 1, which takes the unlike branch and sets isMeLike to 0.
        LiveEventBus.get(SquareLikeEvent::class.java).observe(this) {
            changeLike(if(it.isLike == 0) 1 else 0,it.id,false)
        }
        mViewModel?.isMyLikedLiveData?.observe(this){
            if (it.isSuccess()){
                it.data?.let { it1 ->
                    communityDialog.setLike(it1)
                }
            }
        }
        // A result code of 0 shows the already-reported message; any other code shows the success
        // message.
        mViewModel?.userReportLiveData?.observe(this){
            if (it.isSuccess()){
                it.data?.let { code->
                    if (code == 0){
                        showToast(resources.getString(R.string.has_reported_before))
                    }else{
                        showToast(resources.getString(R.string.report_success))
                    }
                }
            }
        }
        mViewModel?.userFavorLiveData?.observe(this){
            if (it.isSuccess()){
                if (it.data == true){
                    showToast("已添加至喜欢列表")
                }
            }
        }
        mViewModel?.userFavorDeleteLiveData?.observe(this){
            if (it.isSuccess()){
                if (it.data == true){
                    showToast("取消成功")
                }
            }
        }
        requireView().findViewById<TextView>(R.id.tv_find_like).setOnClickListener {
            LiveEventBus.get(ToRecommentEvent::class.java).post(ToRecommentEvent())
        }
    }

    override fun observeEvents() {
        mViewModel?.squareLikeLiveData?.observe(this, Observer {
            if (it.isSuccess()) {
                // A successful answer with a null or empty list is handled in the else branch
                // below.
                if (it.data != null && it.data!!.list != null && !it.data!!.list.isEmpty()) {
                    requireView().findViewById<LinearLayout>(R.id.empty_view).visibility = View.GONE
                    requireView().findViewById<View>(R.id.error_view).visibility = View.GONE
                    val list = it.data!!.list
                    // Every post on this page is marked as having an author the user already
                    // favors, so the author toggle starts in the favored state and a tap goes to
                    // the delete branch of changeUserLike.
                    for (i in 0 until list.size){
                        list[i].isMeLikeAuthor = 1
                    }
                    if (isLoadMore) {
                        // The no-more-data decision uses the unfiltered page size: with pageSize
                        // 20, a page of 20 keeps load-more enabled and a page of 12 ends it.
                        if (list.size < pageSize) {
                            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
                        } else {
                            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
                        }
                        // The blacklist filter runs before the rows are added. The empty check
                        // therefore uses adapter.data, so a refresh whose 20 items are all
                        // filtered out still shows the empty view.
                        val filterCommunity = BlackListFilterUtil.FilterCommunity(list)
                        adapter.addData(filterCommunity)
                        if (adapter.data.size == 0) {
                            requireView().findViewById<LinearLayout>(R.id.empty_view).visibility = View.VISIBLE
                            requireView().findViewById<View>(R.id.error_view).visibility = View.GONE
                        } else {
                            requireView().findViewById<LinearLayout>(R.id.empty_view).visibility = View.GONE
                            requireView().findViewById<View>(R.id.error_view).visibility = View.GONE
                        }
                    } else {
                        if (list.size < pageSize) {
                            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefreshWithNoMoreData()
                        } else {
                            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                        }
                        val filterCommunity = BlackListFilterUtil.FilterCommunity(list)
                        adapter.setNewInstance(filterCommunity)
                        if (adapter.data.size == 0) {
                            requireView().findViewById<LinearLayout>(R.id.empty_view).visibility = View.VISIBLE
                            requireView().findViewById<View>(R.id.error_view).visibility = View.GONE
                        } else {
                            requireView().findViewById<LinearLayout>(R.id.empty_view).visibility = View.GONE
                            requireView().findViewById<View>(R.id.error_view).visibility = View.GONE
                        }
                    }
                } else {
                    // An empty load-more page only stops paging. An empty refresh also clears the
                    // adapter and shows the empty view.
                    if (isLoadMore) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
                    } else {
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefreshWithNoMoreData()
                        requireView().findViewById<LinearLayout>(R.id.empty_view).visibility = View.VISIBLE
                        requireView().findViewById<View>(R.id.error_view).visibility = View.GONE
                        adapter.setList(ArrayList())
                    }
                }
            } else {
                val state = it.dataState
                // Other non-success states fall through with no UI change; only failure and error
                // are reported.
                if (state === DataState.STATE_FAILED || state === DataState.STATE_ERROR) {
                    showToast("" + it.msg)
                    if (isLoadMore) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore(false)
                        // Undoes the increment from onLoadMore so the next pull asks for the same
                        // page again. If page 3 fails, pageNum returns to 2 and the retry requests
                        // 3.
                        pageNum--
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.empty_view).visibility = View.GONE
                        requireView().findViewById<View>(R.id.error_view).visibility = View.VISIBLE
                        // On a failed refresh the existing rows stay in the adapter, and the error
                        // view is shown over them.
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(false)
                    }
                }
            }
        })
        mViewModel?.bannerLiveData?.observe(this, Observer {
            //监听banner数据
            if (it.isSuccess() && it != null) {
                val data = it.data
                if (data != null) {
                    val mImage = ArrayList<String>()
                    if (data.isNotEmpty()) {
                        for (index in data.indices) {
                            mImage.add(data[index].img)
                        }
                        //判断是否已经添加过了
                        if (!compareBannerImgs(mImage)) {
                            // The header is rebuilt only when the image list differs from
                            // bannerImgs, so the repeated getBanner calls from onResume do not
                            // reset a banner that is already showing.
                            val header = LayoutInflater.from(context).inflate(
                                R.layout.community_layout_banner,
                                null
                            )
                            header.findViewById<Banner>(R.id.banner)
                                .setImages(mImage)
                                .setImageLoader(GlideImageLoader())
                                .setOnBannerListener {
                                    // The click index from the banner selects the matching entry
                                    // in data, whose order matches mImage.
                                    LibSession.bridge.startAgentBrowserActivity(context,data[it].link)
                                }
                                .start()
                            bannerImgs = mImage

                            adapter.setHeaderView(header)
                        }

                    } else {
                        // A non-null but empty banner list removes the header; a null list leaves
                        // the current header unchanged.
                        if (adapter.hasHeaderLayout()) {
                            adapter.removeAllHeaderView()
                        }
                    }
                }
            }
        })
    }

    /**
     * Returns true only when bannerImgs is set and both lists have the same size and the same
     * strings in the same order. For example, [a, b] against [a, b] is true, while [a, b] against
     * [b, a] or [a] is false.
     */
    private fun compareBannerImgs(mImage: ArrayList<String>): Boolean {
        if (bannerImgs == null) {
            return false
        }
        if (mImage.size != bannerImgs!!.size) {
            return false
        }
        for (i in mImage.indices) {
            if (mImage[i] != bannerImgs!![i]) {
                return false
            }
        }
        return true
    }

    override fun initData() {
        setRequestParam()
        // autoRefresh starts the layout's refresh, which calls the listener set in initListener
        // and so runs onRefresh.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()

    }

    private fun setRequestParam() {
        pageNum = 1
    }

    /**
     * like is the row's state before the change: 0 means not yet liked, so the count goes up, and
     * any other value takes the unlike path. req controls whether the server call is sent in
     * addition to the row update.
     */
    private fun changeLike(like:Int,l:Long,req:Boolean){
        //像了
        if(like ==0){
            for (i in 0 until adapter.data.size) {
                if(adapter.data[i].id == l){
                    adapter.data[i].likeCount++
                    adapter.data[i].isMeLike = 1
                    adapter.notifyItemChanged(i + adapter.headerLayoutCount)
                }
            }
           if(req) mViewModel?.squareLike(SquareReq(l))
        }else{
            for (i in 0 until adapter.data.size) {
                if(adapter.data[i].id == l){
                    // The decrement is clamped so a count that is already 0 stays 0 instead of
                    // going negative.
                    val countMinus =   adapter.data[i].likeCount-1
                    if(countMinus>=0){
                        adapter.data[i].likeCount = countMinus
                    }else{
                        adapter.data[i].likeCount = 0
                    }
                    adapter.data[i].isMeLike = 0
                    adapter.notifyItemChanged(i + adapter.headerLayoutCount)
                }
            }
            if(req)  mViewModel?.squareUnLike(SquareReq(l))
        }
    }
    /**
     * Only the row with post id l is changed, even if other rows share the same author userid.
     * like 1 removes the favor and any other value adds it.
     */
    private fun changeUserLike(like:Int,userid:String,l:Long){
        if(like ==1){
            for (i in 0 until adapter.data.size) {
                if(adapter.data[i].id == l){
                    adapter.data[i].isMeLikeAuthor = 0
                    adapter.notifyItemChanged(i + adapter.headerLayoutCount)
                }
            }
            val userData = UserManager.getUserData()
            // The delete request is sent only when a user is logged in; the add branch below
            // instead falls back to userId 0.
            if (userData != null) {
                val req =  UserFavorDeleteReq()
                req.beenLikedUserId = userid.toInt()
                req.userId = userData?.id!!
                mViewModel?.userFavorDelete(req)
            }
        }else{
            for (i in 0 until adapter.data.size) {
                if(adapter.data[i].id == l){
                    adapter.data[i].isMeLikeAuthor = 1
                    adapter.notifyItemChanged(i + adapter.headerLayoutCount)
                }
            }
            val req =  UserFavorRequest()
            req.beenLikedUserId = userid.toInt()
            req.userId = UserManager.getUserData()?.id ?: 0
            mViewModel?.userFavor(req){

            }
        }
    }

    /**
     * Each time the fragment resumes, page 1 and the banner are reloaded, so the list reflects
     * likes changed on other screens.
     */
    override fun onResume() {
        super.onResume()
        onRefresh()
    }

    /**
     * pageNum is advanced before the query; the list observer decrements it again if this page
     * fails.
     */
    private fun onLoadMore() {
        isLoadMore = true
        pageNum++
        mViewModel?.querySquareLikeList(pageNum, pageSize)
    }

    /**
     * Resets paging before the query so the observer replaces the adapter data instead of
     * appending, and requests the banner alongside page 1.
     */
    override fun onRefresh() {
        super.onRefresh()
        isLoadMore = false
        pageNum = 1
        mViewModel?.querySquareLikeList(1, pageSize)
        mViewModel?.getBanner()
    }
}
