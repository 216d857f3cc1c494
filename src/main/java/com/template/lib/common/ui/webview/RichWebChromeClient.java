/*
 * Connects a WebView to its hosting Activity for fullscreen video, file picking, and progress and
 * title reporting. The Activity is held weakly, and each method that touches it first checks that
 * it is still there, is an Activity and is not finishing. For fullscreen, onShowCustomView wraps
 * the page's view in a FullscreenHolder on the window's decor view and hides the WebView, and
 * onHideCustomView undoes this. For uploads, the chooser methods store the page's callback and
 * start a picker for a result under one of two request codes. The host Activity must pass its
 * activity result to handleFileChooser, which answers the stored callback once and clears it.
 * Progress, title and the video loading view go through an optional RichWebChromeClientCallback.
 */
package com.template.lib.common.ui.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.template.lib.common.R;

import java.lang.ref.WeakReference;

public class RichWebChromeClient extends WebChromeClient {

    /**
     * Held weakly so this client does not keep the Activity alive; once cleared, the methods that
     * need it do nothing or return null.
     */
    private WeakReference<Context> mActivityWeakReference = null;

    /**
     * The two request codes tell handleFileChooser which stored callback to answer, so the host
     * must pass the code it got back unchanged.
     */
    private static int REQUEST_CODE_FILE_CHOOSER = 1;
    private static int REQUEST_CODE_FILE_CHOOSER_FOR_ANDROID_5 = 2;
    private View mCustomView;
    private CustomViewCallback mCustomViewCallback;
    private RichWebChromeClientCallback mRichWebChromeClientCallback;
    private ValueCallback<Uri[]> mUploadMessageForAndroid5;
    private ValueCallback<Uri> mUploadMessage;
    private WebView mWebView;
    /**
     * When true, the orientation change on entering fullscreen is skipped; isFixScreenPortrait
     * does the same on leaving it.
     */
    private boolean isFixScreenLandscape = false;
    private boolean isFixScreenPortrait = false;
    private FullscreenHolder videoFullView;

    RichWebChromeClient(Context context, WebView webView) {
        mActivityWeakReference = new WeakReference<>(context);
        this.mWebView = webView;
    }

    void setWebChromeClientCallback(RichWebChromeClientCallback richWebChromeClientCallback) {
        this.mRichWebChromeClientCallback = richWebChromeClientCallback;
    }

    public void setFixScreenLandscape(boolean fixScreenLandscape) {
        this.isFixScreenLandscape = fixScreenLandscape;
    }

    public void setFixScreenPortrait(boolean fixScreenPortrait) {
        this.isFixScreenPortrait = fixScreenPortrait;
    }

