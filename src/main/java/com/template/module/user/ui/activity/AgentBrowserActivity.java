/*
 * Shows a web page in an AgentWeb-managed WebView, with a title bar and a progress bar. The start
 * helpers put the URL and an optional title into the intent. initView reads them back, builds the
 * AgentWeb inside fl_browser and starts loading the URL, then tunes the WebView settings and the
 * back key. The two client fields update the progress bar while a page loads and fill in the title
 * from the page when no title extra was given. Pause, resume and destroy are forwarded to
 * AgentWeb, and all three use mAgentWeb without a null check, so they depend on initView having
 * set it.
 */
package com.template.module.user.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.template.base.module.constons.ARouteConstants;
import com.template.base.module.widget.titlebar.WtTitleBar;
import com.template.lib.common.base.BaseMvvmActivity;
import com.template.lib.common.utils.AndroidBug5497Workaround;
import com.template.module.user.R;
import com.template.module.user.vm.LoginViewModel;

@Route(path = ARouteConstants.WebPage.AgentBrowser)
public class AgentBrowserActivity extends BaseMvvmActivity {
    /**
     * Extra keys read back by getUrl and getTioTitle. KEY_TITLE is optional; when it is absent or
     * empty, the page's own title is shown instead.
     */
    public static final String KEY_URL = "KEY_URL";
    public static final String KEY_TITLE = "KEY_TITLE";
    private AgentWeb mAgentWeb;
    private LoginViewModel loginViewModel;

