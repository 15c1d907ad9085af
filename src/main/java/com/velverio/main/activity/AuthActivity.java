/*
 * Runs a real-name verification screen that collects a name, an ID number, an ID type and up to
 * three card photos, then sends them to the server. main() wires the views and an image picker,
 * then loads the saved verification record, which fills the ID-type list, the fields and the
 * photos, and shows either the entry form or a status panel depending on the returned status.
 * onClick routes taps, and each photo tap sets mTargetImageView before the picker opens so the
 * picker callback knows which slot to fill. submit() checks the form and uploads any newly picked
 * files through an upload strategy; doSubmit then posts the fields with the stored photo URLs.
 */
package com.velverio.main.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.applog.tracker.Tracker;
import com.velverio.common.activity.AbsActivity;
import com.velverio.common.bean.AuthIdType;
import com.velverio.common.glide.ImgLoader;
import com.velverio.common.http.HttpCallback;
import com.velverio.common.interfaces.CommonCallback;
import com.velverio.common.interfaces.ImageResultCallback;
import com.velverio.common.upload.FileUploadBean;
import com.velverio.common.upload.FileUploadCallback;
import com.velverio.common.upload.FileUploadStrategy;
import com.velverio.common.upload.UploadManager;
import com.velverio.common.utils.DialogUitl;
import com.velverio.common.utils.ProcessImageUtil;
import com.velverio.common.utils.StringUtil;
import com.velverio.common.utils.ToastUtil;
import com.velverio.common.utils.WordUtil;
import com.velverio.main.R;
import com.velverio.main.http.MainHttpUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/AuthActivity")
public class AuthActivity extends AbsActivity implements View.OnClickListener {

    private EditText mName;
    private EditText mCardNo;
    private ImageView mCardFront;
    private ImageView mCardBack;
    private ImageView mCardHand;
    private LinearLayout authTypeSelect;
    private TextView mBtnSubmit;
    /**
     * Stays at the int default 0 until getAuthInfo answers with code 0, and onClick ignores every
     * tap while it is 0 or 1.
     */
    private int mStatus;//-1状态位，0待审核,1已审核,2未通过
    /**
     * onClick sets this just before chooseImage, and the picker callback compares it by reference
     * with the three card views to decide which file field gets the picked image.
     */
    private ImageView mTargetImageView;
    /**
     * A non-null file means the slot holds a new photo; submit uploads it, and on success the
     * slot's URL is replaced and the file is set back to null.
     */
    private File mCardFrontFile;
    private File mCardBackFile;
    private File mCardHandFile;
    /**
     * These start as the URLs from the saved record, so photos that were not changed are sent
     * again without another upload; doSubmit always sends all three.
     */
    private String mCardFrontUrl;
    private String mCardBackUrl;
    private String mCardHandUrl;
    private ProcessImageUtil mProcessImageUtil;
    private Dialog mLoading;
    private LinearLayout firstAuth;
    private LinearLayout authState;
    private ImageView authStateImage;
    private TextView stateText;
    private TextView failReson;
    private TextView uploadAgain;
    private TextView authType;
    /**
     * Both lists are filled in step from type_list, so index i of adaptList is the name of
     * authIdTypes.get(i); the picker dialog shows adaptList, and submit maps the chosen name back
     * to its type code.
     */
    private List<AuthIdType> authIdTypes = new ArrayList<>();
    private List<String> adaptList = new ArrayList<>();

    public static void forward(Context context) {
        context.startActivity(new Intent(context, AuthActivity.class));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth;
    }

