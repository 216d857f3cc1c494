/*
 * In silent mode, startUpdate goes straight to download with no views. Otherwise it fills a dialog
 * and starts download from the confirm button, passing in the progress bar and that button.
 * download copies the apk on a background thread. It posts each progress step, the install handoff
 * and any failure to the main thread through mainHandler, where the dialog and its views may be
 * touched.
 */
package com.raldetix.box.appupdate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;
import com.raldetix.box.appupdate.entity.AppUpdate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Offers a new version in a dialog (layout appUpdate.getUpdateResourceId()), downloads its apk with
 * progress and hands it to the system installer. In silent mode it downloads and installs without
 * the dialog. A failed download opens the manual download page, when one is given.
 */
public class UpdateManager {
    private final Activity activity;
    private final AppUpdate appUpdate;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Dialog dialog;

    public UpdateManager(Activity activity, AppUpdate appUpdate) {
        this.activity = activity;
        this.appUpdate = appUpdate;
    }

    public void startUpdate() {
        if (appUpdate.isSilentMode()) {
            download(null, null);
            return;
        }
        dialog = new Dialog(activity, R.style.AppUpdateDialog);
        dialog.setContentView(appUpdate.getUpdateResourceId());
        boolean force = appUpdate.getForceUpdate();
        // A forced update can't be closed by the back key, and its cancel button is hidden below.
        dialog.setCancelable(!force);
        ((TextView) dialog.findViewById(R.id.tv_update_title)).setText(appUpdate.getUpdateTitle());
        ((TextView) dialog.findViewById(R.id.tv_update_info)).setText(appUpdate.getUpdateInfo());
        ProgressBar progressBar = dialog.findViewById(R.id.pb_update);
        TextView tvConfirm = dialog.findViewById(R.id.tv_update_confirm);
        View tvCancel = dialog.findViewById(R.id.tv_update_cancel);
        tvCancel.setVisibility(force ? View.GONE : View.VISIBLE);
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        tvConfirm.setOnClickListener(v -> {
            // Disabling confirm stops a second download; from then on the button shows the
            // percentage.
            tvConfirm.setEnabled(false);
            tvCancel.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            download(progressBar, tvConfirm);
        });
        dialog.show();
    }

    private void download(ProgressBar progressBar, TextView tvProgress) {
        // Every download writes the same cache file, replacing the apk of any earlier one.
        File apk = new File(activity.getCacheDir(), "update.apk");
        // The network read runs off the main thread, because Android does not allow network I/O on
        // the main thread.
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(appUpdate.getNewVersionUrl()).openConnection();
                // -1 when the server sends no length; the percent then stays at 0 until the final
                // post sets 100.
                long total = connection.getContentLengthLong();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        // Example: 250,000 of 1,000,000 bytes gives 25; multiplying before
                        // dividing keeps the result from truncating to 0.
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        // One post per buffer read; percent is a new local on each pass, so each
                        // post shows its own value.
                        mainHandler.post(() -> showProgress(progressBar, tvProgress, percent));
                    }
                }
                mainHandler.post(() -> {
                    showProgress(progressBar, tvProgress, 100);
                    // A forced update keeps its dialog open while the installer runs; otherwise
                    // the dialog closes first.
                    if (dialog != null && !appUpdate.getForceUpdate()) dialog.dismiss();
                    AppUtils.installApp(apk);
                });
            } catch (Exception e) {
                // Every exception, from a bad URL to a broken stream, ends in the one failure path
                // on the main thread.
                mainHandler.post(() -> onDownloadFailed());
            }
        }).start();
    }

    private void showProgress(ProgressBar progressBar, TextView tvProgress, int percent) {
        // Silent mode passes null views, so no progress is shown.
        if (progressBar == null) return;
        progressBar.setProgress(percent);
        tvProgress.setText(percent + "%");
    }

    private void onDownloadFailed() {
        if (dialog != null) dialog.dismiss();
        Toast.makeText(activity, R.string.lib_appupdate_failed, Toast.LENGTH_SHORT).show();
        // Without a manual URL, the failure ends at the toast.
        if (!TextUtils.isEmpty(appUpdate.getManualUrl())) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appUpdate.getManualUrl())));
        }
    }
}
