/*
 * Opens PictureSelector's preview for a list of image or video URLs and lets the user save them.
 * The three public lookBigPic entry points funnel into one private method: the plain one uses the
 * library's default preview pages, while the download variants inject custom page layouts and bind
 * a save button, a long-press save and, when a PreviewImageClickListener is given, a like button.
 * Saving goes through downloadWithWatermark, which checks storage permission and then hands videos
 * to VideoUtils and everything else to ImageUtils; the preview's save handlers pass true for the
 * watermark.
 */
package com.template.base.module.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.luck.picture.lib.adapter.holder.BasePreviewHolder;
import com.luck.picture.lib.basic.PictureSelectionPreviewModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnInjectLayoutResourceListener;
import com.luck.picture.lib.interfaces.OnInjectViewBindListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.template.base.module.R;
import com.template.base.module.widget.ExoPlayerEngine;
import com.template.lib.common.imageloader.GlideEngine;

import java.util.ArrayList;
import java.util.List;

public class PictureUtil {
    public static void lookBigPic(Context context, List<String> urls, int currentposition) {
        lookBigPic(context, urls, currentposition, null, false);
    }

    public static void lookBigPicWithDownload(Context context, List<String> urls, int currentposition) {
        lookBigPic(context, urls, currentposition, null, true);
    }

    public static void lookBigPicWithLike(Context context, List<String> urls, int currentposition, PreviewImageClickListener likeClickListener) {
        lookBigPic(context, urls, currentposition, likeClickListener, true);
    }

    private static void lookBigPic(Context context, List<String> urls, int currentposition, PreviewImageClickListener likeClickListener, boolean download) {
        // Null or empty lists open nothing.
        if (urls == null || urls.size() == 0) {
            return;
        }
        ArrayList<LocalMedia> localMediaList = new ArrayList<>();
        // localMediaList keeps the order of urls, so a preview position also indexes urls in the
        // save handlers below.
        for (int i = 0; i < urls.size(); i++) {
            String url = urls.get(i);
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(url);
            localMedia.setMimeType(MediaFile.getFileType(url).mimeType);
            localMediaList.add(localMedia);
        }
        PictureWindowAnimationStyle animationStyle = PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle();
        animationStyle.activityEnterAnimation = 0;
        animationStyle.activityExitAnimation = 0;
        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
        selectorStyle.setWindowAnimationStyle(animationStyle);
        // 标题栏背景色
        TitleBarStyle numberTitleBarStyle = new TitleBarStyle();
        numberTitleBarStyle.setPreviewTitleBackgroundColor(0x01000000);
        selectorStyle.setTitleBarStyle(numberTitleBarStyle);
        PictureSelectionPreviewModel previewModel = PictureSelector.create(context)
                .openPreview().setSelectorUIStyle(selectorStyle).setImageEngine(GlideEngine.createGlideEngine())//查看大图的图片加载引擎
                .isAutoVideoPlay(true)
                .setVideoPlayerEngine(new ExoPlayerEngine()).isPreviewFullScreenMode(false);
        // Only the download variants replace the page layouts, so the custom views looked up in
        // onInjectViewBind exist only on this path.
        if (download) {
            previewModel.setInjectLayoutResourceListener(new OnInjectLayoutResourceListener() {
                        @Override
                        public int getLayoutResourceId(Context context, int viewType) {
                            // 7: 图片预览, 8: 视频预览, 10: 音频预览
                            switch (viewType) {
                                case 7:
                                    return R.layout.custom_preview_image;
                                case 8:
                                    return R.layout.custom_preview_video;
                                case 10:
                                    return R.layout.custom_preview_audio;
                            }
                            return 0;
                        }
                    }).setInjectActivityPreviewFragment(new InjectViewBindPreviewFragment.Injector(new OnInjectViewBindListener() {
                        @Override
                        public void onInjectViewBind(Context context, int position, BasePreviewHolder viewHolder) {

                            // The like row shows only when a listener was given; its icon comes
                            // from isLike(), which takes no position, so every page shows the same
                            // state.
                            if (likeClickListener != null) {
                                viewHolder.itemView.findViewById(R.id.ps_layout_like).setVisibility(View.VISIBLE);
                                boolean like = likeClickListener.isLike();
                                ImageView like_imageview = viewHolder.itemView.findViewById(R.id.ps_iv_like);
                                if (like) {
                                    like_imageview.setImageResource(R.mipmap.icon_guangchang_shoucang_h);
                                } else {
                                    like_imageview.setImageResource(R.mipmap.icon_guangchang_shoucang_n);
                                }

                            } else {
                                viewHolder.itemView.findViewById(R.id.ps_layout_like).setVisibility(View.GONE);

                            }

                            // Clicking ps_layout_delete saves the current page's URL, taken from
                            // urls by position, with a watermark.
                            viewHolder.itemView.findViewById(R.id.ps_layout_delete).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    downloadWithWatermark(context, urls.get(position), true);
                                }
                            });
                            viewHolder.coverImageView.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    // Returning true consumes the long press so no further
                                    // long-click handling runs.
                                    downloadWithWatermark(context, urls.get(position), true);
                                    return true;
                                }
                            });
                            // This listener is reachable only when likeClickListener is non-null,
                            // because the row is GONE otherwise.
                            viewHolder.itemView.findViewById(R.id.ps_layout_like).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The toggled state is pushed to the adapter before the
                                    // listener is told, so isLike() is read before
                                    // onPreviewImageLike can change it.
                                    InjectViewBindPreviewFragment.LikePreviewAdapter picAdapter = (InjectViewBindPreviewFragment.LikePreviewAdapter) viewHolder.getBindingAdapter();
                                    picAdapter.setLike(!likeClickListener.isLike());
                                    likeClickListener.onPreviewImageLike(position);
                                }
                            });
                        }
                    }))
                    .startActivityPreview(currentposition, false, localMediaList);
        } else {
            previewModel.startActivityPreview(currentposition, false, localMediaList);
        }
    }

    /**
     * Callback for the like button: isLike() supplies the current state for both the icon and the
     * toggle, and onPreviewImageLike receives the page position after each click.
     */
    public interface PreviewImageClickListener {
        void onPreviewImageLike(int position);

        boolean isLike();
    }

    /**
     * 图片和视频下载
     *
     * @param context
     * @param url
     * @param wattermark
     */
    public static void downloadWithWatermark(Context context, String url, boolean wattermark) {
        //检查是否有存储权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // On API 23 and later without write permission, this call only requests write and read
            // storage access with request code 111 and returns without saving, so the save must be
            // triggered again; context must be an Activity for this cast. Below API 23 the check
            // is skipped.
            ActivityCompat.requestPermissions(((Activity) context),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    111);
        } else {
            // URLs that MediaFile.isVideoFileType reports as video go to VideoUtils; everything
            // else is treated as an image.
            if (MediaFile.isVideoFileType(url)) {
                VideoUtils videoUtils = new VideoUtils();
                videoUtils.downloadVideoWithWatermark(context, url, wattermark);
            } else {
                downloadImgWithWatermark(context, url, wattermark);
            }
        }

    }

    private static void downloadImgWithWatermark(Context context, String url, boolean wattermark) {
        // A new ImageUtils per save is enough because it holds no fields.
        ImageUtils imageUtils=new ImageUtils();
        imageUtils.downloadImageWithWatermark(context,url,wattermark);
    }
}
