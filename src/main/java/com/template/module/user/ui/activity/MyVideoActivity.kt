/*
 * Shows one user's videos in a paginated three-column grid, where they can be previewed, selected
 * and deleted, and lets the user upload new videos picked from the gallery. onRefresh and
 * onLoadMore set isloadMore and pageNum and then ask the view model for a page. Each response
 * comes back through videoLiveData in observeEvents, which uses those two fields to either replace
 * or append the list and to close the refresh layout. The adapter's action mode switches taps
 * between preview and selection, and its selectedMap drives the count label and the delete
 * request. Delete and upload both end with autoRefresh, which reloads from page one, and the
 * totalSize from the last response gates further uploads against limit.
 */
package com.template.module.user.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.template.base.module.model.entity.AlbumBean
import com.template.base.module.utils.MediaFile
import com.template.base.module.widget.ExoPlayerEngine
import com.template.base.module.widget.GridSpaceItemDecoration
import com.template.base.module.widget.titlebar.WtTitleBar
import com.template.lib.common.base.BaseMvvmActivity
import com.template.lib.common.imageloader.GlideEngine
import com.template.lib.common.ui.livepermissions.LivePermissions
import com.template.lib.common.ui.livepermissions.PermissionResult
import com.template.lib.common.utils.DisplayUtil
import com.template.lib.common.utils.ToastUtils
import com.template.lib.net.respond.DataState
import com.template.module.user.R
import com.template.module.user.ui.adapter.MyAlbumMultipleAdapter2
import com.template.module.user.vm.LoginViewModel
import io.rong.imkit.picture.config.PictureMimeType

class MyVideoActivity : BaseMvvmActivity() {

    companion object {
        fun startActivity(context: Context, userId: Int) {
            val intent = Intent(context, MyVideoActivity::class.java)
            intent.putExtra("UserId", userId)
            context.startActivity(intent)
        }
    }

    override fun layoutId(): Int {
        return R.layout.user_my_video
    }

    /**
     * Read from the launching intent on every access; when the extra is absent it is -1, and that
     * value is still sent to the server as the string "-1".
     */
    val currentUserId: Int
        get() = intent.getIntExtra("UserId", -1)

    private lateinit var mViewModel: LoginViewModel

    /**
     * The observer reads this flag when each response arrives, so it decides append versus replace
     * by the kind of request made most recently.
     */
    var isloadMore = false
    /**
     * Pages are 1-based, and pageSize is also the end-of-data threshold. For example, pages of 30
     * and then 12 items mean the second load finishes with no more data.
     */
    var pageNum = 1
    var pageSize = 30


    private lateinit var adapter: MyAlbumMultipleAdapter2
    /**
     * Measured in bytes: 50 * 1024 * 1024 = 52,428,800. initParam assigns a larger value.
     */
    var limit = 50 * 1024 * 1024 //50M 上传限制
    /**
     * Replaced by data.totalSize from each successful response, then compared against limit before
     * any upload.
     */
    var totalSize = 0L   //已上传总容量

    override fun initParam() {
        // 1024 * 1024 * 1024 = 1,073,741,824 bytes.
        limit = 1024 * 1024 * 1024
    }

    override fun initVM() {
        mViewModel = getViewModelByClazz(LoginViewModel::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Both gestures route through onRefresh and onLoadMore, so the paging state is always set
        // before the request goes out.
        findViewById<SmartRefreshLayout>(R.id.smart_rl).setOnRefreshListener(OnRefreshListener { onRefresh() })
        findViewById<SmartRefreshLayout>(R.id.smart_rl).setOnLoadMoreListener(OnLoadMoreListener { onLoadMore() })

        adapter = MyAlbumMultipleAdapter2(this)
        // Three columns here match the span count of 3 given to GridSpaceItemDecoration.
        findViewById<RecyclerView>(R.id.rl_album).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.rl_album).addItemDecoration(
            GridSpaceItemDecoration(
                3,
                DisplayUtil.dip2px(7f),
                DisplayUtil.dip2px(10f)
            )
        )
        findViewById<RecyclerView>(R.id.rl_album).adapter = adapter
        // Fires the refresh listener, so the first page is loaded from here via onRefresh rather
        // than from initData.
        findViewById<SmartRefreshLayout>(R.id.smart_rl).autoRefresh()

        // Wraps the tapped item's url in a single LocalMedia, with its mime type inferred from the
        // url itself.
        adapter.setOnActionChangeListener { position, item ->
            val localMedia = LocalMedia()
            localMedia.path = item?.url
            localMedia.mimeType = MediaFile.getFileType(item?.url).mimeType
            val selectList = ArrayList<LocalMedia>()
            selectList.add(localMedia)
            // In preview mode, this opens a full-screen preview of just this one video at index 0.
            // Otherwise the tap is treated as a selection change, and the label is redrawn from
            // selectedMap's size.
            if (adapter.action == MyAlbumMultipleAdapter2.MODE_PREVIEW) {
                PictureSelector.create(this)
                    .openPreview()
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .isAutoVideoPlay(true)
                    .setVideoPlayerEngine(ExoPlayerEngine())
                    .isPreviewFullScreenMode(true)
                    .startActivityPreview(0, false, selectList)
            } else {

                if (adapter.selectedMap.isEmpty()) {
                    findViewById<TextView>(R.id.tv_video_num).setText("选择项目")
                } else {
                    findViewById<TextView>(R.id.tv_video_num).setText("已选择" + " " + adapter.selectedMap.size + " 个视频")
                }

            }
        }

        // The mode is read after toggleAction, so the UI follows the new mode. Preview hides the
        // delete bar and shows upload, select mode does the reverse, and the right title text
        // flips accordingly.
        findViewById<WtTitleBar>(R.id.title_bar2).tvRight.setOnClickListener {
            //点击选择
            adapter.toggleAction()
            if (adapter.action == MyAlbumMultipleAdapter2.MODE_PREVIEW) {
                findViewById<FrameLayout>(R.id.fl_function).visibility = View.GONE
                findViewById<TextView>(R.id.tv_upload).visibility = View.VISIBLE
                findViewById<WtTitleBar>(R.id.title_bar2).tvRight.setText("选择")

            } else {
                findViewById<FrameLayout>(R.id.fl_function).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_upload).visibility = View.GONE
                findViewById<WtTitleBar>(R.id.title_bar2).tvRight.setText("取消")
            }

        }