    @Override
    protected void main() {
        setTitle(WordUtil.getString(R.string.a_007));
        mName = (EditText) findViewById(R.id.edit_name);
        mCardNo = (EditText) findViewById(R.id.edit_card);
        authTypeSelect = (LinearLayout) findViewById(R.id.auth_type_select);
        mCardFront = (ImageView) findViewById(R.id.card_front);
        mCardBack = (ImageView) findViewById(R.id.card_back);
        mCardHand = (ImageView) findViewById(R.id.card_hand);
        mBtnSubmit = (TextView) findViewById(R.id.btn_submit);
        authType = (TextView) findViewById(R.id.auth_type);
        firstAuth = (LinearLayout) findViewById(R.id.auth_first);
        authState = (LinearLayout) findViewById(R.id.auth_state);
        authStateImage = (ImageView) findViewById(R.id.auth_state_image);
        stateText = (TextView) findViewById(R.id.state_text);
        failReson = (TextView) findViewById(R.id.fail_reson);
        uploadAgain = (TextView) findViewById(R.id.upload_again);
        mBtnSubmit.setOnClickListener(this);
        authTypeSelect.setOnClickListener(this);
        uploadAgain.setOnClickListener(this);
        findViewById(R.id.btn_card_front).setOnClickListener(this);
        findViewById(R.id.btn_card_back).setOnClickListener(this);
        findViewById(R.id.btn_card_hand).setOnClickListener(this);
        // Kept until onDestroy releases it; its result callback below only runs after chooseImage
        // has started a camera or album request.
        mProcessImageUtil = new ProcessImageUtil(this);
        mProcessImageUtil.setImageResultCallback(new ImageResultCallback() {
            @Override
            public void beforeCamera() {

            }

            @Override
            public void onSuccess(File file) {
                // A null or missing file changes nothing, so the slot keeps its previous image and
                // file.
                if (file != null && file.exists()) {
                    if (mTargetImageView != null) {
                        ImgLoader.display(mContext, file, mTargetImageView);
                        // Reference comparison against the card views; if mTargetImageView were
                        // any other view the image would show but no file field would be set.
                        if (mTargetImageView == mCardFront) {
                            mCardFrontFile = file;
                        } else if (mTargetImageView == mCardBack) {
                            mCardBackFile = file;
                        } else if (mTargetImageView == mCardHand) {
                            mCardHandFile = file;
                        }
                    }
                }
            }

            @Override
            public void onFailure() {

            }
        });
        MainHttpUtil.getAuthInfo(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // On a non-zero code or an empty info array nothing is filled, and mStatus stays
                // 0, so every tap on the screen is ignored.
                if (code == 0 && info.length > 0) {
                    JSONObject obj = JSON.parseObject(info[0]);
                    JSONArray jsonArray = obj.getJSONArray("type_list");
                    // Each entry supplies a type code and a display name; authIdTypes.get(i) is
                    // the entry just added because both lists start empty and this request is made
                    // once, from main.
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        AuthIdType authIdType = new AuthIdType(object.getString("type"),object.getString("name"));
                        authIdTypes.add(authIdType);
                        adaptList.add(authIdTypes.get(i).getName());
                    }
                    int status = obj.getIntValue("status");
                    mStatus = status;
                    if (mName != null) {
                        mName.setText(obj.getString("real_name"));
                        // Pending (0) and approved (1) records lock the name field; other statuses
                        // leave it editable.
                        if (status == 0 || status == 1) {
                            mName.setEnabled(false);
                        }
                    }
                    if (mCardNo != null) {
                        mCardNo.setText(obj.getString("cer_no"));
                        if (status == 0 || status == 1) {
                            mCardNo.setEnabled(false);
                        }
                    }
                    if(authType != null){
                        for(int i = 0; i< authIdTypes.size(); i++){
                            // Matches the record's type code against each entry and shows the
                            // matching name; with no match the label keeps whatever text the
                            // layout gave it.
                            if(obj.getString("type").equals(authIdTypes.get(i).getType())){
                                authType.setText(authIdTypes.get(i).getName());
                            }
                        }
                    }
                    // Each URL is stored even when empty, and an empty front URL is what makes
                    // submit require a newly picked front photo.
                    mCardFrontUrl = obj.getString("front_view");
                    if (mCardFront != null) {
                        ImgLoader.display(mContext, mCardFrontUrl, mCardFront);
                    }
                    mCardBackUrl = obj.getString("back_view");
                    if (mCardBack != null) {
                        ImgLoader.display(mContext, mCardBackUrl, mCardBack);
                    }
                    mCardHandUrl = obj.getString("handset_view");
                    if (mCardHand != null) {
                        ImgLoader.display(mContext, mCardHandUrl, mCardHand);
                    }
                    if (mBtnSubmit != null) {
                    // Status 0 and 1 hide the form behind the status panel and disable submit; 2
                    // shows the panel with the reason and a retry link; -1 shows the form. Any
                    // other value leaves both containers as the layout set them.
                    if(status == 0) {
                            mBtnSubmit.setEnabled(false);
                            authState.setVisibility(View.VISIBLE);
                            firstAuth.setVisibility(View.GONE);
                            authStateImage.setImageResource(R.mipmap.auth_zhong);
                            stateText.setText(R.string.auth_zhong);
                            failReson.setVisibility(View.GONE);
                            uploadAgain.setVisibility(View.GONE);
                    }else if(status == 1) {
                            mBtnSubmit.setEnabled(false);
                            authState.setVisibility(View.VISIBLE);
                            firstAuth.setVisibility(View.GONE);
                            authStateImage.setImageResource(R.mipmap.auth_pass);
                            stateText.setText(R.string.auth_pass);
                            failReson.setVisibility(View.GONE);
                            uploadAgain.setVisibility(View.GONE);
                    }else if(status == 2){
                            authState.setVisibility(View.VISIBLE);
                            firstAuth.setVisibility(View.GONE);
                            authStateImage.setImageResource(R.mipmap.auth_fail);
                            stateText.setText(R.string.auth_fail);
                            failReson.setVisibility(View.VISIBLE);
                            // The reason shown is the response message, not a field of the record.
                            failReson.setText(msg);
                            uploadAgain.setVisibility(View.VISIBLE);
                    }else if(status == -1){
                            firstAuth.setVisibility(View.VISIBLE);
                            authState.setVisibility(View.GONE);
                    }
                }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The tap is reported to the tracker before the status check, so taps that are then
        // ignored are still reported.
        Tracker.onClick(v);
        if(mStatus == 0 || mStatus == 1){
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_card_front) {
            mTargetImageView = mCardFront;
            chooseImage();
        } else if (id == R.id.btn_card_back) {
            mTargetImageView = mCardBack;
            chooseImage();
        } else if (id == R.id.btn_card_hand) {
            mTargetImageView = mCardHand;
            chooseImage();
        } else if (id == R.id.btn_submit) {
            submit();
        } else if (id == R.id.auth_type_select) {
            // The list dialog shows the ID-type names; the chosen string goes into the label,
            // which submit later matches by name to find the type code.
            DialogUitl.showCountryDialog(mContext, adaptList, new DialogUitl.CountryCallback() {
                @Override
                public void onItemClick(String str) {
                    authType.setText(str);
                }
            });
        } else if (id == R.id.upload_again) {
            // Switches back to the entry form; mStatus stays 2, so photo and submit taps keep
            // working.
            firstAuth.setVisibility(View.VISIBLE);
            authState.setVisibility(View.GONE);
        }
    }

    /**
     * 选择图片
     */
    private void chooseImage() {
        // Offers two choices; the camera tag opens the camera, and any other tag opens the album.
        DialogUitl.showStringArrayDialog(mContext, new Integer[]{
                R.string.camera, R.string.alumb
                }, new DialogUitl.StringArrayDialogCallback() {
                    @Override
                    public void onItemClick(String str, int tag) {
                        if (tag == R.string.camera) {
                            mProcessImageUtil.getImageByCamera(false);
                        } else {
                            mProcessImageUtil.getImageByAlumb(false);
                        }
                    }
                });

    }

    /**
     * 提交
     */
    private void submit() {
        // Checks run in order name, ID number, ID type, front photo; the first one that fails
        // shows its message and stops the submit.
        final String name = mName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(R.string.a_002);
            return;
        }
        final String card = mCardNo.getText().toString().trim();
        if (TextUtils.isEmpty(card)) {
            ToastUtil.show(R.string.a_004);
            return;
        }
        String authTypeCode = "";
        boolean select = false;
        // The loop does not break, so if two entries share a name the last one's type code is
        // used.
        for(int i = 0; i< authIdTypes.size(); i++){
            if(authType.getText().toString().trim().equals(authIdTypes.get(i).getName())){
                authTypeCode = authIdTypes.get(i).getType();
                select = true;
            }
        }
        if(!select){
            ToastUtil.show(R.string.a_006);
            return;
        }
        // Only the front photo is required, either as a saved URL or a new file; the back and hand
        // photos may be missing.
        boolean needUpload = TextUtils.isEmpty(mCardFrontUrl) && mCardFrontFile == null;
        if (needUpload) {
            ToastUtil.show(R.string.a_012);
            return;
        }

        // Tags 0, 1 and 2 mark the slot of each file so the upload results can be mapped back to
        // the right URL field whatever order they come back in.
        final List<FileUploadBean> list = new ArrayList<>();
        if (mCardFrontFile != null) {
            FileUploadBean bean = new FileUploadBean(mCardFrontFile);
            bean.setRemoteFileName(StringUtil.generateFileName());
            bean.setTag(0);
            list.add(bean);
        }
        if (mCardBackFile != null) {
            FileUploadBean bean = new FileUploadBean(mCardBackFile);
            bean.setRemoteFileName(StringUtil.generateFileName());
            bean.setTag(1);
            list.add(bean);
        }
        if (mCardHandFile != null) {
            FileUploadBean bean = new FileUploadBean(mCardHandFile);
            bean.setRemoteFileName(StringUtil.generateFileName());
            bean.setTag(2);
            list.add(bean);
        }
        // With no new files the upload and the loading dialog are skipped, and the stored URLs are
        // submitted directly.
        if(list.size()>0) {
            if (mLoading == null) {
                mLoading = DialogUitl.loadingDialog(mContext);
            }
            mLoading.show();
            // Copied into a final local so the anonymous callbacks below can capture it.
            final String finalAuthTypeCode = authTypeCode;
            UploadManager.getInstance().createUploadStrategy(new CommonCallback<FileUploadStrategy>() {
                @Override
                public void callback(FileUploadStrategy strategy) {
                    // A null strategy means no upload can run, so the loading dialog is closed and
                    // the upload error is shown.
                    if (strategy != null) {
                        strategy.upload(list, new FileUploadCallback() {
                            @Override
                            public void onSuccess(List<FileUploadBean> list) {
                                // A failed item keeps its file and old URL, and doSubmit still
                                // runs with whatever URLs are set, unless no front photo URL
                                // is set.
                                for(FileUploadBean bean : list){
                                    if(bean.isSuccess()) {
                                        int tag = (int)bean.getTag();
                                        if(tag == 0){
                                            mCardFrontUrl = bean.getRemoteAccessUrl();
                                            mCardFrontFile = null;
                                        }else if(tag ==1){
                                            mCardBackUrl = bean.getRemoteAccessUrl();
                                            mCardBackFile = null;
                                        }else if(tag ==2){
                                            mCardHandUrl = bean.getRemoteAccessUrl();
                                            mCardHandFile = null;
                                        }
                                    }
                                }
                                // After the results are applied, a missing front URL is handled as
                                // an upload failure and doSubmit is not called.
                                if (TextUtils.isEmpty(mCardFrontUrl)) {
                                    onFailure();
                                    return;
                                }
                                doSubmit(name,card,finalAuthTypeCode);
                            }

                            @Override
                            public void onFailure() {
                                if (mLoading != null) {
                                    mLoading.dismiss();
                                }
                                ToastUtil.show(R.string.a_033);
                            }
                        });
                    } else {
                        mLoading.dismiss();
                        ToastUtil.show(R.string.a_033);
                    }
                }
            });
        }else {
            doSubmit(name,card,authTypeCode);
        }
    }

    /**
     * Sends the fields with the current URL fields; code 0 closes the screen, and the server
     * message is shown in every case that reaches onSuccess. onFinish closes the loading dialog
     * and sets it to null, so a later submit creates a new one.
     */
    private void doSubmit(String name, String card,String type) {
        MainHttpUtil.setAuth(name, card,type,mCardFrontUrl,mCardBackUrl,mCardHandUrl, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    finish();
                }
                ToastUtil.show(msg);
            }

            @Override
            public void onFinish() {
                if (mLoading != null) {
                    mLoading.dismiss();
                }
                mLoading = null;
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Closes the dialog, cancels both requests by their tag names so their callbacks do not
        // touch this screen, and releases the image picker before the base class is destroyed.
        if (mLoading != null) {
            mLoading.dismiss();
        }
        mLoading = null;
        MainHttpUtil.cancel("getAuthInfo");
        MainHttpUtil.cancel("setAuth");
        if (mProcessImageUtil != null) {
            mProcessImageUtil.release();
        }
        mProcessImageUtil = null;
        super.onDestroy();
    }
}