    /**
     * With no title extra, getTioTitle returns null, so onReceivedTitle puts the page title in the
     * title bar.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, AgentBrowserActivity.class);
        intent.putExtra(KEY_URL, url);
        context.startActivity(intent);
    }

    public static void start(Context context, String url,String title) {
        Intent intent = new Intent(context, AgentBrowserActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TITLE, title);
        context.startActivity(intent);
    }

    public String getUrl() {
        return this.getIntent().getStringExtra(KEY_URL);
    }

    public String getTioTitle() {
        return this.getIntent().getStringExtra(KEY_TITLE);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_browser;
    }


    @Override
    public void initParam() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        String url = getUrl();
        // mWebViewClient and mWebChromeClient are instance field initializers, which run before
        // any method, so they are already non-null here even though they are declared further
        // down. go(url) starts loading into a WebView that fills fl_browser. A main-frame error
        // shows agent_error_layout, with btn_refresh registered as its clickable view.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(findViewById(R.id.fl_browser), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件。
                .closeIndicator()
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setWebViewClient(mWebViewClient)//自定义监听
                .setWebChromeClient(mWebChromeClient)
                .setMainFrameErrorView(R.layout.agent_error_layout, R.id.btn_refresh)//自定义错误页面
                .createAgentWeb()
                .ready()
                .go(url);

        AgentWebConfig.debug();//AgentWeb debug ，打印诊断数据。

        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);//去掉滚动阴影效果
        mAgentWeb.getWebCreator().getWebView().getSettings().setJavaScriptEnabled(true);//是否打开JS管理
        //设置UA
        String ua = mAgentWeb
                .getWebCreator()
                .getWebView()
                .getSettings()
                .getUserAgentString().concat("ANDROID AGENT");

        mAgentWeb.getWebCreator().getWebView().getSettings().setUserAgentString(ua);
        mAgentWeb.getWebCreator().getWebView().getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//缓存模式 进行离线缓存，使得在无网络的时候也可以显示，当然，此时显示的是上次缓存的内容
        mAgentWeb.getWebCreator().getWebView().getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//自适应屏幕
        mAgentWeb.getWebCreator().getWebView().getSettings().setLoadsImagesAutomatically(true);//自动加载图片
        mAgentWeb.getWebCreator().getWebView().getSettings().setNeedInitialFocus(true);//需要初始化焦点
        mAgentWeb.getWebCreator().getWebView().getSettings().setUseWideViewPort(true);
        mAgentWeb.getWebCreator().getWebView().getSettings().setUseWideViewPort(true);// 调整到适合webview大小
        mAgentWeb.getWebCreator().getWebView().getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        mAgentWeb.getWebCreator().getWebView().getSettings().setDomStorageEnabled(true);//显式开启 DOM storage API功能
        mAgentWeb.getWebCreator().getWebView().getSettings().setBuiltInZoomControls(true);//设置内置的缩放控件。若为false，则该WebView不可缩放
        mAgentWeb.getWebCreator().getWebView().getSettings().setSupportZoom(true);//支持缩放
        mAgentWeb.getWebCreator().getWebView().getSettings().setDisplayZoomControls(false);//隐藏webview缩放按钮
        // File access stays on for file URLs themselves, while the two calls below stop scripts
        // loaded from file URLs from reading other files or other origins.
        mAgentWeb.getWebCreator().getWebView().getSettings().setAllowFileAccess(true);// 允许访问文件
        mAgentWeb.getWebCreator().getWebView().getSettings().setAllowFileAccessFromFileURLs(false); // 是否可访问本地文件
        mAgentWeb.getWebCreator().getWebView().getSettings().setAllowUniversalAccessFromFileURLs(false);//是否允许通过file url加载的Javascript读取本地文件

        //设置返回键
        mAgentWeb.getWebCreator().getWebView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int key, KeyEvent event) {
                // Only a back-key press is handled, and only while the WebView has history: it
                // steps one page back and consumes the event. On the first page, or for any other
                // key or action, returning false lets the event go on to normal handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (key == KeyEvent.KEYCODE_BACK) {
                        if (mAgentWeb.getWebCreator().getWebView().canGoBack()) {
                            mAgentWeb.getWebCreator().getWebView().goBack();
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        // An explicit title is set once here. onReceivedTitle checks the same extra, so page
        // titles never replace it.
        if (!TextUtils.isEmpty(getTioTitle())){
            ((WtTitleBar)findViewById(R.id.titleBar)).setTitle(getTioTitle());
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);//硬件加速器的使用
        AndroidBug5497Workaround.assistActivity(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initVM() {
        loginViewModel = new LoginViewModel();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initImmersionBar() {
        // top_view is handed to ImmersionBar as the title bar view. The status bar is white with
        // dark icons, and the navigation bar uses base_color_bar.
        ImmersionBar.with(this)
                .titleBar(findViewById(R.id.top_view))
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.base_color_bar)
                .autoDarkModeEnable(true)
                .init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses mAgentWeb unguarded, so it depends on initView having assigned it earlier in the
        // activity's life.
        mAgentWeb.getWebLifeCycle().onDestroy();//AgentWeb生命周期的管理，需要在 Activity 的生命周期方法中
    }

    @Override
    public void onPause() {
        super.onPause();//AgentWeb生命周期的管理，需要在 Activity 的生命周期方法中
        mAgentWeb.getWebLifeCycle().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();//AgentWeb生命周期的管理，需要在 Activity 的生命周期方法中
        mAgentWeb.getWebLifeCycle().onResume();
    }

    //自定义监听
    private final WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {//设置在开始加载网页时的操作
            // Shown on every page start and hidden on finish; between the two, onProgressChanged
            // moves its value.
            findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        }
        @Override
        public void onPageFinished(WebView view, String url) {//设置加载完成后的操作
            findViewById(R.id.progressBar).setVisibility(View.GONE);
        }
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Both error overloads only delegate to the superclass.
            super.onReceivedError(view, request, error);
        }
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    };

    private final WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (TextUtils.isEmpty(getTioTitle())){
                ((WtTitleBar)findViewById(R.id.titleBar)).setTitle(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress is the load percentage from 0 to 100 and is written straight to the
            // progress bar.
            super.onProgressChanged(view, newProgress);
            ((ProgressBar)findViewById(R.id.progressBar)).setProgress(newProgress);
        }
    };

}
