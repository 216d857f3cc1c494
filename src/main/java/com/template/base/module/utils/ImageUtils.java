/*
 * Downloads an image with Glide, optionally stamps a watermark, and saves it as a PNG in the
 * public Pictures directory; two static helpers build an android.resource URI for a resource id
 * and check whether a Context's Activity is still alive before a Glide request. A download shows a
 * LoadingDialog and hands the loaded bitmap to saveBitmap, which watermarks and writes the file on
 * the io scheduler and then, on the main thread, asks the media scanner to index it and toasts the
 * result. The load-failure, save-success and save-failure paths each dismiss that same dialog.
 */
package com.template.base.module.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.template.base.module.R;
import com.template.lib.common.ui.dialog.LoadingDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {


    /**
     * 图片下载 保存本地
     *
     * @param context
     * @param imageurl          图片路徑
     * @param withWaterMartk    是否需加水印
     */
    public void downloadImageWithWatermark(Context context, String imageurl, boolean withWaterMartk) {
        LoadingDialog loadingDialog = new LoadingDialog(context, false);
        loadingDialog.showDialog(context,false);
        // An empty or null URL loads the placeholder resource instead, so the flow still saves an
        // image.
        Glide.with(context).asBitmap().load(TextUtils.isEmpty(imageurl) ? R.mipmap.ic_moments_placeholder : imageurl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                saveBitmap(context, resource, loadingDialog, withWaterMartk);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // A load failure toasts and dismisses the dialog; no file is written.
                super.onLoadFailed(errorDrawable);
                Toast.makeText(context, "图片加载失败", Toast.LENGTH_SHORT).show();
                loadingDialog.dismissDialog();
            }
        });
    }

    private void saveBitmap(Context context, Bitmap bitmap, LoadingDialog loadingDialog, boolean wattermark) {
        Flowable.just(bitmap).map(new Function<Bitmap, String>() {
            @Override
            public String apply(Bitmap incomingBitmap) throws Throwable {
                String outputFilePath = getOutputFilePath(context);
                if (wattermark) {
                    //添加水印
                    Bitmap watermarkBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.shutterstock_1052539436_ai_3);
                    // bitmap and incomingBitmap are the same object here because Flowable.just
                    // emits its argument itself.
                    incomingBitmap = createWatermarkedBitmap(bitmap, watermarkBitmap);
                }

                //存储图片
                try {
                    FileOutputStream fos = new FileOutputStream(outputFilePath);
                    incomingBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // Rethrowing sends the error to the error consumer below, which toasts the
                    // failure and dismisses the dialog.
                    throw e;
                }
                return outputFilePath;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Throwable {
                        // The scan runs only after map has written the file, so gallery apps can
                        // see the finished image.
                        MediaScannerConnection.scanFile(context, new String[]{s}, null, null);
                        Toast.makeText(context, "图片保存成功", Toast.LENGTH_SHORT).show();
                        loadingDialog.dismissDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        throwable.printStackTrace();
                        Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show();
                        loadingDialog.dismissDialog();
                    }
                });
    }


    private Bitmap createWatermarkedBitmap(Bitmap originalBitmap, Bitmap watermarkBitmap) {
        int originalWidth = originalBitmap.getWidth();
        int originalHeight = originalBitmap.getHeight();
        // The watermark takes 20% of the image width and keeps its own aspect ratio with integer
        // truncation: a 1000x800 image and a 500x250 mark give a 200x100 mark drawn at (760, 640),
        // 40 px from the right and 60 px from the bottom.
        int watermarkWidth = (int) (originalWidth * 0.2);
        int watermarkHeight = (watermarkBitmap.getHeight() * watermarkWidth) / watermarkBitmap.getWidth();

        // Drawing onto a new ARGB_8888 bitmap leaves the downloaded bitmap unchanged.
        Bitmap watermarkedBitmap = Bitmap.createBitmap(originalWidth, originalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(watermarkedBitmap);
        canvas.drawBitmap(originalBitmap, 0, 0, null);
        canvas.drawBitmap(
                Bitmap.createScaledBitmap(watermarkBitmap, watermarkWidth, watermarkHeight, true),
                originalWidth - watermarkWidth - 40,
                originalHeight - watermarkHeight - 60,
                null);

        return watermarkedBitmap;
    }

    private String getOutputFilePath(Context context) {
        String savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        // The millisecond timestamp names the file, so two saves in the same millisecond share a
        // path.
        String fileName = "image_" + System.currentTimeMillis() + ".png";
        return new File(savePath, fileName).getAbsolutePath();
    }

    public static Uri imageTranslateUri(Context context, int src) {
        Resources r = context.getResources();
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                r.getResourcePackageName(src) + '/' +
                r.getResourceTypeName(src) + '/' +
                r.getResourceEntryName(src));
    }

    /**
     * 检查Glide图片加载的生命周期,防止glide crash
     */
    public static boolean assertValidRequest(Context context) {
        // Activity is tested first because an Activity is itself a ContextWrapper; in the reverse
        // order it would fall into the wrapper branch, whose base context is not an Activity, and
        // pass as valid.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !isDestroy(activity);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            // Only one level of wrapping is unwrapped; deeper wrappers and non-Activity contexts
            // such as the application context count as valid.
            if (contextWrapper.getBaseContext() instanceof Activity) {
                Activity activity = (Activity) contextWrapper.getBaseContext();
                return !isDestroy(activity);
            }
        }
        return true;
    }

    /**
     * Activity 是否Destroy
     */
    private static boolean isDestroy(Activity mActivity) {
        // A null Activity counts as destroyed, so the request is reported invalid.
        if (mActivity == null) {
            return true;
        } else if (mActivity.isFinishing() || mActivity.isDestroyed()) {
            return true;
        } else {
            return false;
        }
    }

}
