/*
 * Shows a user's profile page, either another user's or the signed-in user's own, depending on
 * whether the "UserId" extra equals UserManager's current uid. initView sets up the title bar, the
 * like, chat, block and report actions, and three lists: a horizontal photo album mirrored in a
 * banner pager, a horizontal video strip and a vertical paged moments feed. initData requests the
 * first page of each list and the profile, and the LiveData observers registered in observeEvents
 * fill the header, the profile fields and the lists. The page counters and no-more-data flags are
 * shared by the scroll listeners, the load methods and the observers.
 */
package com.template.module.user.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.nex3z.flowlayout.FlowLayout
import com.template.base.module.event.LikeEvent
import com.template.base.module.event.UpdateUserInfoEvent
import com.template.base.module.model.bean.ReportAccessReqV2
import com.template.base.module.model.bean.UserBlock
import com.template.base.module.model.bean.UserReportRecord
import com.template.base.module.model.entity.AlbumBean
import com.template.base.module.model.entity.UserFavorDeleteReq
import com.template.base.module.model.entity.UserFavorRequest
import com.template.base.module.model.entity.UserLookRequest
import com.template.base.module.model.entity.UserPostPageQueryReq
import com.template.base.module.report.ReportAccessViewModel
import com.template.base.module.utils.UserInfoUtil
import com.template.base.module.widget.ExoPlayerEngine
import com.template.base.module.widget.GalleryRecyclerView
import com.template.base.module.widget.QuickAdapterLoadMoreView2
import com.template.base.module.widget.SpacesItemDecoration
import com.template.base.module.widget.dialog.AlertTitleDialog
import com.template.base.module.widget.dialog.BlackListBottomDialog
import com.template.base.module.widget.dialog.ReportBottomDialog
import com.template.base.module.widget.titlebar.WtTitleBar
import com.template.lib.common.base.BaseMvvmActivity
import com.template.lib.common.imageloader.GlideEngine
import com.template.lib.common.ui.dialog.AlertComDIalog
import com.template.lib.common.utils.DisplayUtil
import com.template.lib.net.LibSession
import com.template.lib.net.manager.UserManager
import com.template.lib.net.respond.DataState
import com.template.module.user.R
import com.template.module.user.ui.adapter.BigImgAlbumAdapter
import com.template.module.user.ui.adapter.ImgAlbumAdapter
import com.template.module.user.ui.adapter.MomentsAdapter
import com.template.module.user.ui.adapter.MyVideoAdapter
import com.template.module.user.vm.LoginViewModel
import com.zhpan.bannerview.BannerViewPager

/**
 * Every view lookup goes through findViewById on each use, so the screen's state lives in the
 * views themselves (iv_like's selected flag, the head and play-button tags) and in the mutable
 * fields below.
 */
class UserDetailActivity : BaseMvvmActivity(){

    /**
     * Handles the profile, album, video, moments, like, block and report requests; its LiveData
     * results are observed in observeEvents.
     */
    private lateinit var mViewModel : LoginViewModel
    /**
     * Used only when viewing another user, to report access to a photo or video before it is
     * shown.
     */
    private lateinit var mReportAccessViewModel : ReportAccessViewModel

    /**
     * Small album thumbnails and their full-size counterpart in the banner; bigAlbumAdapter is
     * assigned only when a non-empty album page arrives, so code reading it must run after that.
     */
    private lateinit var albumAdapter: ImgAlbumAdapter
    private lateinit var bigAlbumAdapter: BigImgAlbumAdapter
    private lateinit var videoAdapter: MyVideoAdapter
    private lateinit var momentsAdapter: MomentsAdapter

    /**
     * Internal so code elsewhere in the module can reach the banner; it is rebuilt from the whole
     * album list after each album page.
     */
    internal lateinit var mViewPager: BannerViewPager<AlbumBean>

    /**
     * Direction of the latest scroll event on each horizontal list; true means the last dx was
     * positive, which, together with the other load conditions, is required before the next page
     * is requested.
     */
    var isAlbumRightScroll = false
    var isVideoRightScroll = false

    /**
     * Set once a page comes back empty or shorter than pageSize; while true, the scroll listeners
     * stop requesting more pages.
     */
    var noAlumData: Boolean = false
    var noVideoData: Boolean = false

    /**
     * Incremented before every request, so a counter starting at 0 makes the first request ask for
     * page 1; a failed request does not roll the counter back.
     */
    var pageAlbumNum: Int = 0
    var pageVideoNum: Int = 0
    var pageMomentsNum: Int = 0

    /**
     * Filled from the profile response; the chat button does nothing while nickName is still
     * empty, and headUrl is used as the fallback cover when the album or video list is empty.
     */
    var nickName = ""
    var headUrl = ""
    /**
     * Page size sent with every list request and also the threshold for the last page: with 10, a
     * page of 7 items marks the list as finished.
     */
    var pageSize = 10

    /**
     * Reads the id passed by startActivity; without the extra the result is -1, which initData
     * treats as a request for the signed-in user's own profile.
     */
    fun getCurrentUserId(): Int {
        return intent.getIntExtra("UserId", -1)
    }

    companion object {
        /**
         * Launches this screen for the given user id, stored under the same "UserId" key that
         * getCurrentUserId reads.
         */
        fun startActivity(context: Context, userId: Int) {
            context.startActivity(Intent(context, UserDetailActivity::class.java).apply {
                putExtra("UserId", userId)
            })
        }
    }


    override fun layoutId(): Int {
        return R.layout.user_my_detail
    }

    override fun initListener() {
    }

    override fun initParam() {
    }

    /**
     * Both view models are created here and must exist before initView, which already sends
     * requests through mViewModel.
     */
    override fun initVM() {
        mViewModel = getViewModelByClazz(LoginViewModel::class.java)
        mReportAccessViewModel = getViewModelByClazz(ReportAccessViewModel::class.java)
    }