    @Override // android.webkit.WebChromeClient
    public void onShowCustomView(View view, CustomViewCallback callback) {
        Context context = mActivityWeakReference.get();
        if (context != null && (context instanceof Activity)) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing()) {
                // Fullscreen video is forced to landscape unless the flag fixes the screen.
                if (!isFixScreenLandscape) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                this.mWebView.setVisibility(View.INVISIBLE);
                // Only one custom view is shown at a time; a second request is refused by telling
                // its callback at once that it is hidden.
                if (this.mCustomView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                // Assumes the decor view is a FrameLayout; the holder is layered over the whole
                // window.
                FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
                this.videoFullView = new FullscreenHolder(activity);
                this.videoFullView.addView(view);
                decorView.addView(this.videoFullView);
                this.mCustomView = view;
                this.mCustomViewCallback = callback;
                this.videoFullView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onHideCustomView() {
        Context context = mActivityWeakReference.get();
        if (context != null && (context instanceof Activity)) {
            Activity mActivity = (Activity) context;
            if (!mActivity.isFinishing()) {
                // Nothing is shown, so there is nothing to hide or restore.
                if (this.mCustomView == null) {
                    return;
                }
                if (!isFixScreenPortrait) {
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                this.mCustomView.setVisibility(View.GONE);
                // The holder stays attached to the decor view, only hidden; the next
                // onShowCustomView adds a new holder.
                if (this.videoFullView != null) {
                    this.videoFullView.removeView(this.mCustomView);
                    this.videoFullView.setVisibility(View.GONE);
                }
                this.mCustomView = null;
                // Tells the WebView that fullscreen ended so playback can return to the page.
                this.mCustomViewCallback.onCustomViewHidden();
                this.mWebView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override // android.webkit.WebChromeClient
    public View getVideoLoadingProgressView() {
        if (this.mRichWebChromeClientCallback != null) {
            Context context = mActivityWeakReference.get();
            // The host's view is returned only while the Activity is alive; null lets the WebView
            // use its default.
            if (!(context == null || !(context instanceof Activity) || ((Activity) context).isFinishing())) {
                return this.mRichWebChromeClientCallback.getVideoLoadingProgressView();
            }
        }
        return null;
    }

    @Override // android.webkit.WebChromeClient
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        // The WebView may have been left invisible, for example by onShowCustomView; a page load
        // reaching 100 shows it again.
        if (this.mWebView != null && this.mWebView.getVisibility() == View.INVISIBLE && newProgress == 100) {
            this.mWebView.setVisibility(View.VISIBLE);
        }
        if (this.mRichWebChromeClientCallback != null) {
            this.mRichWebChromeClientCallback.onProgressChanged(newProgress);
        }
    }

    /**
     * True from a successful onShowCustomView until onHideCustomView.
     */
    boolean inCustomView() {
        return this.mCustomView != null;
    }

    @Override // android.webkit.WebChromeClient
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (this.mRichWebChromeClientCallback != null) {
            this.mRichWebChromeClientCallback.onReceivedTitle(title);
        }
    }

    /**
     * The overloads ignore accept type and capture; all three open the same image-only picker.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        openFileChooserImpl(uploadMsg);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        openFileChooserImpl(uploadMsg);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                String capture) {
        openFileChooserImpl(uploadMsg);
    }

    @SuppressLint("NewApi")
    public boolean onShowFileChooser(WebView webView,
                                     ValueCallback<Uri[]> uploadMsg,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        openFileChooserImplForAndroid5(uploadMsg);
        // Returning true tells the WebView that this client will answer uploadMsg.
        return true;
    }

    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        Context context = mActivityWeakReference.get();
        if (context != null && (context instanceof Activity)) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing()) {
                // The callback is kept until handleFileChooser delivers the picker result.
                this.mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                activity.startActivityForResult(
                        Intent.createChooser(i, "文件选择"),
                        REQUEST_CODE_FILE_CHOOSER);
            }
        }
    }

    @SuppressLint("NewApi")
    private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
        Context context = mActivityWeakReference.get();
        if (context != null && (context instanceof Activity)) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing()) {
                this.mUploadMessageForAndroid5 = uploadMsg;
                Intent contentSelectionIntent = new Intent(
                        Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                contentSelectionIntent.setType("image/*");
                // The GET_CONTENT intent is wrapped as the extra of an ACTION_CHOOSER intent so a
                // titled chooser is shown.
                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT,
                        contentSelectionIntent);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "图片选择");
                activity.startActivityForResult(chooserIntent,
                        REQUEST_CODE_FILE_CHOOSER_FOR_ANDROID_5);
            }
        }
    }

    private void uploadMessage(Intent data, int resultCode) {
        if (this.mUploadMessage == null) {
            return;
        }
        // A cancelled or empty result delivers null, so the page's pending upload still completes.
        Uri result = (data == null || resultCode != Activity.RESULT_OK) ? null
                : data.getData();
        this.mUploadMessage.onReceiveValue(result);
        // Cleared so a repeated result does not answer the same callback twice.
        this.mUploadMessage = null;
    }

    @SuppressLint("NewApi")
    private void uploadMessageForAndroid5(Intent data, int resultCode) {
        if (this.mUploadMessageForAndroid5 == null) {
            return;
        }
        Uri result = (data == null || resultCode != Activity.RESULT_OK) ? null
                : data.getData();
        // This callback takes an array: a picked image gives a one-element array, a cancel gives
        // an empty array rather than null.
        if (result != null) {
            this.mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
        } else {
            this.mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
        }
        this.mUploadMessageForAndroid5 = null;
    }

    /**
     * Must be called from the host's activity result handling; any other request code is ignored,
     * and nothing happens if no callback is waiting.
     */
    @SuppressLint("NewApi")
    public void handleFileChooser(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_FILE_CHOOSER) {
            uploadMessage(data, resultCode);
        } else if (requestCode == REQUEST_CODE_FILE_CHOOSER_FOR_ANDROID_5) {
            uploadMessageForAndroid5(data, resultCode);
        }

    }

    @Override
    @SuppressLint("NewApi")
    public void onPermissionRequest(PermissionRequest request) {
        super.onPermissionRequest(request);
    }

    FullscreenHolder getVideoFullView() {
        return videoFullView;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        // Falls back to the bundled video icon when the platform gives no default poster.
        if (super.getDefaultVideoPoster() == null) {
            return BitmapFactory.decodeResource(mWebView.getResources(), R.drawable.base_icon_video);
        }
        return super.getDefaultVideoPoster();
    }

}
