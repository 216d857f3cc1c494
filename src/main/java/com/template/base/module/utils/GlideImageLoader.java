/*
 * Adapts the banner library's ImageLoader so each banner page is a new ImageView loaded through
 * GlideEngine.loadRound with DisplayUtil.dp2px(16.0F) as the rounding value.
 */
package com.template.base.module.utils;

import android.content.Context;
import android.widget.ImageView;

import com.template.lib.common.imageloader.GlideEngine;
import com.template.lib.common.utils.DisplayUtil;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideEngine.loadRound(context, path, imageView, DisplayUtil.dp2px(16.0F));

    }

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