        // An empty selection shows a toast and returns before any dialog is built.
        findViewById<FrameLayout>(R.id.fl_delete).setOnClickListener {
            if (adapter.selectedMap.isEmpty()) {
                ToastUtils.showToast("请选择要删除的视频")
                return@setOnClickListener
            }

            val builder = AlertDialog.Builder(this)
            builder.setMessage("删除 ${adapter.selectedMap.size} 个视频")

            builder.setPositiveButton("确定") { dialog, _ ->
                // 用户点击确定按钮后执行的操作
                dialog.dismiss()
                // Only the values' ids are sent, as strings; the map keys are not used.
                val selectedMap = adapter.selectedMap
                val ids = ArrayList<String>()
                selectedMap.values.forEach { ids.add(it.id.toString()) }
                // The first lambda shows the loading dialog. The second clears the selection,
                // resets the label, hides the dialog and reloads from page one, which drops the
                // deleted items from the grid.
                mViewModel.delVideos(ids, {
                    showDialogLoading()
                }, {
                    adapter.clearMap()
                    findViewById<TextView>(R.id.tv_video_num).setText("选择项目")
                    dismissDialogLoading()
                    findViewById<SmartRefreshLayout>(R.id.smart_rl).autoRefresh()
                })
            }

            builder.setNegativeButton("取消") { dialog, _ ->
                // 用户点击取消按钮后执行的操作
                dialog.dismiss()
            }

            builder.create().show()

        }

