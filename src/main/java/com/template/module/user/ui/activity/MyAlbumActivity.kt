/*
 * Shows a user's photo album as a three-column paged grid and lets the user preview, multi-select,
 * delete and upload photos. Refresh and load-more gestures set pageNum and isloadMore and ask
 * LoginViewModel for a page; observeEvents then reads albumLiveData and uses isloadMore to decide
 * whether to replace or append the list, and which finish call ends the gesture. The adapter's
 * action mode switches between previewing and selecting, and the title bar's right text toggles it
 * while showing or hiding the delete and upload controls. Deleting or uploading goes through the
 * view model and ends with an autoRefresh that reloads page one.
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
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.template.base.module.utils.PictureUtil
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

/**
 * Reads the user id and album type from its launch intent, so it should be opened through
 * startActivity in the companion.
 */
class MyAlbumActivity : BaseMvvmActivity() {

    private lateinit var mViewModel: LoginViewModel
    private lateinit var adapter: MyAlbumMultipleAdapter2
    /**
     * 1-based page index of the last page requested; onRefresh resets it and onLoadMore advances
     * it.
     */
    var pageNum = 1
    /**
     * Page size sent with each request and also the full-page test: a page shorter than this ends
     * paging.
     */
    var pageSize = 30
    /**
     * Set by the most recent request and read by the observer, so each result is handled as the
     * answer to that request.
     */
    var isloadMore = false
    /**
     * Server-reported total photo count from the last successful result; the upload button
     * compares it with limit.
     */
    var totalNum=0
    /**
     * Cap on album size checked before upload; with totalNum at 1000 the upload is refused, at 999
     * the picker opens.
     */
    var limit = 1000

    companion object{
        /**
         * Passes the two extras read back by getCurrentUserId and getType; both getters fall back
         * to -1 when an extra is absent.
         */
        fun startActivity(context: Context,userId:Int,type:Int){
            val intent =  Intent(context,MyAlbumActivity::class.java)
            intent.putExtra("UserId",userId)
            intent.putExtra("type",type)
            context.startActivity(intent)
        }
    }

    fun getCurrentUserId():Int{
        return intent.getIntExtra("UserId",-1)
    }

    fun getType():Int{
        return intent.getIntExtra("type",-1)
    }

    override fun layoutId(): Int {
        return R.layout.user_my_albums
    }

    override fun initParam() {
        // Resets the cap to the same value as its initializer.
        limit = 1000
    }

    override fun initVM() {
        mViewModel = getViewModelByClazz(LoginViewModel::class.java)
    }
    override fun initData() {

    }
    override fun initView(savedInstanceState: Bundle?) {
        // type 1 shows moment pictures, which cannot be uploaded here
        if(getType()==1){
            findViewById<TextView>(R.id.tv_upload).visibility= View.GONE
            findViewById<FrameLayout>(R.id.layout_control).visibility=View.GONE
            findViewById<WtTitleBar>(R.id.title_bar2).setTitle(R.string.moment_pic)
        }else{
            findViewById<WtTitleBar>(R.id.title_bar2).setTitle(R.string.persional_pic)
        }
        // Both gestures funnel into onRefresh and onLoadMore, which issue the request; the result
        // arrives later through albumLiveData.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {   onRefresh() }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {   onLoadMore() }

        adapter = MyAlbumMultipleAdapter2(this@MyAlbumActivity)
        // Three columns, matching the first argument given to the spacing decoration below.
        findViewById<RecyclerView>(R.id.rl_album).layoutManager = GridLayoutManager(this@MyAlbumActivity, 3)
        findViewById<RecyclerView>(R.id.rl_album).addItemDecoration(GridSpaceItemDecoration(3,
            DisplayUtil.dip2px(7f),
            DisplayUtil.dip2px(10f)))
        findViewById<RecyclerView>(R.id.rl_album).adapter = adapter

        // Starts the first load: the refresh listener set above calls onRefresh, which requests
        // page 1.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        adapter.setOnActionChangeListener { position, bean ->
            val localMedia = LocalMedia()
            localMedia.path = bean?.url
            // In preview mode a tap opens the full-size viewer over every loaded item's URL,
            // starting at the tapped position; in select mode the tap has changed the selection,
            // so only the count label is updated.
            if (adapter.action == MyAlbumMultipleAdapter2.MODE_PREVIEW) {
                val listPic = ArrayList<String?>()
                for (actionBean in adapter.actions) {
                    listPic.add(actionBean.url)
                }
                PictureUtil.lookBigPic(this@MyAlbumActivity, listPic, position)
            } else {
                if (adapter.selectedMap.isEmpty()) {
                    findViewById<TextView>(R.id.tv_num).setText("选择项目")
                } else {
                    findViewById<TextView>(R.id.tv_num).setText("已选择 " + adapter.selectedMap.size + " 张图片")
                }
            }
        }

