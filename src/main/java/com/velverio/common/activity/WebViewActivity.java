/*
 * Opens the address passed by forward() as the "url" extra in a WebView built in code, added to
 * the layout's rootView, with JavaScript on. When each page finishes loading, its title becomes
 * the screen's title. Back steps through the page history first and closes the screen only when no
 * page is left to return to.
 */
package com.velverio.common.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.velverio.common.R;

/**
 * Shows a web page, with the page's title.
 */
public class WebViewActivity extends AbsActivity {

    private WebView mWebView;

    public static void forward(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void main() {
        // The layout's progress bar stays hidden, since nothing here reports loading progress.
        findViewById(R.id.progressbar).setVisibility(View.GONE);
        // The WebView is built with mContext, the activity, and fills rootView; rootView must be a
        // LinearLayout for the cast below.
        mWebView = new WebView(mContext);
        mWebView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        ((LinearLayout) findViewById(R.id.rootView)).addView(mWebView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                setTitle(view.getTitle());
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // mWebView is always set here, because main() runs in onCreate before any back press.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