    /**
     * Sets up one of two modes, another user's profile or the signed-in user's own, registers
     * click handlers, and builds the moments, album and video lists. The observers in
     * observeEvents use the adapters created here.
     */
    override fun initView(savedInstanceState: Bundle?) {

        // 当前在查看用户详情
        if (getCurrentUserId() != UserManager.getCurrentUid()) {
            // Another user's profile: the titles, the more icon and the function bar (chat and
            // like) are switched on for viewing someone else.
            findViewById<WtTitleBar>(R.id.title_bar).setTitle(resources.getString(R.string.ta_detial))
            findViewById<TextView>(R.id.tv_moments_title).setText(resources.getString(R.string.ta_moments))
            findViewById<TextView>(R.id.tv_video_title).setText(resources.getString(R.string.ta_videos))
            findViewById<WtTitleBar>(R.id.title_bar).getIvRight().setImageResource(R.mipmap.icon_more)
            findViewById<LinearLayout>(R.id.ll_function).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_moments).setImageResource(R.mipmap.ic_its_moments)

            // Records that the signed-in user viewed this profile; the response is not observed
            // here.
            mViewModel.userLook(UserLookRequest().apply {
                beenLookedUserId = getCurrentUserId()
                userId = UserManager.getCurrentUid()
            })

            // Asks whether the signed-in user already likes this profile; isMyLikedLiveData sets
            // the heart from the answer.
            mViewModel.isMyLiked(getCurrentUserId().toString())

            // The more icon opens the bottom sheet that leads to blocking or reporting.
            findViewById<WtTitleBar>(R.id.title_bar).getIvRight().setOnClickListener {
                showBlackListBottomDialog()
            }

            // Checks the block relation in one direction; when the callback gets true, a dialog
            // shows and confirming it closes the screen. A null or false result, or a failure,
            // leaves the page open.
            mViewModel.checkBlockInfoIfExist(getCurrentUserId().toString(), UserManager.getCurrentUid().toString(), {
                it?.let {
                    if (it) {
                        AlertTitleDialog(this@UserDetailActivity).let { dialog ->
                            dialog.setContent(resources.getString(R.string.you_blacklist_other))
                            dialog.setConfirmTitle(resources.getString(R.string.make_sure))
                            dialog.setOnConfirmlClickListener {
                                dialog.dismiss()
                                finish()
                            }
                            dialog.show()
                        }
                    }
                }
            }, {

            })

            // Same check with the two ids swapped and a different message; if both checks return
            // true, two dialogs can appear, and confirming either one finishes the activity.
            mViewModel.checkBlockInfoIfExist(UserManager.getCurrentUid().toString(), getCurrentUserId().toString(), {
                it?.let {
                    if (it) {
                        AlertTitleDialog(this@UserDetailActivity).let { dialog ->
                            dialog.setContent(resources.getString(R.string.you_blacklist_by_other))
                            dialog.setConfirmTitle(resources.getString(R.string.make_sure))
                            dialog.setOnConfirmlClickListener {
                                dialog.dismiss()
                                finish()
                            }
                            dialog.show()
                        }
                    }
                }
            }, {

            })
        } else { // 我自己界面
            // Own profile: the function bar is hidden, since chatting with or liking yourself is
            // not offered, and the right icon opens the edit screen.
            findViewById<WtTitleBar>(R.id.title_bar).setTitle(resources.getString(R.string.mine_detail))
            findViewById<TextView>(R.id.tv_moments_title).setText(resources.getString(R.string.my_moments))
            findViewById<TextView>(R.id.tv_video_title).setText(resources.getString(R.string.mine_videos))
            findViewById<LinearLayout>(R.id.ll_function).visibility = View.GONE

            findViewById<WtTitleBar>(R.id.title_bar).getIvRight().setImageResource(R.mipmap.ic_edit)
            findViewById<WtTitleBar>(R.id.title_bar).getIvRight().setOnClickListener {
                MyDetailActivity.startActivity(this@UserDetailActivity)
            }
        }
        // Chat opens only once the profile response has supplied a nickname; before that, taps are
        // ignored.
        findViewById<LinearLayout>(R.id.ll_talk).setOnClickListener {
            if (!TextUtils.isEmpty(nickName)) {
                LibSession.getBridge().startChatMsgActivity(this@UserDetailActivity, getCurrentUserId(), nickName, headUrl)
            }
        }
        // The heart's selected state decides the action: selected sends an unlike, unselected
        // sends a like. The state flips only when the matching LiveData reports success, so a
        // failed request leaves the heart as it was.
        findViewById<LinearLayout>(R.id.ll_like).setOnClickListener {
            val isSelected = findViewById<ImageView>(R.id.iv_like).isSelected
            if (isSelected) { // 已点赞，则取消点赞
                showDialogLoading()
                // Shows the loading dialog itself here; userFavorDeleteLiveData dismisses it when
                // the result arrives.
                mViewModel.userFavorDelete(UserFavorDeleteReq().apply {
                    beenLikedUserId = getCurrentUserId()
                    userId = UserManager.getCurrentUid()
                })
            } else { // 点赞
                // The callback runs before the request; the heart and LikeEvent follow
                // userFavorLiveData.
                mViewModel.userFavor(UserFavorRequest().apply {
                    beenLikedUserId = getCurrentUserId()
                    userId = UserManager.getCurrentUid()
                }, ShowLoadingCallback(this))
            }
        }
        // Opens a full-screen preview of the image whose URL is stored in the head view's tag.
        findViewById<ImageView>(R.id.head).setOnClickListener {
            // The tag is set only when an album item is focused or selected, so before that the
            // tap does nothing; the cast assumes it holds a String URL.
            findViewById<ImageView>(R.id.head).tag?.let {
                val localMedia = LocalMedia()
                localMedia.path = it as String
                val selectList = ArrayList<LocalMedia>()
                selectList.add(localMedia)
                PictureSelector.create(this)
                    .openPreview()
                    .setImageEngine(GlideEngine.createGlideEngine()).isPreviewFullScreenMode(true).startActivityPreview(0, false, selectList)
            }
        }


