package com.template.lib.common.ui.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.template.lib.common.R;

/**
 * Default WebView client hooks plus a lazily built, reusable error overlay.
 */
public abstract class RichWebClientCallback {
    private View mErrorView;

    public boolean onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // false is the default answer; what it means depends on the caller.
        return false;
    }

    public void showErrorView(final WebView webView) {
        try {
            if (mErrorView == null) {
                // Assumes the WebView is already attached; a null parent fails inside the try and
                // shows nothing.
                ViewGroup viewGroup = (ViewGroup) webView.getParent();
                mErrorView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.base_load_url_error, null);
                mErrorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reload(webView);
                    }
                });
                // FrameLayout and RelativeLayout parents get a full overlay; any other parent
                // gets the error view in the WebView's own slot, with the WebView's size.
                if (viewGroup instanceof FrameLayout) {
                    viewGroup.addView(mErrorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                } else if (viewGroup instanceof RelativeLayout) {
                    viewGroup.addView(mErrorView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                } else {
                    viewGroup.addView(mErrorView, viewGroup.indexOfChild(webView),
                            new ViewGroup.LayoutParams(webView.getLayoutParams()));
                }
            } else {
                mErrorView.setVisibility(View.VISIBLE);
            }
            // Set to invisible rather than gone under an overlay, so the WebView keeps its place
            // in the layout; other parents hide it as gone so the error view takes its slot.
            ViewParent parent = webView.getParent();
            webView.setVisibility(parent instanceof FrameLayout || parent instanceof RelativeLayout
                    ? View.INVISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public boolean isOpenThirdApp(String url) {
        // Anything but http/https, such as a custom app scheme, counts as a third-party app link.
        // url must not be null.
        if (!url.startsWith("http:") && !url.startsWith("https:")) {
            return true;
        }
        return false;
    }

    protected void reload(WebView webView) {
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
        webView.reload();
    }
}