        // The mode is toggled first, and the controls are then set for the new mode.
        findViewById<WtTitleBar>(R.id.title_bar2).tvRight.setOnClickListener {
            adapter.toggleAction()
            if (adapter.action == MyAlbumMultipleAdapter2.MODE_PREVIEW) {
                findViewById<FrameLayout>(R.id.fl_function).visibility=View.GONE
                // For type 0 the upload button comes back in preview mode; for any other type the
                // control layout is hidden instead.
                if(getType()==0){
                    findViewById<TextView>(R.id.tv_upload).visibility= View.VISIBLE
                }else{
                    findViewById<FrameLayout>(R.id.layout_control).visibility=View.GONE
                }
                findViewById<WtTitleBar>(R.id.title_bar2).tvRight.text ="选择"
            } else {
                findViewById<FrameLayout>(R.id.layout_control).visibility=View.VISIBLE
                findViewById<FrameLayout>(R.id.fl_function).visibility=View.VISIBLE
                findViewById<TextView>(R.id.tv_upload).visibility=View.GONE
                findViewById<WtTitleBar>(R.id.title_bar2).tvRight.text ="取消"
            }
        }
        findViewById<FrameLayout>(R.id.ll_delete).setOnClickListener {
            // Nothing selected: a toast is shown and no dialog opens.
            if (adapter.selectedMap.isEmpty()) {
                ToastUtils.showToast("请选择要删除的图片")
                return@setOnClickListener
            }
            val builder = AlertDialog.Builder(this@MyAlbumActivity)
            builder.setMessage("删除 " + adapter.selectedMap.size + " 张图片")
            builder.setPositiveButton("确定") { dialog, which ->
                dialog.dismiss()
                // Ids are taken from the selected beans and sent as strings.
                val values = adapter.selectedMap.values
                val ids = ArrayList<String>()
                for (bean in values) {
                    ids.add(bean.id.toString())
                }
                // After the delete call, lastStep clears the selection, resets the count label,
                // and autoRefresh reloads from page 1, so deleted photos leave the grid.
                mViewModel.delPhotos(ids, loading = {
                    showDialogLoading()
                }, lastStep = {
                    adapter.clearMap()
                    findViewById<TextView>(R.id.tv_num).setText("选择项目")
                    dismissDialogLoading()
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
                }
                    )
            }
            builder.setNegativeButton("取消") { dialog, which ->
                dialog.dismiss()
            }
            builder.create().show()
        }

