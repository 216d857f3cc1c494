/*
 * Responds to the three choices of the pick dialog by opening the picture selector for gallery
 * images, for the camera, or for gallery videos. Each picked file first gets a placeholder row
 * through setImageData, and that row's index is registered with putRealPosition. The returned
 * position is passed to the view model's upload, and the upload's last step sends the uploaded
 * content for that position through sendPickAndVideo. Upload type 1 is used for images and 2 for
 * videos. Cancelling any picker does nothing.
 */
package com.template.module.chat.ui.activity

import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.template.base.module.utils.MediaFile
import com.template.base.module.widget.dialog.PickPicDialog
import com.template.lib.common.imageloader.GlideEngine
import com.template.lib.common.utils.ToastUtils
import io.rong.imkit.picture.config.PictureMimeType

class PickPicSelectedListener(private val activity: ChatMsgActivity) : PickPicDialog.OnHeadSelectedListener {
    /**
     * Lets the user pick between one and nine images in a three-column, multi-select gallery.
     */
    override fun onPickPhoto() {
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(9)
            .setMinSelectNum(1)// 最小选择数量
            .setImageSpanCount(3)// 每行显示个数
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                    // Files are handled one at a time in selection order, and each gets its own
                    // placeholder row and its own upload.
                    for (i in 0 until result.size) {
                        val position = activity.chatAdapter.putRealPosition(activity.setImageData(result[i].realPath, false))
                        activity.mViewModel.uploadAndReportSingleFileV2(
                            position, result[i], 1,
                            lastStep = { content, realPosition ->
                                activity.sendPickAndVideo(content, realPosition)
                            }
                        )
                    }
                }

                override fun onCancel() {

                }

            })
    }

    /**
     * The camera capture uses the selector's default settings, because no image engine or
     * selection limits are set here.
     */
    override fun onPickCamera() {
        PictureSelector.create(activity).openCamera(PictureMimeType.ofImage())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                    for (i in 0 until result.size) {
                        // The file path decides whether the capture is an image or a video, and
                        // that choice sets both the placeholder style and the upload type.
                        val isVideo = MediaFile.isVideoFileType(result[i].realPath)
                        val position = activity.chatAdapter.putRealPosition(activity.setImageData(result[i].realPath, isVideo))
                        activity.mViewModel.uploadAndReportSingleFileV2(position, result[i], if (isVideo) 2 else 1,
                            lastStep = { content, realPosition ->
                                activity.sendPickAndVideo(content, realPosition)
                            }
                        )
                    }
                }

                override fun onCancel() {

                }

            })
    }

    override fun onPickVedio() {
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofVideo())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(9)
            .setMinSelectNum(1)// 最小选择数量
            .setImageSpanCount(3)// 每行显示个数
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                    for (i in 0 until result.size) {
                        // The size is in bytes and is divided by 1024*1024 with integer division.
                        // A file of 20.9 MB gives 20 and passes, while a file of 21 MB gives 21
                        // and is rejected. A rejected file gets a toast but no row and no upload.
                        if (result[i].size / (1024 * 1024) > 20) {
                            ToastUtils.showToast("所选文件不能超过20M")
                        } else {
                            // Passing true marks the placeholder row as a video.
                            val position = activity.chatAdapter.putRealPosition(activity.setImageData(result[i].realPath, true))

                            activity.mViewModel.uploadAndReportSingleFileV2(position, result[i], 2,
                                lastStep = { content, realPosition ->
                                    activity.sendPickAndVideo(content, realPosition)
                                }
                            )
                        }
                    }
                }

                override fun onCancel() {

                }

            })
    }
}
