/*
 * Runs a camera screen that takes an identity photo and submits it for review. Once camera and
 * storage permissions are granted, it opens the front or back camera on a SurfaceView placed under
 * the other views and shows a live preview. A picture is taken when the FaceView2 countdown ends
 * or when the identify button is tapped. The JPEG is rotated, written under external storage and
 * uploaded through LoginViewModel, and the returned URL is then sent as a review photo request.
 * Success posts UpdateUserInfoEvent and closes the screen. A failure at any step shows
 * IdentifyFailedDialog, which either restarts the preview or finishes the activity.
 */
package com.template.module.user.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PixelFormat
import android.hardware.Camera
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.template.base.module.event.UpdateUserInfoEvent
import com.template.base.module.model.entity.IdentifyReq
import com.template.base.module.widget.FaceView2
import com.template.base.module.widget.dialog.IdentifyFailedDialog
import com.template.base.module.widget.dialog.IdentifyUploadDialog
import com.template.base.module.widget.titlebar.WtTitleBar
import com.template.lib.common.base.BaseMvvmActivity
import com.template.lib.common.ui.livepermissions.LivePermissions
import com.template.lib.common.ui.livepermissions.PermissionResult
import com.template.lib.common.utils.DisplayUtil
import com.template.lib.common.utils.ToastUtils
import com.template.lib.net.respond.DataState
import com.template.module.user.R
import com.template.module.user.vm.LoginViewModel
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class IdentifyActivity : BaseMvvmActivity() {
    /**
     * Created in code by bindSurfaceView during initView. Anything that touches it, such as the
     * permission observer or startPreview, must run after initView.
     */
    private lateinit var sfv_preview: SurfaceView
    /**
     * Becomes true only in the Grant branch of the permission observer. It stops the surface
     * callback and the camera switch button from opening a camera before permission exists.
     */
    private var grant = false

    /** 是否用后置摄像头 默认是前置摄像头    */
    private var isBack = false
    /**
     * The camera that is open now, or null. Both startPreview and stopPreview release it and set
     * it to null before it is dropped, so at most one camera is held.
     */
    private var camera: Camera? = null
    /**
     * Both dialog fields are kept so that an old dialog can be dismissed before a new one replaces
     * it.
     */
    private var dialog: IdentifyUploadDialog? = null
    private var errorDialog: IdentifyFailedDialog? = null
    private lateinit var mViewModel: LoginViewModel
    /**
     * The preview starts on surface creation only after permission is granted. If permission comes
     * later, the Grant branch starts it instead. Destroying the surface releases the camera, and a
     * recreated surface opens it again.
     */
    private val cpHolderCallback: SurfaceHolder.Callback = object : SurfaceHolder.Callback {
        // 在surface创建时激发
        override fun surfaceCreated(holder: SurfaceHolder) {
            if (grant) {
                startPreview()
            }
        }

        // 在surface的大小发生改变时激发
        override fun surfaceChanged(
            holder: SurfaceHolder,
            format: Int,
            width: Int,
            height: Int,
        ) {
        }

        // 在surface销毁时激发
        override fun surfaceDestroyed(holder: SurfaceHolder) {
            stopPreview()
        }
    }

    override fun layoutId(): Int {
        return R.layout.user_identify
    }

    override fun initParam() {}

    override fun initVM() {
        // The listeners and observeEvents both use mViewModel, so this must run before them.
        mViewModel = getViewModelByClazz(LoginViewModel::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {
        val titleBar: WtTitleBar = findViewById(R.id.title_bar)
        titleBar.setTitleColor(Color.WHITE)
        bindSurfaceView()
    }

    private fun bindSurfaceView() {
        sfv_preview = SurfaceView(this)
        // 设置宽度高度
        sfv_preview.layoutParams =
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT,
            )
        val layout: FrameLayout = findViewById(R.id.fl_contain2)
        // Index 0 puts the surface first in fl_contain2, so the other children of that frame draw
        // above the preview.
        layout.addView(sfv_preview, 0)
        // 像素格式，此处为透明
        sfv_preview.holder.setFormat(PixelFormat.TRANSPARENT)
        // 设置surfaceview生命周期回调
        sfv_preview.holder.addCallback(cpHolderCallback)
    }

    /**
     * Looks through the camera ids in order and takes the first one whose facing matches isBack.
     * For example, with id 0 facing back and id 1 facing front, and isBack false, it opens id 1.
     * Any camera already held is released before open. If no camera matches, the loop ends and the
     * current camera is left as it was.
     */
    private fun startPreview() {
        val cameraInfo = Camera.CameraInfo()
        val numberOfCameras = Camera.getNumberOfCameras()
        for (i in 0 until numberOfCameras) {
            Camera.getCameraInfo(i, cameraInfo)
            if (!isBack) {
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    if (camera != null) {
                        camera!!.stopPreview()
                        camera!!.release()
                        camera = null
                    }
                    camera = Camera.open(i)
                    camera?.let {
                        try {
                            // A failure to attach the holder is only logged, and startPreview is
                            // still called on the camera.
                            it.setPreviewDisplay(sfv_preview.holder)
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    // 90 degrees turns only the on-screen preview for portrait use. The JPEG bytes
                    // from takePicture are not rotated by this, which is why saveFile rotates the
                    // bitmap itself.
                    camera?.setDisplayOrientation(90)
                    camera?.startPreview()
                    break
                }
            } else {
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    if (camera != null) {
                        camera!!.stopPreview()
                        camera!!.release()
                        camera = null
                    }
                    camera = Camera.open(i)
                    camera?.let {
                        try {
                            it.setPreviewDisplay(sfv_preview.holder)
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    camera?.setDisplayOrientation(90)
                    camera?.startPreview()
                    break
                }
            }
        }
    }

    override fun initData() {
    }

    @SuppressLint("SetTextI18n")
    override fun initListener() {
        // Asks for storage and camera permissions together. On Grant, the surface is shown, the
        // captured image view is hidden, and the preview starts directly because the surface may
        // already exist.
        LivePermissions(this).request(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        ).observe(this, {
            when (it) {
                is PermissionResult.Grant -> {
                    // 用户允许了权限
                    sfv_preview.visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.iv_preview).visibility = View.INVISIBLE
                    grant = true
                    startPreview()
                }
                is PermissionResult.Rationale -> {
                    // 需要显示申请权限的理由
                    for (str in it.permissions) {
                        // On Rationale or Deny the permissions are only logged. grant stays false,
                        // so no preview starts and the switch button does nothing.
                        println("Rationale:$str")
                    }
                }
                is PermissionResult.Deny -> {
                    // 用户拒绝了权限
                    for (str in it.permissions) {
                        println("deny:$str")
                    }
                }
            }
        })

        val faceView: FaceView2 = findViewById(R.id.faceview)
        faceView.setCountDownListener(object : FaceView2.OnCountDownListener {
            override fun onCountDownTick(time: Long) {
                // time is in milliseconds, and integer division cuts it down. For example, 2999
                // shows as "2s".
                findViewById<TextView>(R.id.tv_countdown).text = time.div(1000).toString() + "s"
            }

            override fun onCountDownDone() {
                // Focuses, then takes a picture only if focus succeeded; a failed focus takes no
                // picture. The JPEG bytes are held by a confirm dialog. Confirm saves and uploads
                // them. Cancel resets the face view and restarts the preview, which stays stopped
                // after takePicture until startPreview runs again.
                camera?.let {
                    it.autoFocus { success, camera ->
                        if (success) {
                            camera?.let { c ->
                                c.takePicture(null, null, { data, _ ->
                                    dialog?.dismiss()
                                    dialog = IdentifyUploadDialog(this@IdentifyActivity)
                                    dialog?.setOnConfirmClickListener {
                                        showDialogLoading()
                                        val filePath = saveFile(data)
                                        if (filePath.isNotEmpty()) {
                                            // The camera is released before upload. Every retry
                                            // path calls startPreview again to reopen it.
                                            stopPreview()
                                            mViewModel.uploadSingleFile(File(filePath))
                                        } else {
                                            // saveFile returned an empty path, meaning the save
                                            // failed. The loading state is cleared, and the
                                            // failure dialog offers a retry or finishes the
                                            // screen.
                                            dismissDialogLoading()
                                            errorDialog?.dismiss()
                                            errorDialog =
                                                IdentifyFailedDialog(this@IdentifyActivity)
                                            errorDialog?.setOnConfirmClickListener {
                                                startPreview()
                                                faceView.resetPositionStart()
                                            }
                                            errorDialog?.setOnCancelClickListener {
                                                finish()
                                            }
                                            errorDialog?.show()
                                        }
                                    }
                                    dialog?.setOnCancelClickListener {
                                        faceView.resetPositionStart()
                                        startPreview()
                                    }
                                    dialog?.show()
                                })
                            }
                        }
                    }
                }
            }
        })
        // This only hides the captured image view. It does not touch the camera.
        findViewById<TextView>(R.id.tv_again).setOnClickListener {
            findViewById<ImageView>(R.id.iv_preview).visibility = View.INVISIBLE
        }
        findViewById<TextView>(R.id.tv_frond_end).setOnClickListener {
            if (grant) {
                // Flips the facing and reopens the camera. startPreview releases the current
                // camera first.
                isBack = !isBack
                startPreview()
            }
        }
        findViewById<TextView>(R.id.tv_identify).setOnClickListener {
            // Manual capture, with no confirm dialog. On successful focus the photo is saved,
            // shown as a 200dp square thumbnail through Glide, and uploaded at once.
            camera?.let {
                it.autoFocus { success, camera ->
                    if (success) {
                        camera?.let { c ->
                            c.takePicture(null, null, { data, camera ->
                                val filePath = saveFile(data)
                                if (filePath.isNotEmpty()) {
                                    findViewById<ImageView>(R.id.iv_preview).visibility =
                                        View.VISIBLE
                                    Glide.with(this@IdentifyActivity)
                                        .load(File(filePath)) //加载图片
                                        .centerCrop()
                                        .override(DisplayUtil.dip2px(200f), DisplayUtil.dip2px(200f))
                                        .placeholder(R.drawable.ps_image_placeholder)
                                        .into(findViewById<ImageView>(R.id.iv_preview))

                                    showDialogLoading()
                                    mViewModel.uploadSingleFile(File(filePath))
                                } else {
                                    // An empty path means saving failed, so only a toast is shown
                                    // and nothing is uploaded.
                                    ToastUtils.showToast("保存照片失败")
                                }
                            })
                        }
                    }
                }
            }
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).titleBar(
            findViewById(R.id.top_view)
        ).statusBarDarkFont(true).navigationBarColor(R.color.base_color_bar)
            .autoDarkModeEnable(true)
            .init()
    }

    /**
     * The two observers form a chain: a file upload result starts the review update, and the
     * review result ends the flow.
     */
    override fun observeEvents() {
        super.observeEvents()
        mViewModel.uploadFileLiveData.observe(this) {
            // A successful upload with a non-null target_url starts the review request. If the
            // data or the URL is null, nothing more happens here and the loading state stays as it
            // is.
            if (it.isSuccess) {
                val uploadFileResp = it.data
                val targetUrl = uploadFileResp?.target_url
                if (targetUrl != null) {
                    val req = IdentifyReq()
                    req.reviewPhotoUrl = targetUrl
                    mViewModel.updateUserReviewPhotoUrl(req)
                }
            } else {
                // On upload failure, the retry dialog replaces any earlier one, the loading state
                // is cleared, and the server message is shown.
                errorDialog?.dismiss()
                errorDialog = IdentifyFailedDialog(this)
                errorDialog?.setOnConfirmClickListener {
                    startPreview()
                    findViewById<FaceView2>(R.id.faceview).resetPositionStart()
                }
                errorDialog?.setOnCancelClickListener {
                    finish()
                }
                errorDialog?.show()
                dismissDialogLoading()
                showToast("${it.msg}")
            }
        }
        mViewModel.reviewLiveData.observe(this) {
            // Loading is cleared first whatever the result is.
            dismissDialogLoading()
            if (it.isSuccess) {
                showToast("${it.msg}")
                // Tells other observers of UpdateUserInfoEvent to refresh the user info before
                // this screen closes.
                LiveEventBus.get(
                    UpdateUserInfoEvent::class.java
                ).post(UpdateUserInfoEvent())
                finish()
            } else {
                errorDialog?.dismiss()
                errorDialog = IdentifyFailedDialog(this)
                errorDialog?.setOnConfirmClickListener {
                    startPreview()
                    findViewById<FaceView2>(R.id.faceview).resetPositionStart()
                }
                errorDialog?.setOnCancelClickListener {
                    finish()
                }
                errorDialog?.show()
                // A toast appears only for the FAILED and ERROR states. Other failure states show
                // just the dialog.
                when (it.dataState) {
                    DataState.STATE_FAILED -> {
                        showToast("${it.msg}")
                    }
                    DataState.STATE_ERROR -> {
                        showToast("${it.msg}")
                    }
                    else -> {

                    }
                }
            }
        }
    }

    /**
     * 保存采集到的图片
     */
    private fun saveFile(bytes: ByteArray): String {
        // Decodes the JPEG bytes and rotates them +90 degrees for the back camera or -90 for the
        // front, based on isBack at save time. It then writes the result to external storage under
        // identify/city_friend_head_<millis>.jpg. Returns that path, or an empty string if an
        // IOException was caught, and callers treat the empty string as failure.
        try {
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            val normalBitmap: Bitmap
            normalBitmap = if (isBack) {
                rotateBitmapByDegree(bitmap, 90)
            } else {
                rotateBitmapByDegree(bitmap, -90)
            }
            val fileName =
                "city_friend_head_" + System.currentTimeMillis() + ".jpg"
            val filePath = Environment.getExternalStorageDirectory()
                .toString() + File.separator + "identify" + File.separator + fileName
            Log.e("filePath", filePath)
            save(normalBitmap, filePath)
            // The rotated bitmap is recycled once it is written, because the file now holds the
            // image.
            normalBitmap.recycle()
            return filePath
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Creates the identify directory when it is missing and writes JPEG at quality 100. Any
     * exception is rethrown as IOException so that saveFile's catch handles it.
     */
    private fun save(bitmap: Bitmap, filePath: String) {
        val outputFile = File(filePath)
        if (!outputFile.parentFile.exists()) {
            outputFile.parentFile.mkdirs()
        }
        try {
            val bos = BufferedOutputStream(
                FileOutputStream(outputFile)
            )
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
            bos.flush()
            bos.close()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            throw IOException(e)
        }
    }

    /**
     * Setting camera to null means a second call does nothing, and the next startPreview opens a
     * fresh camera.
     */
    private fun stopPreview() {
        // 如果camera不为null,释放摄像头
        if (camera != null) {
            camera!!.stopPreview()
            camera!!.release()
            camera = null
        }
    }

    /**
     * 角度变换
     *
     * @param bm  需要旋转的图片
     * @param orientationDegree 旋转角度
     * @return 旋转后的图片
     */
    private fun rotateBitmapByDegree(bm: Bitmap, orientationDegree: Int): Bitmap {
        // Rotates through a matrix with filtering, so a 4000x3000 image turned 90 degrees becomes
        // 3000x4000. If OutOfMemoryError happens, the original bitmap is returned instead. The
        // source is recycled only when a different bitmap was produced, so the returned bitmap is
        // never recycled here.
        var returnBm: Bitmap? = null

        // 根据旋转角度，生成旋转矩阵
        val matrix = Matrix()
        matrix.postRotate(orientationDegree.toFloat())
        try {
            // 将原始图片按照旋转矩阵进行旋转，并得到新的图片
            returnBm = Bitmap.createBitmap(bm, 0, 0, bm.width, bm.height, matrix, true)
        } catch (e: OutOfMemoryError) {
        }
        if (returnBm == null) {
            returnBm = bm
        }
        if (bm != returnBm) {
            bm.recycle()
        }
        return returnBm
    }

    companion object {
        fun startActivity(context: Context){
            // Starts the screen with no extras, which matches the empty initParam.
            context.startActivity(Intent(context, IdentifyActivity::class.java))
        }
    }
}
