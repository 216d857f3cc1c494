/*
 * Downloads a video from a URL into the external cache, draws a bundled image onto it with FFmpeg,
 * and writes the result to a subfolder of the public Movies directory. downloadVideoWithWatermark
 * builds one RxJava chain. The download and the watermark PNG export run in that order on an IO
 * thread, then the FFmpeg run streams its events back. The finish and error handlers run on the
 * main thread: they register the file with the media scanner, show a toast and close the loading
 * dialog opened at the start. Each helper returns a File that the next step uses.
 */
package com.template.base.module.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.template.lib.common.ui.dialog.LoadingDialog;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegProgress;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.reactivestreams.Publisher;

public class VideoUtils {
    private static final String TAG = "VideoUtils";

    public void downloadVideoWithWatermark(Context context, String videoUrl, boolean withWatermark) {
        LoadingDialog loadingDialog = new LoadingDialog(context, false);
        loadingDialog.showDialog(context, false);
        // The name is the current time in milliseconds plus .mp4. It is fixed before the chain
        // starts so that the FFmpeg step and onFinish use the same path. If getStorageDir returns
        // null, the null parent leaves the name as a bare relative path.
        File outPutFile = new File(getStorageDir(context), System.currentTimeMillis() + ".mp4");
        // Nothing runs until subscribe. subscribeOn moves the download, bitmap export and FFmpeg
        // launch off the main thread, and observeOn brings the subscriber callbacks back to it so
        // the toasts and dialog calls run there.
        Flowable.just(videoUrl)
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String url) throws Throwable {
                        File videoTempDir = new File(context.getExternalCacheDir(), "video");
                        // An exception thrown here or in the next step ends the stream with an
                        // error, so FFmpeg never starts on a failed download.
                        return downloadFile(url, videoTempDir);
                    }
                })
                .flatMap(new Function<File, Publisher<RxFFmpegProgress>>() {
                    @Override
                    public Publisher<RxFFmpegProgress> apply(File file) throws Throwable {
                        File watermarkImage = getWatermarkImage(context);
                        String watermarkImagePath = watermarkImage.getAbsolutePath();
                        String inputVideoPath = file.getAbsolutePath();
                        String outputVideoPath = outPutFile.getAbsolutePath();
                        // The command is split on single spaces, so any path containing a space
                        // breaks into extra arguments. The overlay places the watermark 10 px from
                        // the right edge and 15 px from the bottom, for example x = 1920 - 200 -
                        // 10 = 1710 for a 200 px wide mark on a 1920 px frame. The audio stream is
                        // copied rather than re-encoded. The withWatermark flag is not read anywhere.
                        String command = "ffmpeg -i " + inputVideoPath + " -i " + watermarkImagePath
                                + " -filter_complex [0:v][1:v]overlay=W-w-10:H-h-15 -c:a copy " + outputVideoPath;
                        String[] commandArray = command.split(" ");
                        // flatMap subscribes to the publisher FFmpeg returns, so the subscriber
                        // below gets FFmpeg's progress and finish events rather than the
                        // downloaded File.
                        return RxFFmpegInvoke.getInstance().runCommandRxJava(commandArray);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxFFmpegSubscriber() {
                    @Override
                    public void onFinish() {
                        // Insert the video file into the system's media library
                        MediaScannerConnection.scanFile(context, new String[]{outPutFile.getAbsolutePath()}, null, null);
                        Toast.makeText(context, "视频保存成功", Toast.LENGTH_SHORT).show();
                        loadingDialog.dismissDialog();
                    }

                    @Override
                    public void onError(String msg) {
                        Toast.makeText(context, "视频加载失败", Toast.LENGTH_SHORT).show();
                        loadingDialog.dismissDialog();
                    }

                    // Only onFinish and onError dismiss the dialog, so after a cancel it stays on
                    // screen.
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onProgress(int progress, long progressTime) {

                    }
                });
    }

    /**
     * Saves the body of a plain GET request into saveDir under the URL's last path segment,
     * copying 4 KB at a time, and returns that file. An existing file with the same name is
     * overwritten.
     */
    private File downloadFile(String url, File saveDir) throws Exception {
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }
        String fileName = getFileNameFromUrl(url);
        File videoFile = new File(saveDir, fileName);
        String basePath = saveDir.getCanonicalPath() + File.separator;
        // The trailing separator makes the canonical-path check reject a segment such as ".." that
        // resolves outside saveDir. It also rejects a sibling such as video2 next to video.
        if (!videoFile.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Invalid file name: " + fileName);
        }
        URL fileUrl = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) fileUrl.openConnection();
        conn.connect();
        // HttpURLConnection throws an IOException here on an HTTP error status, which ends the Rx
        // chain before FFmpeg runs.
        InputStream inputStream = conn.getInputStream();
        FileOutputStream outputStream = new FileOutputStream(videoFile);

        byte[] buffer = new byte[4096];
        int bytesRead;

        while ((bytesRead = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, bytesRead);
        }

        outputStream.close();
        inputStream.close();

        return videoFile;
    }

    // Create a watermark image file
    private File getWatermarkImage(Context context) throws Exception {

        // Decodes the bundled mipmap and re-encodes it as PNG, replacing temp/watermark.png in the
        // external cache on every call.
        Bitmap watermarkBitmap = BitmapFactory.decodeResource(context.getResources(),
                com.template.base.module.R.mipmap.shutterstock_1052539436_ai_3);
        File tempDir = new File(context.getExternalCacheDir(), "temp");
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        File watermarkFile = new File(tempDir, "watermark.png");
        FileOutputStream outputStream = new FileOutputStream(watermarkFile);
        watermarkBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        outputStream.close();

        return watermarkFile;
    }


    /**
     * Returns the app's folder under the shared Movies directory and creates it on first use. If
     * creation fails, it logs an error and returns null.
     */
    private File getStorageDir(Context context) {
        File movieDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        File leyuanDir = new File(movieDir, "leyuan");
        if (!leyuanDir.exists()) {
            if (!leyuanDir.mkdirs()) {
                Log.e(TAG, "Failed to create storage directory");
                leyuanDir = null;
            }
        }
        return leyuanDir;
    }

    private String getFileNameFromUrl(String url) {
        return Uri.parse(url).getLastPathSegment();
    }

}
