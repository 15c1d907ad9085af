/*
 * Hosts a full-screen WebView for an H5 page and links it to native actions in both directions.
 * main() reads the page URL and header flag from the Intent and installs clients that catch custom
 * URL schemes, keep same-host links inside the view and send other hosts to outside apps. Pages
 * call the AppInterface bridge with JSON commands, which PayInterface turns into closing the
 * screen, EventBus posts, an image download, routing or analytics. Some state is shared between
 * steps: navInfoResult is saved by setNavInfo and sent back to the page on nav clicks and back
 * presses, downUrl waits for the storage-permission result, and the file-chooser callbacks wait
 * for onActivityResult.
 */
package com.velverio.common.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.tracker.Tracker;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.velverio.common.CommonAppConfig;
import com.velverio.common.HtmlConfig;
import com.velverio.common.R;
import com.velverio.common.bean.ConfigBean;
import com.velverio.common.dialog.CommonShareDialogFragment;
import com.velverio.common.mob.MobShareUtil;
import com.velverio.common.mob.ShareData;
import com.velverio.common.utils.L;
import com.velverio.common.utils.RouteUtil;
import com.velverio.common.utils.ToastUtil;
import com.velverio.common.utils.Tool;
import com.velverio.common.utils.WordUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PayWebViewActivity extends AbsActivity implements View.OnClickListener {
    static String rootUrl = "";
    /**
     * Callback from the legacy openFileChooser path. It is held until the CHOOSE result arrives,
     * then set to null so it is answered only once.
     */
    private ValueCallback<Uri> mValueCallback;
    /**
     * Callback from onShowFileChooser, which passes a Uri array. processResultAndroid5 answers it
     * and then clears it.
     */
    private ValueCallback<Uri[]> mValueCallback2;
    /**
     * Request codes: onActivityResult tells the two chooser codes apart, and
     * onRequestPermissionsResult tells the two permission codes apart, so all four must stay
     * distinct.
     */
    private final int CHOOSE = 100;
    private final int CHOOSE_ANDROID_5 = 200;
    private final int REQUEST_CALL_PERMISSION = 300;
    private final int REQUEST_WRITE_PERMISSION = 301;
    private WebView mWebView;
    private RelativeLayout titleRel;
    private FrameLayout webFl;
    private ProgressBar mProgressBar;
    LinearLayout rootView;
    TextView tv_right;
    ImageView iv_right;
    /**
     * 是否显示标题头部
     */
    private boolean isShowHeader = true;
    boolean hasTitle = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    /**
     * Builds the WebView in code rather than from the layout and adds it to rootView so onDestroy
     * can detach it. Settings and both clients are installed before the single loadUrl at the end,
     * so the first navigation already goes through the scheme filter and the bridge.
     */
    @SuppressLint("JavascriptInterface")
    @Override
    protected void main() {
        webFl = findViewById(R.id.web_fl);
        iv_right = findViewById(R.id.iv_right);
        tv_right = findViewById(R.id.tv_right);
        tv_right.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        titleRel = findViewById(R.id.rel_title);

        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("Referer", CommonAppConfig.HOST);

        String url = getIntent().getStringExtra("url");
        // Defaults to true, so callers that set no flag, such as forward2, get the title bar.
        // Hiding the header also hides web_fl.
        isShowHeader = getIntent().getBooleanExtra("isShowHeader", true);
        if (isShowHeader) {
            titleRel.setVisibility(View.VISIBLE);
            webFl.setVisibility(View.VISIBLE);
        } else {
            titleRel.setVisibility(View.GONE);
            webFl.setVisibility(View.GONE);
        }
        setAndroidNativeLightStatusBar(PayWebViewActivity.this, true);
        L.e("H5--->" + url);
        rootView = findViewById(R.id.rootView);
        mProgressBar = findViewById(R.id.progressbar);
        mWebView = new WebView(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // With no header the WebView starts at the top of the screen, so a top margin of the
        // status-bar height keeps page content out from under the status bar.
        if (!isShowHeader) {
            params.topMargin = Tool.getStatusBarHeight(mContext);
            rootView.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            rootView.setBackgroundColor(getResources().getColor(R.color.white));
        }
        mWebView.setLayoutParams(params);
        rootView.addView(mWebView);
        WebSettings settings = mWebView.getSettings();
        // Lays the page out at its viewport width and then zooms out so the whole width fits the
        // screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient() {
            // Always returns true, so the WebView never follows a link by itself. Each branch
            // either runs a native action or, for the configured H5 host, reloads the link
            // explicitly with view.loadUrl. The scheme checks run before the host check, so a
            // custom scheme is never loaded as a page.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                L.e("H5-------->" + url);
                if (url.startsWith("copy://")) {
                    final String copyString = url.substring("copy://".length());
                    if (!TextUtils.isEmpty(copyString)) {
                        copy(copyString);
                    }
                } else if (url.startsWith("copycode://")) {
                    final String copyString = url.substring("copycode://".length());
                    if (!TextUtils.isEmpty(copyString)) {
                        copy(copyString);
                    }
                } else if (url.startsWith("cash://")) {
                    RouteUtil.forwardCash();

                } else if (url.startsWith("agentshare://")) {
                    openShareWindow();
                } else if (url.startsWith("tel:")) {
                    // Drops the four characters of "tel:", so "tel:5551234" stores "5551234" for
                    // forwardCallPhone.
                    mPhoneNum = url.substring(4);
                    forwardCallPhone();
                } else if (url.startsWith("userreport://")) {
                    // Calls the superclass back handling directly, which skips this class's
                    // onBackPressed and its hand-off of back to the page.
                    PayWebViewActivity.super.onBackPressed();
                } else if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(CommonAppConfig.H5_HOST).getHost())) {
                    view.loadUrl(url);
                } else {
                    // pages of other hosts open outside, away from the AppInterface bridge
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Tracker.onPageStarted(this,view,url,favicon);
                super.onPageStarted(view, url, favicon);
            }

            // When the finished URL contains the invite URL from the remote config, the header and
            // frame are forced visible. Fresh MATCH_PARENT params with no margin replace the
            // status-bar margin set in main. An empty or missing config URL skips this step.
            @Override
            public void onPageFinished(WebView view, String url) {
                Tracker.onPageFinished(this,view,url);
                String configUrl = getConfigUrl();
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(configUrl) && url.contains(configUrl)) {
                    titleRel.setVisibility(View.VISIBLE);
                    webFl.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    rootView.setBackgroundColor(getResources().getColor(R.color.white));
                    mWebView.setLayoutParams(params1);
                    AbsActivity.setAndroidNativeLightStatusBar(PayWebViewActivity.this, false);
                }
                if (hasTitle) {
                    hasTitle = true;
                }
                AbsActivity.setAndroidNativeLightStatusBar(PayWebViewActivity.this, true);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setProgress(newProgress);
                }
            }

            // These overloads are not overrides. Older WebView versions look them up by name to
            // open a file picker, and all of them route to openImageChooserActivity.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                openImageChooserActivity(valueCallback);
            }


            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                openImageChooserActivity(valueCallback);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                openImageChooserActivity(valueCallback);
            }

            // createIntent builds a picker from the page's accept types. Returning true tells the
            // WebView that the callback will be answered later in onActivityResult.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                mValueCallback2 = valueCallback;
                Intent intent = fileChooserParams.createIntent();
                // 打开Activity
                startActivityForResult(intent, CHOOSE_ANDROID_5);
                return true;
            }
        });
        // JavaScript must be on for the AppInterface bridge and for the evaluateJavascript calls
        // in onClick and onBackPressed.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Pages reach PayInterface.postMessage as AppInterface.postMessage(jsonString).
        mWebView.addJavascriptInterface(new PayInterface(this), "AppInterface");
        mWebView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.background));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Blocks http sub-resources inside https pages.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mWebView.loadUrl(url);
    }

    /**
     * Returns "" when the config has no module section. It returns the invite_url value otherwise,
     * which is null if the key is missing or the lookup throws. onPageFinished treats both empty
     * and null as "no match".
     */
    private String getConfigUrl() {
        ConfigBean configBean = CommonAppConfig.getInstance().getConfig();
        if (configBean.getApp_module_config() == null) {
            return "";
        }
        JSONObject jsonObject = JSON.parseObject(configBean.getApp_module_config().toString());
        String module_config = null;
        try {
            module_config = jsonObject.getString("invite_url");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return module_config;
    }

    /**
     * Below KitKat the picker uses GET_CONTENT. From KitKat on it uses PICK over the external
     * image store. Either way the type is limited to images and the result comes back under
     * CHOOSE.
     */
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

    /**
     * Sends each chooser result to the handler that owns its callback. Other request codes are
     * ignored here.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case CHOOSE:
                processResult(resultCode, intent);
                break;
            case CHOOSE_ANDROID_5:
                processResultAndroid5(resultCode, intent);
                break;
            default:
                break;
        }
    }

    /**
     * Hands the single picked Uri to the page, or null on cancel or when no data is returned. The
     * WebView expects an answer for every chooser it opens, so the cancel path still calls
     * onReceiveValue.
     */
    private void processResult(int resultCode, Intent intent) {
        if (mValueCallback == null) {
            return;
        }
        if (resultCode == RESULT_OK && intent != null) {
            Uri result = intent.getData();
            mValueCallback.onReceiveValue(result);
        } else {
            mValueCallback.onReceiveValue(null);
        }
        mValueCallback = null;
    }

    /**
     * parseResult turns the result Intent into an array of Uris. Cancel or missing data sends
     * null, and the callback is then cleared.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void processResultAndroid5(int resultCode, Intent intent) {
        if (mValueCallback2 == null) {
            return;
        }
        if (resultCode == RESULT_OK && intent != null) {
            Uri[] uris = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
            mValueCallback2.onReceiveValue(uris);
        } else {
            mValueCallback2.onReceiveValue(null);
        }
        mValueCallback2 = null;
    }


    /**
     * Gson model for bridge messages, for example
     * {"method":"setNavInfo","data":{"title":"T","right":"detailList"}}. Only method and data are
     * read at the top level.
     */
    private class PayResult {
        String method;
        Data data;

        public String getMethod() {
            return method;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public class Data {
            String title;
            String right;
            String name;
            String img;
            String event;
            /**
             * Any JSON shape is accepted here. analysisDataranges serialises it back to JSON text
             * before adding fields.
             */
            Object params;

            public String getEvent() {
                return event;
            }

            public void setEvent(String event) {
                this.event = event;
            }

            public Object getParams() {
                return params;
            }

            public void setParams(Object params) {
                this.params = params;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getRight() {
                return right;
            }

            public void setRight(String right) {
                this.right = right;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }


    /**
     * The last setNavInfo message. Its method field is overwritten with navRight or navBack before
     * it is echoed to the page, and it stays null until the page sends setNavInfo.
     */
    PayResult navInfoResult = null;

    /**
     * Image URL from the last saveImage command. It is kept here because the download may have to
     * wait for the storage-permission dialog.
     */
    String downUrl = null;

    public class PayInterface {
        Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        PayInterface(Context c) {
            mContext = c;
        }

        /**
         * The WebView calls this on its own background thread, not the UI thread. Malformed JSON
         * or a missing method ends the call silently. Each known method runs exactly one branch
         * and unknown methods do nothing.
         */
        @JavascriptInterface
        public void postMessage(String message) {
            if (message == null) {
                return;
            }
            PayResult result = null;
            try {
                result = new Gson().fromJson(message,
                        PayResult.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.e("sfdsdfs", "参数====" + new Gson().toJson(result));
            if (result == null) {
                return;
            }
            if (result.getMethod() == null) {
                return;
            }
            if (result.getMethod().equals("back")) {
                finish();
            } else if (result.getMethod().equals("backHome")) {
                finish();
                // The screen is closed and then a string code is posted to EventBus subscribers.
                // The other goto branches follow the same pattern with their own codes.
                EventBus.getDefault().post("101");
            } else if (result.getMethod().equals("saveImage")) {
                // saveImage only continues when data.img is set, and it downloads nothing until
                // write permission is granted.
                if (result.getData().getImg() == null) {
                    return;
                }
                downUrl = result.getData().getImg();
                requestWritePermission();
            } else if (result.getMethod().equals("gotoInviteFriend")) {
                finish();
                EventBus.getDefault().post("102");
            } else if (result.getMethod().equals("gotoPlayGame")) {
                // Unlike the neighbouring branches, this one leaves the screen open and only posts
                // its code.
                EventBus.getDefault().post("103");
            } else if (result.getMethod().equals("gotoWatchVideo")) {
                finish();
                EventBus.getDefault().post("104");
            } else if (result.getMethod().equals("setNavInfo")) {
                // The message is stored for later echoes first, and the views are then changed on
                // the UI thread, because this method runs off the UI thread.
                navInfoResult = result;
                final PayResult finalPayResult = result;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (finalPayResult.getData().getTitle() != null && !finalPayResult.getData().getTitle().equals("")) {
                            setTitle(finalPayResult.getData().getTitle());
                        } else {
                            setTitle("");
                        }
                        Log.e("sdfsdfsdf", "setNavInfo======" + finalPayResult.getData().getRight());
                        // A right value of "detailList" shows the icon. Any other non-empty value
                        // is shown as text. An empty value hides only the icon and leaves tv_right
                        // as it was.
                        if (finalPayResult.getData().getRight() != null && !finalPayResult.getData().getRight().equals("")) {
                            if (finalPayResult.getData().getRight().equals("detailList")) {
                                iv_right.setVisibility(View.VISIBLE);
                                tv_right.setVisibility(View.GONE);
                            } else {
                                iv_right.setVisibility(View.GONE);
                                tv_right.setVisibility(View.VISIBLE);
                                tv_right.setText(finalPayResult.getData().getRight());
                            }
                        } else {
                            iv_right.setVisibility(View.GONE);
                        }
                    }
                });
            } else if (result.getMethod().equals("goKyc")) {
                finish();
                RouteUtil.forwardAuth();
            } else if (result.getMethod().equals("goLogin")) {
                finish();
                RouteUtil.forwardLogin();
            } else if (result.getMethod().equals("analysisDataranges")) {
                // Params are turned into JSON and "platform":"android" is added, so {"a":1} is
                // logged as {"a":1,"platform":"android"}. If parsing throws, for example when
                // params is null and Gson yields "null", the event is logged with the empty object
                // created first.
                org.json.JSONObject jsonObject = new org.json.JSONObject();
                try {
                    jsonObject = new org.json.JSONObject(new Gson().toJson(result.getData().getParams()));
                    jsonObject.put("platform", "android");
                } catch (Exception exception) {
                }
                AppLog.onEventV3(result.getData().getEvent(), jsonObject);
            }

        }
    }

    /**
     * Either right-side view sends the stored nav info back to the page's JsInterface function
     * tagged as navRight. Before any setNavInfo, the page receives the string 'null'.
     */
    @Override
    public void onClick(View view) {
        Tracker.onClick(view);
        if (view.getId() == R.id.iv_right || view.getId() == R.id.tv_right) {
            if (navInfoResult != null) {
                navInfoResult.setMethod("navRight");
            }
            mWebView.evaluateJavascript("javascript:JsInterface('" + new Gson().toJson(navInfoResult) + "')", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {

                }
            });
        }
    }

    /**
     * Downloads downUrl with OkGo, tagged with this activity, into a file. It decodes that file
     * and passes the bitmap to saveImageToGallery. A null downUrl does nothing.
     */
    private void saveImage() {
        if (downUrl == null) {
            return;
        }
        OkGo.<File>get(downUrl).tag(this).execute(new FileCallback() {

            @Override
            public void onSuccess(Response<File> response) {
                // Rebuilds the File from the downloaded file's path string.
                File file = new File(response.body().toString());
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                saveImageToGallery(bitmap);
            }
        });
    }

    /**
     * Writes the bitmap as a JPEG into the public DCIM folder, registers it with MediaStore, asks
     * the media scanner to index it and shows a toast. It returns early with no toast when
     * external storage is not mounted or the file cannot be written.
     */
    public void saveImageToGallery(Bitmap bmp) {
        // 首先保存图片
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return;
        }
        File appDir = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        appDir = appDir.getAbsoluteFile();
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The file name is the current time in milliseconds plus ".jpg", so saves made in
        // different milliseconds do not overwrite each other.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);

        try (FileOutputStream fos = new FileOutputStream(file)) {
            // 通过io流的方式来压缩保存图片
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        try {
            // insertImage adds an entry for the image in the system gallery. If it fails, that is
            // only logged and the broadcast and toast still run.
            MediaStore.Images.Media.insertImage(getApplication().getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // 最后通知图库更新
        getApplication().sendBroadcast(
                new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                        Uri.fromFile(file)));
        ToastUtil.show(getResources().getString(R.string.save_image_success));
    }


    /**
     * False before the WebView exists or when its history is empty.
     */
    protected boolean canGoBack() {
        return mWebView != null && mWebView.canGoBack();
    }

    /**
     * On pages whose URL contains "/h5", back is not handled natively: the stored nav info, tagged
     * navBack, is passed to the page, which decides what happens. Other pages step back through
     * WebView history and finish the screen when none is left. If mWebView is null the press is
     * ignored.
     */
    @Override
    public void onBackPressed() {
        if (mWebView != null) {
            String url = mWebView.getUrl();
            if (url != null && url.contains("/h5")) {
                if (navInfoResult != null) {
                    navInfoResult.setMethod("navBack");
                }
                mWebView.evaluateJavascript("javascript:JsInterface('" + new Gson().toJson(navInfoResult) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
            } else {
                if (canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        }
    }

    /**
     * 是否需要退出当前页面
     */
    private boolean isNeedExitActivity() {
        if (mWebView != null) {
            String url = mWebView.getUrl();
            if (!TextUtils.isEmpty(url)) {
                return url.contains("g=Appapi&m=Auth&a=success")
                        || url.contains("g=Appapi&m=Family&a=home");
            }
        }
        return false;
    }

    /**
     * Opens the URL exactly as given, with no session parameters and the default header.
     */
    public static void forward2(Context context, String url) {
        Intent i = new Intent(context, PayWebViewActivity.class);
        i.putExtra("url", url);
        context.startActivity(i);
    }

    /**
     * Appends session and client parameters to the base URL, so base B becomes
     * B?uid=<uid>&token=<token>&lang=<lang>&platform=0&version=<version>. The base is also stored
     * in rootUrl.
     */
    public static void forward(Context context, String url, String lang) {
        rootUrl = url;
        String webUrl = url + "?uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken() + "&lang=" + lang + "&platform=0&version=" + CommonAppConfig.getInstance().getVersion();
        Intent i = new Intent(context, PayWebViewActivity.class);
        i.putExtra("url", webUrl);
        context.startActivity(i);
    }

    /**
     * Same URL building as forward, plus the header flag that main reads.
     */
    public static void forward(Context context, String url, String lang, boolean isShowHeader) {
        rootUrl = url;
        String webUrl = url + "?uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken() + "&lang=" + lang + "&platform=0&version=" + CommonAppConfig.getInstance().getVersion();
        // only the base url is logged, the full one carries the token
        Log.e("ssssssss", "url===" + url);
        Intent i = new Intent(context, PayWebViewActivity.class);
        i.putExtra("url", webUrl);
        i.putExtra("isShowHeader", isShowHeader);
        context.startActivity(i);
    }

    /**
     * The WebView is removed from its parent before destroy, because WebView.destroy expects the
     * view to be detached from the window first.
     */
    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Puts the text on the clipboard under the label "text" and shows a confirmation toast.
     */
    private void copy(String text) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", text);
        cmb.setPrimaryClip(clipData);
        ToastUtil.show(R.string.copy_suc);
    }

    /**
     * Number taken from the last tel: link. It is read by forwardCallPhone.
     */
    private String mPhoneNum;

    private void requestCallPhonePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int callPhonePermission = ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.CALL_PHONE);
            if (callPhonePermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
            } else {
                forwardCallPhone();
            }
        } else {
            forwardCallPhone();
        }
    }

    /**
     * On Android M and later, saving waits for the runtime WRITE_EXTERNAL_STORAGE grant, which
     * onRequestPermissionsResult handles. Earlier versions grant it at install time, so the save
     * starts at once.
     */
    private void requestWritePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int writePermission = ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (writePermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_PERMISSION);
            } else {
                saveImage();
            }
        } else {
            saveImage();
        }
    }


    /**
     * If write permission is refused, the image is silently not saved. If call permission is
     * refused, a toast is shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CALL_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                forwardCallPhone();
            } else {
                ToastUtil.show(getString(R.string.permission_call_refused));
            }
        } else if (requestCode == REQUEST_WRITE_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveImage();
            }
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call. An empty
     * or null number does nothing.
     */
    private void forwardCallPhone() {
        if (!TextUtils.isEmpty(mPhoneNum)) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPhoneNum));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Created on the first share and reused for later shares.
     */
    private MobShareUtil mMobShareUtil;

    /**
     * The share link is built from the user's uid. Choosing "link" copies it. Any other type
     * shares title, description, avatar and link through MobShareUtil, with the type string chosen
     * in the dialog.
     */
    private void openShareWindow() {
        CommonShareDialogFragment commonShareDialogFragment = new CommonShareDialogFragment();
        commonShareDialogFragment.setActionListener(new CommonShareDialogFragment.ActionListener() {
            @Override
            public void onItemClick(String type) {
                String url = HtmlConfig.MAKE_MONEY_SHARE + CommonAppConfig.getInstance().getUid();
                if ("link".equals(type)) {
                    copy(url);
                    return;
                }
                ConfigBean configBean = CommonAppConfig.getInstance().getConfig();
                ShareData shareData = new ShareData();
                shareData.setTitle(configBean.getAgentShareTitle());
                shareData.setDes(configBean.getAgentShareDes());
                shareData.setImgUrl(CommonAppConfig.getInstance().getUserBean().getAvatarThumb());
                shareData.setWebUrl(url);
                if (mMobShareUtil == null) {
                    mMobShareUtil = new MobShareUtil();
                }
                mMobShareUtil.execute(type, shareData, null);
            }
        });
        commonShareDialogFragment.show(getSupportFragmentManager(), "CommonShareDialogFragment");
    }
}
