/*
 * Shows an invite page in a WebView built at runtime and turns custom URL schemes from that page
 * into native actions: copying text, opening the cash screen, sharing, dialing and closing.
 * forward builds the start URL from a root URL plus the user's uid and token, and stores the root
 * in the static rootUrl, which the back handler later compares against. forward2 passes a URL
 * through unchanged. Page-initiated navigations go through shouldOverrideUrlLoading, which also
 * switches between the share button and the referrer label. File picks that the page starts are
 * answered through one of two stored callbacks when onActivityResult arrives.
 */
package com.velverio.main.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.bytedance.applog.tracker.Tracker;
import com.velverio.common.CommonAppConfig;
import com.velverio.common.CommonAppContext;
import com.velverio.common.HtmlConfig;
import com.velverio.common.activity.AbsActivity;
import com.velverio.common.activity.WebViewActivity;
import com.velverio.common.bean.ConfigBean;
import com.velverio.common.dialog.CommonShareDialogFragment;
import com.velverio.common.mob.MobShareUtil;
import com.velverio.common.mob.ShareData;
import com.velverio.common.utils.L;
import com.velverio.common.utils.LanguageManager;
import com.velverio.common.utils.RouteUtil;
import com.velverio.common.utils.ToastUtil;
import com.velverio.common.utils.WordUtil;
import com.velverio.main.R;

import java.util.HashMap;
import java.util.Map;

