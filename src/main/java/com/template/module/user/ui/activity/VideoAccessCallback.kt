/*
 * Handles an access-check response for a video album item. When seeVideo is 0, it shows the limit
 * toast and opens the invite screen for the current user. Otherwise it loads the item URL as a
 * cover into the video image with centre crop and rounded corners. It then tags the play button
 * with the bean and opens a full-screen preview that plays the single video automatically through
 * the ExoPlayer engine. Unlike the photo handlers, it records no blocked flag on the activity.
 */
package com.template.module.user.ui.activity

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.basic.PictureSelector
import com.template.base.module.model.bean.ReportAccessRspV2
import com.template.base.module.model.entity.AlbumBean
import com.template.base.module.utils.MediaFile
import com.template.base.module.widget.ExoPlayerEngine
import com.template.lib.common.imageloader.GlideEngine
import com.template.lib.common.utils.DisplayUtil
import com.template.lib.net.LibSession
import com.template.lib.net.manager.UserManager
import com.template.module.user.R

class VideoAccessCallback(
    private val activity: UserDetailActivity,
    private val bean: AlbumBean
) : (ReportAccessRspV2) -> Unit {
    override fun invoke(reportAccessRspV2: ReportAccessRspV2) {
        if (reportAccessRspV2.seeVideo == 0) {
            activity.showToast(activity.getString(R.string.over_access_limit_photot))
            LibSession.getBridge().startInviteActivity(activity, UserManager.getCurrentUid())
        } else {
            var options: RequestOptions = RequestOptions()
            RequestOptions.circleCropTransform()
            // Centre crop runs first, then the corners are rounded by 16 dp converted to pixels,
            // so the rounding applies to the cropped image.
            options.transforms(
                CenterCrop(),
                RoundedCorners(DisplayUtil.dip2px(16f))
            )
            Glide.with(activity).load(bean.getUrl())
                .placeholder(R.mipmap.ic_detail_placeholder)
                .apply(options)
                .into(activity.findViewById<ImageView>(R.id.iv_video))
            activity.findViewById<ImageView>(R.id.iv_video_play).setTag(bean)
            (activity.findViewById<ImageView>(R.id.iv_video_play).getTag() as AlbumBean?)?.let {
                val media = LocalMedia()
                media.path = it.getUrl()
                // The MIME type comes from the file type that MediaFile derives from the URL.
                media.mimeType = MediaFile.getFileType(it.getUrl()).mimeType
                val list = ArrayList<LocalMedia>()
                list.add(media)
                // The list holds just this one media, so start index 0 opens it directly.
                PictureSelector.create(activity).openPreview()
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .isAutoVideoPlay(true)
                    .setVideoPlayerEngine(ExoPlayerEngine())
                    .isPreviewFullScreenMode(true)
                    .startActivityPreview(0, false, list)
            }
        }
    }
}