        // Moments page through the adapter's load-more module: it asks for the next page
        // automatically once the end of the list comes near.
        momentsAdapter = MomentsAdapter()
        momentsAdapter.loadMoreModule.loadMoreView = QuickAdapterLoadMoreView2()
        // Starts loading when one item remains before the end, and also when the first page does
        // not fill the screen.
        momentsAdapter.loadMoreModule.preLoadNumber = 1
        momentsAdapter.loadMoreModule.isAutoLoadMore = true
        momentsAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = true
        momentsAdapter.loadMoreModule.setOnLoadMoreListener {
            onLoadMomentsMore()
        }
        findViewById<RecyclerView>(R.id.rl_moments).layoutManager = LinearLayoutManager(this@UserDetailActivity, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rl_moments).adapter = momentsAdapter

        // The banner shows the same album items as albumAdapter at full size; its adapter and data
        // are set in the albumLiveData observer.
        mViewPager = findViewById(R.id.banner)
        // Ties the banner to this activity's lifecycle.
        mViewPager.setLifecycleRegistry(lifecycle)
        mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Keeps the thumbnail strip's highlighted position in step with the banner page.
            override fun onPageSelected(position: Int) {
                albumAdapter.setPos(position)
                // Access is reported only for another user's photos; the page's photo id comes
                // from bigAlbumAdapter at the same position, and failures only show a toast.
                if (getCurrentUserId() != UserManager.getCurrentUid()) {
                    val reportAccessReqV2 = ReportAccessReqV2()
                    reportAccessReqV2.photoId = "" + bigAlbumAdapter.getData(position).id
                    mReportAccessViewModel.reportAccessV2(reportAccessReqV2, PhotoPageAccessCallback(this@UserDetailActivity, reportAccessReqV2), {
                        showToast(it)
                    })
                }
            }
        })
        // The album and video lists must be set up here so that their adapters exist before the
        // first album or video response arrives.
        initAlbumList()
        initVideoList()
    }

    /**
     * Bottom sheet of block and report actions; its listener gets both the dialog and this
     * activity, presumably to call back into showBlackListDialog or showReportListDialog.
     */
    private fun showBlackListBottomDialog() {
        BlackListBottomDialog(this@UserDetailActivity).let {
            it.setOnOperationListener(BlackListOperationListener(it, this@UserDetailActivity))
            it.show()
        }
    }

    /**
     * Confirmation before blocking; internal so code elsewhere in the module can open it.
     */
    internal fun showBlackListDialog() {
        AlertComDIalog(this).apply {
            setTitle(this@UserDetailActivity.resources.getString(R.string.blacklist_dialog_title))
            setContent(this@UserDetailActivity.resources.getString(R.string.blacklist_dialog_content))
            setConfirmTitle(this@UserDetailActivity.resources.getString(R.string.make_sure))
            setCancelTitle(this@UserDetailActivity.resources.getString(R.string.cancel))
            // Confirm closes this dialog, shows loading, and sends the block; on failure the
            // loading is dismissed and the message shown, while success is handled by
            // BlackListConfirmCallback.
            setOnConfirmlClickListener {
                dismiss()
                showDialogLoading()
                // Only the blocked id is set here; the request carries no id of the signed-in
                // user.
                mViewModel.addBlockInfo(UserBlock().apply {
                    blockId = getCurrentUserId()
                }, BlackListConfirmCallback(this@UserDetailActivity), {
                    dismissDialogLoading()
                    showToast(it)
                })
            }
            setOnCancelClickListener {
                dismiss()
            }
            show()
        }
    }

    /**
     * Report sheet for this user; internal so code elsewhere in the module can open it.
     */
    internal fun showReportListDialog() {
        ReportBottomDialog(this@UserDetailActivity).let { dialog ->
            dialog.setCommitListener {
                // A reasonType of 0 means no reason was chosen, so a prompt is shown and the sheet
                // stays open.
                if (dialog.reasonType == 0) {
                    showToast(this@UserDetailActivity.resources.getString(R.string.blacklist_reason))
                } else {
                    dialog.dismiss()
                    showDialogLoading()
                    // reportType 1 targets a user, and reportId is the profile being viewed.
                    mViewModel.addReportInfo(UserReportRecord().apply {
                        reasonType = dialog.reasonType
                        reportType = 1 // 1、用户
                        reportId = getCurrentUserId()
                    }, {
                        // On success the result callback runs first, then the screen closes.
                        ReportResultCallback(this@UserDetailActivity)(it)
                        finish()
                    }, {
                        dismissDialogLoading()
                        showToast("" + it)
                    })
                }
            }
            dialog.show()
        }
    }

    /**
     * Horizontal video strip with its own paging, a large cover that follows the focused item, and
     * a tap action that either reports access (other user) or opens the video directly (own
     * profile).
     */
    private fun initVideoList() {
        videoAdapter = MyVideoAdapter(this)
        findViewById<GalleryRecyclerView>(R.id.rl_video).layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<GalleryRecyclerView>(R.id.rl_video).adapter = videoAdapter

        // Loads the next video page only when scrolling has stopped, the last item is fully
        // visible, the last movement was to the right, and paging has not ended. For example, with
        // 10 items, index 9 fully visible after a rightward fling loads page 2.
        findViewById<GalleryRecyclerView>(R.id.rl_video).setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The cast relies on the LinearLayoutManager set just above.
                val layoutManager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                val itemCount = layoutManager.itemCount
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (lastVisibleItemPosition == itemCount - 1 && isVideoRightScroll && !noVideoData) {
                        onLoadVideoMore()
                    }
                }
            }

            // Each scroll event overwrites the direction flag, so only the last movement before
            // idle counts.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                isVideoRightScroll = dx > 0
            }
        })

        // When the gallery settles on an item, its cover goes into the large iv_video view and the
        // item is stored in the play button's tag.
        findViewById<GalleryRecyclerView>(R.id.rl_video).setOnItemScrollChangeListener { view, position ->
            if (videoAdapter.data.size != 0) {
                val options = RequestOptions()
                RequestOptions.circleCropTransform()
                // Centre-crop followed by corners rounded to 16 dp, converted to pixels for this
                // screen.
                options.transforms(CenterCrop(), RoundedCorners(DisplayUtil.dip2px(16f)))//圆角度数

                Glide.with(this@UserDetailActivity).load(videoAdapter.data[position].url)
                    .placeholder(R.mipmap.ic_detail_placeholder).apply(options)
                    .into(findViewById(R.id.iv_video))
                findViewById<ImageView>(R.id.iv_video_play).tag = videoAdapter.data.get(position)
            }
        }
        // Tapping a video chooses between reporting access and playing it at once.
        videoAdapter.setOnActionChangeListener(object : MyVideoAdapter.OnActionChangeListener {
            override fun onActionChange(position: Int, data: AlbumBean, bitmap: Bitmap?) {
                // For another user's video, access is reported first and VideoAccessCallback gets
                // the item; a failure only shows a toast.
                if (getCurrentUserId() != UserManager.getCurrentUid()) {
                    var reportAccessReqV2 = ReportAccessReqV2()
                    reportAccessReqV2.videoId = "" + data.id
                    mReportAccessViewModel.reportAccessV2(reportAccessReqV2, VideoAccessCallback(this@UserDetailActivity, data), {
                        showToast(it)
                    })
                } else {
                    // Own videos skip the access report: the cover is shown, the item stored in
                    // the play tag, and a full-screen preview that plays the video opens at once.
                    val options = RequestOptions()
                    RequestOptions.circleCropTransform()
                    options.transforms(CenterCrop(), RoundedCorners(DisplayUtil.dip2px(16f)))//圆角度数

                    Glide.with(this@UserDetailActivity).load(data.url)
                        .placeholder(R.mipmap.ic_detail_placeholder).apply(options)
                        .into(findViewById(R.id.iv_video))
                    // The tag is written and read straight back, so the let block below always
                    // runs.
                    findViewById<ImageView>(R.id.iv_video_play).tag = data
                    findViewById<ImageView>(R.id.iv_video_play).tag?.let {
                        val localMedia = LocalMedia()
                        localMedia.path = (it as AlbumBean).url
                        localMedia.mimeType = it.mimetype
                        val selectList = ArrayList<LocalMedia>()
                        selectList.add(localMedia)
                        PictureSelector.create(this@UserDetailActivity).openPreview().setImageEngine(GlideEngine.createGlideEngine())
                            .isAutoVideoPlay(true).setVideoPlayerEngine(ExoPlayerEngine()).isPreviewFullScreenMode(true)
                            .startActivityPreview(0, false, selectList)
                    }
                }
            }
        })
    }

    /**
     * Horizontal photo strip: pages like the video strip, shows the focused photo in the head
     * view, and reports access before another user's photo is shown.
     */
    private fun initAlbumList() {
        albumAdapter = ImgAlbumAdapter(this)
        // Tells the adapter whether these are the viewer's own photos.
        albumAdapter.setMySelf(getCurrentUserId() == UserManager.getCurrentUid())
        findViewById<GalleryRecyclerView>(R.id.rl_album).layoutManager =
            LinearLayoutManager(this@UserDetailActivity, RecyclerView.HORIZONTAL, false)
        // Adds 10 dp of space, converted to pixels, between thumbnails.
        findViewById<GalleryRecyclerView>(R.id.rl_album).addItemDecoration(
            SpacesItemDecoration(
                DisplayUtil.dp2px(10f))
        )
        findViewById<GalleryRecyclerView>(R.id.rl_album).adapter = albumAdapter

        // Same paging rule as the video strip, using the album's direction flag and noAlumData.
        findViewById<GalleryRecyclerView>(R.id.rl_album).setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                val itemCount = layoutManager.itemCount
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // All four conditions must hold; for example, a leftward scroll that ends on
                    // the last item does not load more.
                    if (lastVisibleItemPosition == itemCount - 1 && isAlbumRightScroll && !noAlumData) {
                        onLoadAlbumMore()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                isAlbumRightScroll = dx > 0
            }
        })

        // The focused thumbnail's full image goes into the head view, and its URL into the tag
        // that the head click handler reads.
        findViewById<GalleryRecyclerView>(R.id.rl_album).setOnItemScrollChangeListener { view, position ->
            if (albumAdapter.data.size != 0) {
                Glide.with(this@UserDetailActivity).load(albumAdapter.data[position].url)
                    .placeholder(R.mipmap.ic_detail_placeholder)
                    .into(findViewById(R.id.head))
                findViewById<ImageView>(R.id.head).tag = albumAdapter.data.get(position).url
            }

        }
        // Selecting a thumbnail either goes through an access report (another user) or shows the
        // photo at once and moves the banner to the same position (own profile).
        albumAdapter.setOnActionChangeListener(object : ImgAlbumAdapter.OnActionChangeListener {
            override fun onActionChange(position: Int, data: AlbumBean, bitmap: Bitmap?) {
                if (getCurrentUserId() != UserManager.getCurrentUid()) {
                    val reportAccessReqV2 = ReportAccessReqV2()
                    reportAccessReqV2.photoId = "" + data.id
                    // AlbumPhotoAccessCallback gets the request, the photo and its position;
                    // failures only show a toast.
                    mReportAccessViewModel.reportAccessV2(reportAccessReqV2,
                        AlbumPhotoAccessCallback(this@UserDetailActivity, reportAccessReqV2, data, position), {
                        showToast(it)
                    })
                } else {
                    Glide.with(this@UserDetailActivity).load(data.url)
                        .placeholder(R.mipmap.ic_detail_placeholder)
                        .into(findViewById(R.id.head))
                    findViewById<ImageView>(R.id.head).tag = data.url
                    // Moving the banner fires onPageSelected, which also updates the thumbnail
                    // highlight.
                    mViewPager.currentItem = position
                }
            }
        })
    }

    /**
     * Requests page 1 of the album, videos and moments, then the profile; each result is applied
     * by its observer in observeEvents.
     */
    override fun initData() {
        onLoadAlbumMore()
        onLoadVideoMore()
        onLoadMomentsMore()
        // An id of -1 means no UserId extra was given, so the signed-in user's own details are
        // fetched without an id.
        if (getCurrentUserId() == -1) {
            mViewModel.getUserDetailInfo()
        } else {
            mViewModel.getUserDetailInfoByUserId(getCurrentUserId().toString())
        }
        
        // The reload is tied to this activity's lifecycle and stops once the activity is gone.
        LiveEventBus.get(UpdateUserInfoEvent::class.java).observe(this) {
            if (getCurrentUserId() == -1) {
                mViewModel.getUserDetailInfo()
            } else {
                mViewModel.getUserDetailInfoByUserId(getCurrentUserId().toString())
            }
        }
    }

    /**
     * White status bar, coloured navigation bar, content kept clear of the system bars, and dark
     * status-bar icons chosen automatically for a light background.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .navigationBarColor(R.color.base_color_bar)
            .fitsSystemWindows(true)
            .autoDarkModeEnable(true)
            .init()
    }

    /**
     * Registers one observer per LiveData; they read adapters and the banner created in initView,
     * so results must not arrive before initView has run.
     */
    override fun observeEvents() {
        super.observeEvents()
        // Fills the header and profile fields from a successful detail response; a null payload
        // changes nothing, and a failed or error state shows the message.
        mViewModel.userDetailInfoLiveData.observe(this) {
            if (it.isSuccess()) {
                it.data?.let {
                    // Levels 0 and 1 show no medal; higher levels show the medal for one level
                    // lower, so level 3 passes 2 to getMedalRes.
                    if (it.userHierarchyLevel == 0 || it.userHierarchyLevel == 1) {
                        findViewById<ImageView>(R.id.ivLevel).visibility = View.GONE
                    } else {
                        findViewById<ImageView>(R.id.ivLevel).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.ivLevel).setImageResource(UserInfoUtil.getMedalRes(this@UserDetailActivity, it.userHierarchyLevel - 1))
                    }
                    // Storing the nickname also enables the chat button.
                    it.nickname?.let {
                        findViewById<TextView>(R.id.nickname).text = it
                        nickName = it
                    }
                    // The head view gets the avatar only while the album is empty; otherwise album
                    // photos keep the view. The album observer loads the same URL if the album
                    // arrives empty later, so either order ends with the avatar shown.
                    it.headImgUrl?.let {
                        headUrl = it
                        if (albumAdapter.data.isEmpty()) {
                            Glide.with(this@UserDetailActivity).load(headUrl).centerCrop()
                                .error(R.mipmap.ic_detail_placeholder)
                                .placeholder(R.mipmap.ic_detail_placeholder)
                                .into(findViewById(R.id.head))
                        }
                    }

                    // Sex 1 shows the male icon; any other value, including unset, shows the
                    // female icon.
                    findViewById<ImageView>(R.id.gender).setImageResource(if (it.sex == 1) R.mipmap.icon_man else R.mipmap.icon_woman)
                    // Age is shown as a number followed by a unit suffix.
                    findViewById<TextView>(R.id.age).text = it.age.toString() + "岁"
                    // The location row is hidden when the area is empty or null.
                    if (TextUtils.isEmpty(it.area)) {
                        findViewById<LinearLayout>(R.id.location_layout).visibility = View.GONE
                    } else {
                        findViewById<LinearLayout>(R.id.location_layout).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.location).text = it.area
                    }

                    // verified only at 1 (-1 none, 0 pending, 2 refused), as the 我的 tab reads it
                    if (it.reviewPhotoStatus != 1) {
                        // Every status other than 1 gets the same unverified style; only 1 gets
                        // the verified style.
                        findViewById<TextView>(R.id.certified).setTextColor(resources.getColor(R.color.color_cdd0e1))
                        findViewById<TextView>(R.id.certified).text = resources.getString(R.string.un_identify)
                        findViewById<ImageView>(R.id.certified_img).setBackgroundResource(R.mipmap.icon_commend_not_renzheng)
                        findViewById<LinearLayout>(R.id.ll_identify).setBackgroundResource(R.drawable.bg_not_identify)
                    } else {
                        findViewById<TextView>(R.id.certified).setTextColor(resources.getColor(R.color.color_757aff))
                        findViewById<TextView>(R.id.certified).text = resources.getString(R.string.yrz)
                        findViewById<ImageView>(R.id.certified_img).setBackgroundResource(R.mipmap.icon_commend_renzheng)
                        findViewById<LinearLayout>(R.id.ll_identify).setBackgroundResource(R.drawable.bg_identify)
                    }

                    // Opens identity verification only for the user's own profile while it is
                    // unverified or refused (-1 or 2); in every other case the tap does nothing.
                    findViewById<LinearLayout>(R.id.ll_identify).setOnClickListener { _ ->
                        if (getCurrentUserId() == UserManager.getCurrentUid() && (it.reviewPhotoStatus == -1 || it.reviewPhotoStatus == 2)) {
                            IdentifyCenterActivity.startActivity(this@UserDetailActivity)
                        }
                    }

                    // An onlineStatus of 0 hides the offline badge; any other value shows it.
                    if (it.onlineStatus == 0) { // 在线
                        findViewById<CardView>(R.id.cd_offline_state).visibility = View.GONE
                    } else { // 离线
                        findViewById<CardView>(R.id.cd_offline_state).visibility = View.VISIBLE
                    }

                    // Each profile field below follows one rule: empty or null shows a grey "-",
                    // otherwise the value in dark text.
                    if (TextUtils.isEmpty(it.height)) {
                        findViewById<TextView>(R.id.height).apply {
                            setTextColor(resources.getColor(R.color.color_bfc3d4))
                            text = "-"
                        }
                    } else {
                        findViewById<TextView>(R.id.height).apply {
                            setTextColor(resources.getColor(R.color.color_222222))
                            text = it.height
                        }
                    }

                    if (TextUtils.isEmpty(it.figure)) {
                        findViewById<TextView>(R.id.figure).apply {
                            setTextColor(resources.getColor(R.color.color_bfc3d4))
                            text = "-"
                        }
                    } else {
                        findViewById<TextView>(R.id.figure).apply {
                            setTextColor(resources.getColor(R.color.color_222222))
                            text = it.figure
                        }
                    }

                    if (TextUtils.isEmpty(it.education)) {
                        findViewById<TextView>(R.id.degree).apply {
                            setTextColor(resources.getColor(R.color.color_bfc3d4))
                            text = "-"
                        }
                    } else {
                        findViewById<TextView>(R.id.degree).apply {
                            setTextColor(resources.getColor(R.color.color_222222))
                            text = it.education
                        }
                    }

                    if (TextUtils.isEmpty(it.emotionalState)) {
                        findViewById<TextView>(R.id.emotion_state).apply {
                            setTextColor(resources.getColor(R.color.color_bfc3d4))
                            text = "-"
                        }
                    } else {
                        findViewById<TextView>(R.id.emotion_state).apply {
                            setTextColor(resources.getColor(R.color.color_222222))
                            text = it.emotionalState
                        }
                    }

                    if (TextUtils.isEmpty(it.weight)) {
                        findViewById<TextView>(R.id.weight).apply {
                            setTextColor(resources.getColor(R.color.color_bfc3d4))
                            text = "-"
                        }
                    } else {
                        findViewById<TextView>(R.id.weight).apply {
                            setTextColor(resources.getColor(R.color.color_222222))
                            text = it.weight
                        }
                    }

                    if (TextUtils.isEmpty(it.looks)) {
                        findViewById<TextView>(R.id.appearance).apply {
                            setTextColor(resources.getColor(R.color.color_bfc3d4))
                            text = "-"
                        }
                    } else {
                        findViewById<TextView>(R.id.appearance).apply {
                            setTextColor(resources.getColor(R.color.color_222222))
                            text = it.looks
                        }
                    }

                    if (TextUtils.isEmpty(it.occupation)) {
                        findViewById<TextView>(R.id.occupation).apply {
                            setTextColor(resources.getColor(R.color.color_bfc3d4))
                            text = "-"
                        }
                    } else {
                        findViewById<TextView>(R.id.occupation).apply {
                            setTextColor(resources.getColor(R.color.color_222222))
                            text = it.occupation
                        }
                    }

                    if (TextUtils.isEmpty(it.seekRelationships)) {
                        findViewById<TextView>(R.id.seeking_relationship).apply {
                            setTextColor(resources.getColor(R.color.color_bfc3d4))
                            text = "-"
                        }
                    } else {
                        findViewById<TextView>(R.id.seeking_relationship).apply {
                            setTextColor(resources.getColor(R.color.color_222222))
                            text = it.seekRelationships
                        }
                    }

                    // An empty declaration shows the empty-state text instead of the scrollable
                    // box.
                    if (TextUtils.isEmpty(it.loveDeclaration)) {
                        findViewById<TextView>(R.id.declaration_empty).visibility = View.VISIBLE
                        findViewById<FrameLayout>(R.id.declaration_layout).visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.declaration_empty).visibility = View.GONE
                        findViewById<FrameLayout>(R.id.declaration_layout).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.declaration).text = it.loveDeclaration
                        // Makes a long declaration scroll inside its fixed-height frame.
                        findViewById<TextView>(R.id.declaration).movementMethod = ScrollingMovementMethod()
                    }

                    if (TextUtils.isEmpty(it.hobby)) {
                        findViewById<TextView>(R.id.hobby_empty).visibility = View.VISIBLE
                        findViewById<FlowLayout>(R.id.rl_hobby).visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.hobby_empty).visibility = View.GONE
                        findViewById<FlowLayout>(R.id.rl_hobby).visibility = View.VISIBLE

                        // Hobbies come as one comma-separated string, for example "a,b" makes two
                        // chips. Old chips are cleared first, so another detail response (say
                        // after UpdateUserInfoEvent) replaces them.
                        findViewById<FlowLayout>(R.id.rl_hobby).removeAllViews()
                        // A value with no commas makes a single chip; an empty segment, as in
                        // "a,,b", still makes a chip with empty text.
                        val hobbys: Array<String> = it.hobby.split(",").toTypedArray()
                        for (hobby in hobbys) {
                            // Each chip is inflated without a parent and takes the layout
                            // parameters FlowLayout gives it when added.
                            val view: View = LayoutInflater.from(this@UserDetailActivity).inflate(R.layout.hobby_item, null)
                            view.findViewById<TextView>(R.id.tv_hobby).text = hobby
                            findViewById<FlowLayout>(R.id.rl_hobby).addView(view)
                        }
                    }
                }


            } else {
                // Loading and other states fall through without any action; only failed and error
                // states show the message.
                when (it?.dataState) {
                    DataState.STATE_FAILED, DataState.STATE_ERROR -> {
                        showToast("" + it.msg)
                    }
                }
            }
        }

        // Adds each album page to the thumbnail strip and rebuilds the banner from everything
        // loaded so far; an empty or missing page ends paging and shows the avatar instead.
        mViewModel.albumLiveData.observe(this) {
            if (it.isSuccess()) {
                val data = it.data
                // headUrl may still be unset if the profile has not arrived; the detail observer
                // then loads the avatar itself once it comes.
                if (data == null || data.list.isNullOrEmpty()) {
                    noAlumData = true
                    Glide.with(this@UserDetailActivity).load(headUrl).centerCrop()
                        .error(R.mipmap.ic_detail_placeholder)
                        .placeholder(R.mipmap.ic_detail_placeholder)
                        .into(findViewById(R.id.head))
                } else {
                    // A page shorter than pageSize is the last one, so 10 items per page and 4
                    // returned means no further requests.
                    if (data.list.size < pageSize) {
                        noAlumData = true
                    }
                    // With photos present, the single head image is hidden and the banner shows
                    // the album.
                    findViewById<ImageView>(R.id.head).visibility = View.GONE
                    albumAdapter.addData(data.list)
                    // A new banner adapter is built from the full accumulated album list on every
                    // page, so the banner always matches albumAdapter.data.
                    bigAlbumAdapter = BigImgAlbumAdapter(this)
                    bigAlbumAdapter.setMySelf(getCurrentUserId() == UserManager.getCurrentUid())
                    bigAlbumAdapter.setList(albumAdapter.data)
                    mViewPager.setAutoPlay(false)
                        .setCanLoop(false)
                        .setIndicatorVisibility(View.GONE)
                        .setAdapter(bigAlbumAdapter)
                        .create(albumAdapter.data)
                }
            }
        }

        // Adds each video page to the strip; the list comes from the response's nested pageData.
        mViewModel.videoLiveData.observe(this) {
            if (it.isSuccess()) {
                val list = it.data?.pageData?.list
                // An empty result with nothing loaded swaps in the placeholder cover and hides
                // the list; any empty result stops further paging.
                if (list.isNullOrEmpty()) {
                    // An empty page after earlier pages only ends paging and keeps the loaded
                    // videos visible.
                    if (videoAdapter.data.isNotEmpty()) {
                        noVideoData = true
                        return@observe
                    }
                    findViewById<FrameLayout>(R.id.video_default_layout).visibility = View.VISIBLE
                    findViewById<GalleryRecyclerView>(R.id.rl_video).visibility = View.GONE
                    noVideoData = true

                    val options = RequestOptions()
                    RequestOptions.circleCropTransform()
                    options.transforms(CenterCrop(), RoundedCorners(DisplayUtil.dip2px(16f)))//圆角度数

                    // Without an avatar URL, the placeholder itself is loaded with the
                    // rounded-corner transform; otherwise the avatar serves as the cover.
                    if (TextUtils.isEmpty(headUrl)) {
                        Glide.with(this@UserDetailActivity)
                            .load(R.mipmap.ic_detail_placeholder)
                            .placeholder(R.mipmap.ic_detail_placeholder)
                            .error(R.mipmap.ic_detail_placeholder)
                            .apply(options)
                            .into(findViewById(R.id.iv_video))
                    } else {
                        Glide.with(this@UserDetailActivity).load(headUrl)
                            .placeholder(R.mipmap.ic_detail_placeholder)
                            .error(R.mipmap.ic_detail_placeholder)
                            .apply(options)
                            .into(findViewById(R.id.iv_video))
                    }

                } else {
                    findViewById<FrameLayout>(R.id.video_default_layout).visibility = View.GONE
                    findViewById<GalleryRecyclerView>(R.id.rl_video).visibility = View.VISIBLE
                    // A short page is the last one, as for the album.
                    if (list.size < pageSize) {
                        noVideoData = true
                    }
                    videoAdapter.addData(list)
                }
            }
        }

        // Moments results may come through either this LiveData or userPostPageQueryLiveData; both
        // observers apply the same rules.
        mViewModel.querySquareListLiveData.observe(this) {
            // The load-more spinner is reset first, whatever the result.
            momentsAdapter.loadMoreModule.loadMoreComplete()
            if (it.isSuccess()) {
                it.data?.let {
                    if (it.list.isNullOrEmpty()) {
                        momentsAdapter.loadMoreModule.loadMoreEnd(true)
                    } else {
                        it.list?.let {
                            if (it.size < pageSize) {
                                momentsAdapter.loadMoreModule.loadMoreEnd(true)
                            }
                            momentsAdapter.addData(it)
                        }
                    }
                } ?: run {
                    momentsAdapter.loadMoreModule.loadMoreEnd(true)
                }
                // After every successful response, the feed or the empty-state block is shown
                // depending on whether any moments are loaded in total.
                if (momentsAdapter.data.size == 0) {
                    findViewById<LinearLayout>(R.id.moment_layout).visibility = View.GONE
                    findViewById<FrameLayout>(R.id.moment_empty).visibility = View.VISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.moment_layout).visibility = View.VISIBLE
                    findViewById<FrameLayout>(R.id.moment_empty).visibility = View.GONE
                }
            } else {
                // On failure the loaded items stay, and the empty-state block appears only if
                // nothing was ever loaded; the load-more state is left as it was, so paging is not
                // ended.
                when (it?.dataState) {
                    DataState.STATE_FAILED, DataState.STATE_ERROR -> {
                        showToast("" + it.msg)
                        if (momentsAdapter.data.size == 0) {
                            findViewById<LinearLayout>(R.id.moment_layout).visibility = View.GONE
                            findViewById<FrameLayout>(R.id.moment_empty).visibility = View.VISIBLE
                        } else {
                            findViewById<LinearLayout>(R.id.moment_layout).visibility = View.VISIBLE
                            findViewById<FrameLayout>(R.id.moment_empty).visibility = View.GONE
                        }
                    }
                }
            }
        }

        // Same handling as the square-list observer above: pages are added, a null, empty or short
        // page ends loading, and the feed or the empty-state block is shown.
        mViewModel.userPostPageQueryLiveData.observe(this) {
            momentsAdapter.loadMoreModule.loadMoreComplete()
            if (it.isSuccess()) {
                it.data?.let {
                    if (it.list.isNullOrEmpty()) {
                        momentsAdapter.loadMoreModule.loadMoreEnd(true)
                    } else {
                        it.list?.let {
                            if (it.size < pageSize) {
                                momentsAdapter.loadMoreModule.loadMoreEnd(true)
                            }
                            momentsAdapter.addData(it)
                        }
                    }
                } ?: run {
                    momentsAdapter.loadMoreModule.loadMoreEnd(true)
                }
                if (momentsAdapter.data.size == 0) {
                    findViewById<LinearLayout>(R.id.moment_layout).visibility = View.GONE
                    findViewById<FrameLayout>(R.id.moment_empty).visibility = View.VISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.moment_layout).visibility = View.VISIBLE
                    findViewById<FrameLayout>(R.id.moment_empty).visibility = View.GONE
                }
            } else {
                when (it?.dataState) {
                    DataState.STATE_FAILED, DataState.STATE_ERROR -> {
                        showToast("" + it.msg)
                        if (momentsAdapter.data.size == 0) {
                            findViewById<LinearLayout>(R.id.moment_layout).visibility = View.GONE
                            findViewById<FrameLayout>(R.id.moment_empty).visibility = View.VISIBLE
                        } else {
                            findViewById<LinearLayout>(R.id.moment_layout).visibility = View.VISIBLE
                            findViewById<FrameLayout>(R.id.moment_empty).visibility = View.GONE
                        }
                    }
                }
            }
        }

        // Result of a like request: success selects the heart and posts LikeEvent(true) so other
        // screens can update their state; loading is dismissed in every case.
        mViewModel.userFavorLiveData.observe(this) {
            dismissDialogLoading()
            if (it.isSuccess()) {
                findViewById<ImageView>(R.id.iv_like).isSelected = true
                LiveEventBus.get(LikeEvent::class.java).post(LikeEvent(true))
            } else {
                when (it.dataState) {
                    DataState.STATE_FAILED, DataState.STATE_ERROR -> {
                        showToast("" + it.msg)
                    }
                }
            }
        }

        // Sets the heart from whether the viewer already likes this user; only a value of 1 counts
        // as liked, and a null payload leaves the heart unchanged.
        mViewModel.isMyLikedLiveData.observe(this) {
            if (it.isSuccess()) {
                it.data?.let { data ->
                    findViewById<ImageView>(R.id.iv_like).isSelected = data == 1
                }
            } else {
                when (it.dataState) {
                    DataState.STATE_FAILED, DataState.STATE_ERROR -> {
                        showToast("" + it.msg)
                    }
                }
            }
        }

        // Result of an unlike: success clears the heart and posts LikeEvent(false); failure keeps
        // the heart selected and shows the message.
        mViewModel.userFavorDeleteLiveData.observe(this) {
            dismissDialogLoading()
            if (it.isSuccess()) {
                findViewById<ImageView>(R.id.iv_like).isSelected = false
                LiveEventBus.get(LikeEvent::class.java).post(LikeEvent(false))
            } else {
                when (it.dataState) {
                    DataState.STATE_FAILED, DataState.STATE_ERROR -> {
                        showToast("" + it.msg)
                    }
                }
            }
        }
    }

    /**
     * Requests the next moments page for the viewed user; it runs once from initData and then on
     * each load-more trigger.
     */
    fun onLoadMomentsMore() {
        // Incremented first, so the first call sends pageNum 1.
        pageMomentsNum++
        mViewModel.userMoments(UserPostPageQueryReq().apply {
            pageNum = pageMomentsNum
            pageSize = this@UserDetailActivity.pageSize
            userId = getCurrentUserId()
        })
    }

    /**
     * Next album page; the trailing 0 is passed through to getAlbumsByUserId as it stands.
     */
    fun onLoadAlbumMore() {
        pageAlbumNum++
        mViewModel.getAlbumsByUserId(getCurrentUserId().toString(), pageAlbumNum, pageSize, 0)
    }

    /**
     * Next video page for the viewed user, using the same pageSize as the other lists.
     */
    fun onLoadVideoMore() {
        pageVideoNum++
        mViewModel.getVideosByUserId(getCurrentUserId().toString(), pageVideoNum, pageSize)
    }

    /**
     * Passes the id and flag to both album adapters so the thumbnail and the full-size view agree;
     * bigAlbumAdapter must already exist, which requires a non-empty album page to have arrived.
     */
    fun addBlackSet(id: String, isForbid: Boolean) {
        albumAdapter.addBlackSet(id, isForbid)
        bigAlbumAdapter.addBlackSet(id, isForbid)
    }   
}