        findViewById<TextView>(R.id.tv_upload).setOnClickListener {
            // Only the server total is checked here; the picker still allows up to ten images per
            // upload.
            if (totalNum >= limit) {
                ToastUtils.showToast("已经达到最大上传张数哦(1000张)，请删除部分照片，再上传~")
                return@setOnClickListener
            }
            // Storage permissions are requested, and the result is observed with this activity as
            // lifecycle owner; only Grant opens the picker.
            val livePermissions = LivePermissions(this)
            livePermissions.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .observe(this) {
                    when (it) {
                        is PermissionResult.Grant -> {
                            // Image-only gallery with multiple selection of one to ten items,
                            // shown in three columns.
                            PictureSelector.create(this)
                                .openGallery(PictureMimeType.ofImage())
                                .setImageEngine(GlideEngine.createGlideEngine())
                                .setMaxSelectNum(10)
                                .setMinSelectNum(1)
                                .setImageSpanCount(3)
                                .setSelectionMode(SelectModeConfig.MULTIPLE)
                                .forResult(object : OnResultCallbackListener<LocalMedia> {
                                    override fun onResult(result: ArrayList<LocalMedia>) {
                                        val size = result.size
                                        for (i in 0 until size) {
                                            Log.e(
                                                "相册返回：",
                                                """$i  ${result[i].path}  ${result[i].realPath}  ${result[i].mimeType}"""
                                            )
                                        }
                                        // All picked media go to the view model in one call;
                                        // lastStep hides the loading dialog and refreshes, so
                                        // totalNum and the grid show the new photos.
                                        mViewModel.uploadAndReportSingleFileV2(result,
                                            1,
                                            loading = {
                                                showDialogLoading()
                                            },
                                            lastStep = {
                                                dismissDialogLoading()
                                                findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
                                            }
                                        )
                                    }

                                    // Cancelling the picker does nothing.
                                    override fun onCancel() {}
                                })
                        }
                        is PermissionResult.Rationale -> {
                            // Rationale and Deny only print the affected permissions; the user
                            // gets no message.
                            for (p in it.permissions) {
                                println("Rationale:$p")
                            }
                        }
                        is PermissionResult.Deny -> {
                            for (p in it.permissions) {
                                println("deny:$p")
                            }
                        }
                    }
                }
        }

    }

    override fun initListener() {
        // The right icon on the title bar opens MyDetailActivity.
        findViewById<WtTitleBar>(R.id.title_bar2).ivRight.setOnClickListener {
            MyDetailActivity.startActivity(this)
        }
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
        // Only success and the failed or error states are handled; any other state of a result is
        // ignored here.
        mViewModel.albumLiveData.observe(this, Observer {
            if (it.isSuccess) {
                // totalNum is updated whenever data exists, even when the list is empty.
                if (it.data != null) {
                    totalNum = it.data!!.totalCount
                }
                if (it.data != null && it.data!!.list != null && !it.data!!.list.isEmpty()) {
                    findViewById<View>(R.id.empty_view).visibility = View.GONE
                    findViewById<View>(R.id.error_view).visibility = View.GONE
                    val list = it.data!!.list
                    if (isloadMore) {
                        adapter.addData(list)
                        // A short page means the server has no more; with pageSize 30, a page of
                        // 12 ends loading with no more data, while a page of 30 leaves load-more
                        // enabled.
                        if (list.size < pageSize) {
                            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
                        } else {
                            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
                        }
                    } else {
                        // A refresh replaces the whole list rather than appending.
                        adapter.setList(list)
                        if (list.size < pageSize) {
                            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefreshWithNoMoreData()
                        } else {
                            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                        }
                    }
                } else {
                    // An empty page after load-more only ends paging and keeps the items already
                    // shown; an empty first page clears the grid and shows the empty view.
                    if (isloadMore) {
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
                    } else {
                        findViewById<View>(R.id.empty_view).visibility = View.VISIBLE
                        findViewById<View>(R.id.error_view).visibility = View.GONE
                        adapter.setList(ArrayList())
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefreshWithNoMoreData()
                    }
                }
            } else if (it.dataState == DataState.STATE_FAILED || it.dataState == DataState.STATE_ERROR) {
                // The message is concatenated onto an empty string, so a null msg becomes visible
                // text instead of failing.
                showToast("" + it.msg)
                if (isloadMore) {
                    // On a failed load-more the grid keeps its items; pageNum is stepped back so
                    // the next load-more asks for the failed page again.
                    pageNum--
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore(false)
                } else {
                    // A failed refresh shows the error view but leaves the adapter's current items
                    // in place.
                    findViewById<View>(R.id.empty_view).visibility = View.GONE
                    findViewById<View>(R.id.error_view).visibility = View.VISIBLE
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(false)
                }
            }
        })
    }

    /**
     * pageNum is advanced before the request and is rolled back if the request fails.
     */
    fun onLoadMore() {
        isloadMore = true
        pageNum++
        mViewModel.getAlbumsByUserId(getCurrentUserId().toString(),pageNum,pageSize,getType())
    }

    /**
     * Sets isloadMore to false and restarts at page 1, so the observer replaces the list when the
     * result arrives.
     */
    fun onRefresh() {
        isloadMore = false
        pageNum = 1
        mViewModel.getAlbumsByUserId(getCurrentUserId().toString(),pageNum,pageSize,getType())
    }


}