public class InviteWebViewActivity extends AbsActivity {
    private ProgressBar mProgressBar;
    private String mStartUrl;
    private WebView mWebView;
    private String mPhoneNum;
    private TextView myReferrer;
    private MobShareUtil mMobShareUtil;
    private View mBtnShare;
    /**
     * Static so that forward can set it before the activity exists; isNeedExitActivity reads it to
     * decide whether back closes the screen, and only forward assigns it.
     */
    static String rootUrl;
    /**
     * Headers attached to every loadUrl call made here: the H5 host as Referer and the selected
     * language string under "l".
     */
    private Map<String, String> mWebViewHead;
    /**
     * The request codes for the legacy chooser, the chooser used from Lollipop on, and the call
     * permission each keep their replies apart in onActivityResult and onRequestPermissionsResult.
     */
    private final int CHOOSE = 100;
    private final int CHOOSE_ANDROID_5 = 200;
    private final int REQUEST_CALL_PERMISSION = 300;
    /**
     * Held from openImageChooserActivity until processResult answers it, then set to null so it is
     * answered only once.
     */
    private ValueCallback<Uri> mValueCallback;
    /**
     * Held from onShowFileChooser until processResultAndroid5 answers it, then set to null.
     */
    private ValueCallback<Uri[]> mValueCallback2;
    private String referrerUrl = HtmlConfig.MY_REFERRER;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_invite;
    }

    @Override
    protected void main() {

        mBtnShare = findViewById(R.id.btn_share_1);
        mBtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                openShareWindow();
            }
        });
        myReferrer = (TextView) findViewById(R.id.my_referrer);
        myReferrer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                WebViewActivity.forward(mContext, referrerUrl);
            }
        });
        mWebViewHead = new HashMap<>();
        mWebViewHead.put("Referer", CommonAppConfig.H5_HOST);

        mWebViewHead.put("l", LanguageManager.getInstance(CommonAppContext.sInstance).getSelectLanguageStr());
        Intent intent = getIntent();
        // Comes from the "url" extra that forward or forward2 puts in the intent.
        mStartUrl = intent.getStringExtra("url");


        L.e("H5--->" + mStartUrl);
        LinearLayout rootView = findViewById(R.id.rootView);
        mProgressBar = findViewById(R.id.progressbar);
        // Created in code and added to rootView at full size, which is why onDestroy must detach
        // it from its parent before destroying it.
        mWebView = new WebView(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(params);
        rootView.addView(mWebView);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                L.e("H5-------->" + url);
                if (mBtnShare != null) {
                    if (url.contains("Agent/agent")) {
                        if (mBtnShare.getVisibility() != View.VISIBLE) {
                            mBtnShare.setVisibility(View.VISIBLE);
                            myReferrer.setVisibility(View.GONE);
                        }
                    } else {
                        if (mBtnShare.getVisibility() != View.INVISIBLE) {
                            mBtnShare.setVisibility(View.INVISIBLE);
                            myReferrer.setVisibility(View.VISIBLE);
                        }
                    }
                }
                if (url.startsWith("copy://")) {
                    String text = url.substring("copy://".length());
                    if (!TextUtils.isEmpty(text)) {
                        copy(text);
                    }
                } else if (url.startsWith("copycode://")) {
                    String text = url.substring("copycode://".length());
                    if (!TextUtils.isEmpty(text)) {
                        copy(text);
                    }
                } else if (url.startsWith("cash://")) {
                    RouteUtil.forwardCash();
                } else if (url.startsWith("agentshare://")) {
                    openShareWindow();
                } else if (url.startsWith("tel:")) {
                    // E.g. "tel:12345" stores "12345" and opens the dialer prefilled with it;
                    // ACTION_DIAL lets the user place the call.
                    mPhoneNum = url.substring("tel:".length());
                    forwardCallPhone();
                } else if (url.startsWith("userreport://")) {
                    // Calls the superclass handler directly and skips this class's onBackPressed,
                    // which would reload the start URL instead of leaving.
                    InviteWebViewActivity.super.onBackPressed();
                } else {
                    // Ordinary links are reloaded by hand so the request carries mWebViewHead;
                    // returning true stops the WebView from loading the original request without
                    // those headers.
                    view.loadUrl(url, mWebViewHead);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Tracker.onPageFinished(this, view, url);
                // The activity title follows the page title. A null title is not equal to "", so
                // it also shows the referrer label.
                setTitle(view.getTitle());
                if (!"".equals(view.getTitle())) {
                    myReferrer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Tracker.onPageStarted(this, view, url, favicon);
                super.onPageStarted(view, url, favicon);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides at exactly 100 and reappears with the current value for any lower
                // progress.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }

            // These three signatures have no @Override; each stores the callback and opens the
            // image picker through openImageChooserActivity.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                openImageChooserActivity(uploadMsg);
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                openImageChooserActivity(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                openImageChooserActivity(uploadMsg);
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true tells the WebView that the callback will be answered, which
                // processResultAndroid5 does after the picker returns.
                mValueCallback2 = filePathCallback;
                // createIntent builds the picker intent from the accept types that the page's file
                // input requests.
                Intent intent = fileChooserParams.createIntent();
                startActivityForResult(intent, CHOOSE_ANDROID_5);
                return true;
            }
        });
        // JavaScript is on for the page's scripts, and from Lollipop on mixed content is allowed
        // so a secure page can still load insecure resources.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.background));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mWebView.loadUrl(mStartUrl, mWebViewHead);
    }

    private void openImageChooserActivity(ValueCallback<Uri> valueCallback) {
        mValueCallback = valueCallback;
        Intent i = new Intent();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            i.setAction(Intent.ACTION_GET_CONTENT);
        } else {
            i.setAction(Intent.ACTION_PICK);
            i.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, WordUtil.getString(R.string.choose_flie)), CHOOSE);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code tells which of the two stored callbacks should receive the result.
        if (requestCode == CHOOSE) {
            processResult(resultCode, data);
        } else if (requestCode == CHOOSE_ANDROID_5) {
            processResultAndroid5(resultCode, data);
        }
    }

    /**
     * Passes the picked Uri on success and null on cancel or missing data, so the page's file
     * input does not wait forever.
     */
    private void processResult(int resultCode, Intent data) {
        if (mValueCallback == null) {
            return;
        }
        if (resultCode == RESULT_OK && data != null) {
            Uri result = data.getData();
            mValueCallback.onReceiveValue(result);
        } else {
            mValueCallback.onReceiveValue(null);
        }
        mValueCallback = null;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void processResultAndroid5(int resultCode, Intent data) {
        if (mValueCallback2 == null) {
            return;
        }
        if (resultCode == RESULT_OK && data != null) {
            // parseResult turns the returned intent into the Uri array that the callback expects.
            mValueCallback2.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        } else {
            mValueCallback2.onReceiveValue(null);
        }
        mValueCallback2 = null;
    }

    /**
     * On the root page back closes the screen; on any other page it hides share and reloads the
     * start URL, so back returns to the start instead of stepping through history.
     */
    @Override
    public void onBackPressed() {
        if (isNeedExitActivity()) {
            finish();
        } else {
            if (mBtnShare != null) {
                if (mBtnShare.getVisibility() != View.INVISIBLE) {
                    mBtnShare.setVisibility(View.INVISIBLE);
                }
            }
            mWebView.loadUrl(mStartUrl, mWebViewHead);
        }
    }

    /**
     * True only when the WebView exists, its current URL is non-empty and that URL contains
     * rootUrl, e.g. "R&uid=7&token=t" contains root "R", so back exits.
     */
    private boolean isNeedExitActivity() {
        if (mWebView != null) {
            String currentUrl = mWebView.getUrl();
            if (!TextUtils.isEmpty(currentUrl)) {
                return currentUrl.contains(rootUrl);
            }
        }
        return false;
    }

    /**
     * Opens the URL as given and leaves rootUrl unchanged.
     */
    public static void forward2(Context context, String url) {
        Intent intent = new Intent(context, InviteWebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void forward(Context context, String rootUrl) {
        InviteWebViewActivity.rootUrl = rootUrl;
        // The uid and token are appended with "&", so the root is expected to carry a query string
        // already: root "R" with uid 7 and token "abc" gives "R&uid=7&token=abc".
        String url = rootUrl + "&uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken();
        Log.e("url", "url==" + rootUrl);
        Intent intent = new Intent(context, InviteWebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Detaching first keeps the parent from holding a destroyed view.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.destroy();
        }
        super.onDestroy();
    }

    private void copy(String content) {
        // Copies as plain text with the clip label "text", then shows the copy-success toast.
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", content);
        cmb.setPrimaryClip(clipData);
        ToastUtil.show(R.string.copy_suc);
    }

    private void requestCallPhonePermission() {
        // From API 23 on, it asks for CALL_PHONE when it is not granted and dials from
        // onRequestPermissionsResult; otherwise it dials at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
            } else {
                forwardCallPhone();
            }
        } else {
            forwardCallPhone();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CALL_PERMISSION) {
            // If granted it dials the stored number; if refused it shows the refusal toast.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                forwardCallPhone();
            } else {
                ToastUtil.show(getString(R.string.permission_call_refused));
            }
        }
    }

    private void forwardCallPhone() {
        // Does nothing when no number was captured from a tel: link.
        if (!TextUtils.isEmpty(mPhoneNum)) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPhoneNum));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * The "link" option copies the share URL. Any other type builds ShareData from the configured
     * agent title and description, the user's avatar thumbnail and the same URL, then passes it to
     * one MobShareUtil that is created on first use and reused.
     */
    private void openShareWindow() {
        CommonShareDialogFragment fragment = new CommonShareDialogFragment();
        fragment.setActionListener(new CommonShareDialogFragment.ActionListener() {
            @Override
            public void onItemClick(String shareType) {
                // The uid is appended straight to the base, e.g. uid 7 gives MAKE_MONEY_SHARE_H5
                // followed by "7".
                String shareLinkUrl = HtmlConfig.MAKE_MONEY_SHARE_H5 + CommonAppConfig.getInstance().getUid();
                if ("link".equals(shareType)) {
                    InviteWebViewActivity.this.copy(shareLinkUrl);
                } else {
                    ConfigBean configBean = CommonAppConfig.getInstance().getConfig();
                    ShareData data = new ShareData();
                    data.setTitle(configBean.getAgentShareTitle());
                    data.setDes(configBean.getAgentShareDes());
                    data.setImgUrl(CommonAppConfig.getInstance().getUserBean().getAvatarThumb());
                    data.setWebUrl(shareLinkUrl);
                    if (mMobShareUtil == null) {
                        mMobShareUtil = new MobShareUtil();
                    }
                    mMobShareUtil.execute(shareType, data, null);
                }
            }
        });
        fragment.show(getSupportFragmentManager(), "CommonShareDialogFragment");
    }
}
