// Stand-in for the AgentWeb library: a WebView added to the given parent, with the given clients, a
// progress indicator left out (closeIndicator), and the given error page shown over the WebView when
// the main frame fails (its refresh view reloads).
package com.just.agentweb;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

public class AgentWeb {
    public enum SecurityType { DEFAULT_CHECK, STRICT_CHECK }

    private final WebView webView;
    private final ViewGroup parent;
    private final int errorLayout;
    private final int refreshId;
    private View errorView;

    private AgentWeb(CommonBuilder b) {
        // A bare WebView with default settings, so JavaScript stays off; the library's default
        // settings turn it on.
        webView = new WebView(b.activity);
        parent = b.parent;
        errorLayout = b.errorLayout;
        refreshId = b.refreshId;
        parent.addView(webView, b.params);
        if (b.webViewClient != null) {
            b.webViewClient.agentWeb = this;
            webView.setWebViewClient(b.webViewClient);
        }
        if (b.webChromeClient != null) webView.setWebChromeClient(b.webChromeClient);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public WebCreator getWebCreator() {
        return () -> webView;
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle(webView);
    }

    /** The main frame failed: the error page covers the WebView until its refresh view is clicked. */
    void showError() {
        // With no error layout nothing is shown; the library falls back to its own error page.
        if (errorLayout == 0 || errorView != null) return;
        errorView = View.inflate(webView.getContext(), errorLayout, null);
        View refresh = errorView.findViewById(refreshId);
        if (refresh != null) refresh.setOnClickListener(v -> {
            parent.removeView(errorView);
            errorView = null;
            webView.reload();
        });
        parent.addView(errorView, new ViewGroup.LayoutParams(-1, -1));
    }

    public interface WebCreator {
        WebView getWebView();
    }

    public static class WebLifeCycle {
        private final WebView webView;

        WebLifeCycle(WebView webView) {
            this.webView = webView;
        }

        public void onPause() {
            webView.onPause();
        }

        public void onResume() {
            webView.onResume();
        }

        public void onDestroy() {
            webView.destroy();
        }
    }

    public static class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            CommonBuilder b = new CommonBuilder(activity);
            b.parent = parent;
            b.params = params;
            return new IndicatorBuilder(b);
        }
    }

    public static class IndicatorBuilder {
        private final CommonBuilder builder;

        IndicatorBuilder(CommonBuilder builder) {
            this.builder = builder;
        }

        public CommonBuilder closeIndicator() {
            return builder;
        }
    }

    public static class CommonBuilder {
        final Activity activity;
        ViewGroup parent;
        ViewGroup.LayoutParams params;
        WebViewClient webViewClient;
        WebChromeClient webChromeClient;
        int errorLayout;
        int refreshId;

        CommonBuilder(Activity activity) {
            this.activity = activity;
        }

        public CommonBuilder setSecurityType(SecurityType type) {
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient client) {
            webViewClient = client;
            return this;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient client) {
            webChromeClient = client;
            return this;
        }

        public CommonBuilder setMainFrameErrorView(int layout, int clickViewId) {
            errorLayout = layout;
            refreshId = clickViewId;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            if (url != null) agentWeb.webView.loadUrl(url);
            return agentWeb;
        }
    }
}