        findViewById<TextView>(R.id.tv_upload).setOnClickListener {

            // Uploads are blocked when equal to or above the limit. For example, a totalSize of
            // 1,073,741,824 against a limit of 1,073,741,824 shows the toast and returns.
            if (totalSize >= limit) {
                ToastUtils.showToast("已达到存储上限哦(5G容量)，请删除部分视频后，再重新上传~")
                return@setOnClickListener
            }
            // The gallery opens only on Grant; the other outcomes are just printed.
            LivePermissions(this)
                .request(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                )
                .observe(this) { permission ->
                    when (permission) {
                        is PermissionResult.Grant -> {
                            // The picker shows videos only, requires one to five selections and
                            // lays them out three per row.
                            PictureSelector.create(this)
                                .openGallery(PictureMimeType.ofVideo())
                                .setImageEngine(GlideEngine.createGlideEngine())
                                .setMaxSelectNum(5)
                                .setMinSelectNum(1)
                                .setImageSpanCount(3)
                                .isPreviewAudio(true)
                                // multiple selection mode
                                .setSelectionMode(SelectModeConfig.MULTIPLE)
                                .forResult(object : OnResultCallbackListener<LocalMedia> {
                                    override fun onResult(result: ArrayList<LocalMedia>) {
                                        // 结果回调
                                        for (i in result.indices) {
                                            Log.e(
                                                "相册返回：",
                                                i.toString() + "  " + result[i].path + "  " + result[i].realPath
                                            )
                                        }
                                        // The whole selection goes in one call with the argument
                                        // 2. Its callbacks show the loading dialog, then hide it
                                        // and reload the list from page one.
                                        mViewModel.uploadAndReportSingleFileV2(result, 2, {
                                            showDialogLoading()
                                        }, {
                                            dismissDialogLoading()
                                            findViewById<SmartRefreshLayout>(R.id.smart_rl).autoRefresh()
                                        })
                                    }

                                    // Cancelling the picker does nothing, so no reload happens.
                                    override fun onCancel() {

                                    }

                                })
                        }
                        // permission deny one time, ps: If it is PermissionResult.Deny it is "never ask again"
                        // 权限被取消一次
                        is PermissionResult.Rationale -> {      //返回被拒绝的权限
                            // Denied permissions are only printed to stdout; the user sees no
                            // message in either deny case.
                            for (s in permission.permissions) {
                                println("Rationale:$s")
                            }
                        }
                        // permission deny "never ask again"
                        is PermissionResult.Deny -> {         //返回被拒绝的权限
                            for (s in permission.permissions) {
                                println("deny:$s")
                            }
                        }
                    }
                }
        }


    }

    override fun initListener() {
        // The right icon of the title bar opens MyDetailActivity; this is independent of the
        // selection mode.
        findViewById<WtTitleBar>(R.id.title_bar2).ivRight.setOnClickListener {
            MyDetailActivity.startActivity(this)
        }
    }

    /**
     * Left empty because loading starts from autoRefresh in initView.
     */
    override fun initData() {

    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .navigationBarColor(R.color.base_color_bar)
            .fitsSystemWindows(true)
            .autoDarkModeEnable(true)
            .init()
    }

    override fun observeEvents() {
        super.observeEvents()

        mViewModel.videoLiveData.observe(this) { it ->
            if (it.isSuccess) {

                // totalSize is updated whenever data is present, even if the page list is empty.
                it.data?.let { data -> totalSize = data.totalSize }

                val albumBeans = it.data?.pageData?.list

                // A non-empty page hides both the empty view and the error view before the items
                // are shown.
                if (albumBeans != null && albumBeans.isNotEmpty()) {
                    findViewById<View>(R.id.empty_view).visibility = View.GONE
                    findViewById<View>(R.id.error_view).visibility = View.GONE
                    if (isloadMore) {
                        adapter.addData(albumBeans)
                        // A page shorter than pageSize marks the end, so the layout stops offering
                        // further loads.
                        if (albumBeans.size < pageSize) {
                            findViewById<SmartRefreshLayout>(R.id.smart_rl).finishLoadMoreWithNoMoreData()
                        } else {
                            findViewById<SmartRefreshLayout>(R.id.smart_rl).finishLoadMore()
                        }
                    } else {
                        adapter.setList(albumBeans)
                        if (albumBeans.size < pageSize) {
                            findViewById<SmartRefreshLayout>(R.id.smart_rl).finishRefreshWithNoMoreData()
                        } else {
                            findViewById<SmartRefreshLayout>(R.id.smart_rl).finishRefresh()
                        }
                    }
                } else {

                    // An empty load-more page keeps the existing items and only ends paging. An
                    // empty refresh clears the adapter and shows the empty view.
                    if (isloadMore) {
                        findViewById<SmartRefreshLayout>(R.id.smart_rl).finishLoadMoreWithNoMoreData()
                    } else {
                        findViewById<View>(R.id.empty_view).visibility = View.VISIBLE
                        findViewById<View>(R.id.error_view).visibility = View.GONE
                        adapter.setList(ArrayList<AlbumBean>())
                        findViewById<SmartRefreshLayout>(R.id.smart_rl).finishRefreshWithNoMoreData()
                    }
                }

            } else {
                //失败
                if (it.dataState == DataState.STATE_FAILED ||
                    it.dataState == DataState.STATE_ERROR
                ) {
                    // Only the FAILED and ERROR states are handled here; any other non-success
                    // state leaves the views and refresh layout untouched.
                    showToast("" + it.msg)

                    if (isloadMore) {
                        // This undoes the increment made in onLoadMore so a retry asks for the
                        // same page. For example, pageNum goes from 2 to 3, the request fails, and
                        // it returns to 2.
                        pageNum--
                        findViewById<SmartRefreshLayout>(R.id.smart_rl).finishLoadMore(false)
                    } else {
                        // A failed refresh shows the error view but keeps whatever items the
                        // adapter already holds.
                        findViewById<View>(R.id.empty_view).visibility = View.GONE
                        findViewById<View>(R.id.error_view).visibility = View.VISIBLE
                        findViewById<SmartRefreshLayout>(R.id.smart_rl).finishRefresh(false)
                    }
                }
            }
        }
    }

    /**
     * pageNum is incremented before the request; a failure rolls it back in the observer.
     */
    fun onLoadMore() {
        isloadMore = true
        pageNum++
        mViewModel.getVideosByUserId(currentUserId.toString(), pageNum, pageSize)
    }

    /**
     * Resetting to page 1 with isloadMore false makes the observer replace the whole list with the
     * response.
     */
    fun onRefresh() {
        isloadMore = false
        pageNum = 1

        mViewModel.getVideosByUserId(currentUserId.toString(), pageNum, pageSize)

    }

}
