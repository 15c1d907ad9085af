package com.velverio.common.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velverio.common.CommonAppConfig;
import com.velverio.common.R;

/**
 * The web page a banner links to. Like PayWebViewActivity, it adds the user's uid, token and
 * language to the link; the title bar shows when isShowHeader is true.
 */
public class BannerWebViewActivity extends AbsActivity {

    public static void forward(Context context, String url, String lang, boolean isShowHeader) {
        String webUrl = url + "?uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken() + "&lang=" + lang + "&platform=0&version=" + CommonAppConfig.getInstance().getVersion();
        Intent i = new Intent(context, BannerWebViewActivity.class);
        i.putExtra("url", webUrl);
        i.putExtra("isShowHeader", isShowHeader);
        context.startActivity(i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_banner_webview;
    }

    @Override
    protected void main() {
        if (!getIntent().getBooleanExtra("isShowHeader", true)) {
            findViewById(R.id.rel_title).setVisibility(View.GONE);
        }
        WebView webView = findViewById(R.id.webView);
        // Links inside the page open here, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
