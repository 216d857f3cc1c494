// Stand-in for uCrop (PictureSelector fork), which is not served: there is no crop screen, so the
// crop frame is the whole picture; start() writes the source picture to the destination and returns
// it to the fragment as uCrop's result (output Uri, width, height) under the given request code.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Has no crop screen and starts no activity: start copies the source picture unchanged and posts
 * uCrop's result straight to the fragment's onActivityResult on the main thread, so the activity's
 * own onActivityResult is not called.
 */
public class UCrop {
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_OUTPUT_IMAGE_WIDTH = "com.yalantis.ucrop.ImageWidth";
    public static final String EXTRA_OUTPUT_IMAGE_HEIGHT = "com.yalantis.ucrop.ImageHeight";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    public static final int RESULT_ERROR = 96;

    private final Uri source;
    private final Uri destination;
    private Options options = new Options();

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    /**
     * The dataSource list is ignored in this stub.
     */
    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    /**
     * The engine is ignored, since there is no crop screen to load pictures into.
     */
    public UCrop setImageEngine(UCropImageEngine engine) {
        return this;
    }

    public void start(Activity activity, Fragment fragment, int requestCode) {
        Intent result = new Intent();
        int code = Activity.RESULT_OK;
        try {
            File out = destination.getPath() != null && options.outputDir != null
                    ? new File(options.outputDir, new File(destination.getPath()).getName())
                    : new File(destination.getPath());
            out.getParentFile().mkdirs();
            try (InputStream in = activity.getContentResolver().openInputStream(source);
                 OutputStream os = new FileOutputStream(out)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(out.getPath(), bounds);
            result.putExtra(EXTRA_OUTPUT_URI, Uri.fromFile(out));
            result.putExtra(EXTRA_OUTPUT_IMAGE_WIDTH, bounds.outWidth);
            result.putExtra(EXTRA_OUTPUT_IMAGE_HEIGHT, bounds.outHeight);
        } catch (Exception e) {
            code = RESULT_ERROR;
            result.putExtra(EXTRA_ERROR, e);
        }
        int resultCode = code;
        new Handler(Looper.getMainLooper()).post(() -> fragment.onActivityResult(requestCode, resultCode, result));
    }

    /** The crop screen's settings; only the output folder matters without a crop screen. */
    public static class Options {
        /**
         * Only the output folder is kept; every other setter below has an empty body and changes
         * nothing.
         */
        String outputDir;

        public void setCropOutputPathDir(String dir) {
            outputDir = dir;
        }

        public void setHideBottomControls(boolean hide) {
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
        }

        public void setShowCropFrame(boolean show) {
        }

        public void setShowCropGrid(boolean show) {
        }

        public void setCircleDimmedLayer(boolean circle) {
        }

        public void withAspectRatio(float x, float y) {
        }

        public void isCropDragSmoothToCenter(boolean smooth) {
        }

        public void setSkipCropMimeType(String... mimeTypes) {
        }

        public void isForbidCropGifWebp(boolean forbid) {
        }

        public void isForbidSkipMultipleCrop(boolean forbid) {
        }

        public void setMaxScaleMultiplier(float multiplier) {
        }

        public void isDarkStatusBarBlack(boolean dark) {
        }

        public void setStatusBarColor(int color) {
        }

        public void setToolbarColor(int color) {
        }

        public void setToolbarWidgetColor(int color) {
        }
    }
}
