/*
 * Collects a user's profile (avatar, nickname, sex, country, optional invitation code) on a screen
 * that the back key cannot close, then saves it to the server. main() wires the views, fills the
 * form from server base info through showUser, and logs a view event. Country picks arrive as
 * EventBus messages, set the area label and are stored in the shared mJSONObject request body.
 * save() checks the input and builds that body, and updateFields sends it. On success the avatar
 * upload and goMain() run, and goMain() posts login and heartbeat events and fetches base info
 * again before finishing.
 */
package com.velverio.main.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.tracker.Tracker;
import com.velverio.common.CommonAppConfig;
import com.velverio.common.activity.AbsActivity;
import com.velverio.common.bean.KeyValueBean;
import com.velverio.common.bean.UserBean;
import com.velverio.common.event.LoginSuccessEvent;
import com.velverio.common.event.StartHeartEvent;
import com.velverio.common.glide.ImgLoader;
import com.velverio.common.http.CommonHttpUtil;
import com.velverio.common.http.HttpCallback;
import com.velverio.common.interfaces.CommonCallback;
import com.velverio.common.interfaces.ImageResultCallback;
import com.velverio.common.utils.DialogUitl;
import com.velverio.common.utils.ProcessImageUtil;
import com.velverio.common.utils.ToastUtil;
import com.velverio.common.utils.Tool;
import com.velverio.common.utils.WordUtil;
import com.velverio.main.R;
import com.velverio.main.bean.CountryInfo;
import com.velverio.main.bean.EventMessage;
import com.velverio.main.constant.EventCode;
import com.velverio.main.http.MainHttpUtil;
import com.velverio.main.views.account.CountryListActivity;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WelcomeActivity extends AbsActivity implements View.OnClickListener {

    private LinearLayout linear_male, linear_female;
    private TextView confirm, male, female;
    private EditText nikeName;
    private TextView area;
    private KeyValueBean mCountryArea;
    /**
     * Sex code: 1 means male and 0 means female, set by the two toggles or by showUser. It
     * defaults to 0, so a user who never taps a toggle is saved as 0.
     */
    private int sex;
    private EditText edt_invitation_code;

    private ImageView mAvatar;
    private ProcessImageUtil mImageUtil;
    /**
     * Set only by the image callback. When non-null it counts as an avatar in save(), and it is
     * uploaded once the field update succeeds.
     */
    private File mUpDateAvatarFile;

    private LinearLayout chooseCountry;
    private FrameLayout welcomeImage;
    private TextView tv_nickname_count;
    private ImageView iv_male;
    private ImageView iv_female;
    private String uid;
    /**
     * fastjson request body that lasts the life of the activity. It is created lazily either by a
     * country event or by save(), whichever comes first.
     */
    private JSONObject mJSONObject;
    private boolean isReg;
    /**
     * Server base info. It is null until the first getBaseInfo callback, and save() then treats
     * the avatar as missing and the nickname as changed.
     */
    private UserBean mUserBean;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void main() {
        super.main();
        setAndroidNativeLightStatusBar(this, true);
        // Registered before any country event can arrive; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Both extras come from start(). isReg is false when the extra is absent.
        uid = getIntent().getStringExtra("uid");
        isReg = getIntent().getBooleanExtra("isReg", false);

        TextView title = (TextView) findViewById(R.id.taile);
        // The title's top margin is replaced by the status bar height from Tool. For example, a
        // 24px bar gives a 24px margin.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
        marginLayoutParams.topMargin = Tool.getStatusBarHeight(mContext);
        title.setLayoutParams(marginLayoutParams);
        confirm = findViewById(R.id.welcome_confirm);

        male = findViewById(R.id.male);
        female = findViewById(R.id.female);
        linear_male = findViewById(R.id.linear_male);
        linear_female = findViewById(R.id.linear_female);
        tv_nickname_count = findViewById(R.id.tv_nickname_count);

        iv_male = findViewById(R.id.iv_male);
        iv_female = findViewById(R.id.iv_female);


        linear_male.setOnClickListener(this);
        linear_female.setOnClickListener(this);

        chooseCountry = findViewById(R.id.choose_country);
        welcomeImage = findViewById(R.id.welcome_image);
        mAvatar = findViewById(R.id.avatar);

        area = (TextView) findViewById(R.id.area);

        edt_invitation_code = (EditText) findViewById(R.id.edt_invitation_code);

        // Only onTextChanged does work here. It revalidates the confirm button whenever the area
        // label changes, from a country event or from showUser.
        area.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                validateBtn();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        nikeName = findViewById(R.id.nike_name);
        nikeName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validateBtn();
                // The nickname is capped at 20 characters. Pasting 25 characters cuts the text to
                // the first 20 and resets it, which runs this watcher again with length 20 and
                // shows "0/20". The cursor moves to the end and a toast is shown. Otherwise the
                // counter shows characters left, so 7 typed shows "13/20". validateBtn runs before
                // any cut.
                if (s.length() > 20) {
                    s = s.subSequence(0, 20);
                    nikeName.setText(s);
                    nikeName.setSelection(20);
                    ToastUtil.show(R.string.edit_profile_name_max_2);
                } else {
                    tv_nickname_count.setText(20 - s.length() + "/20");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        confirm.setOnClickListener(this);
        chooseCountry.setOnClickListener(this);
        welcomeImage.setOnClickListener(this);

        // The picked image is previewed in mAvatar and kept for upload. A null file, beforeCamera
        // and failures change nothing.
        mImageUtil = new ProcessImageUtil(this);
        mImageUtil.setImageResultCallback(new ImageResultCallback() {
            @Override
            public void beforeCamera() {
            }

            @Override
            public void onSuccess(File file) {
                if (file != null) {
                    ImgLoader.display(mContext, file, mAvatar);
                    mUpDateAvatarFile = file;
                }

            }

            @Override
            public void onFailure() {
            }
        });
        // The form is filled from server base info; showUser returns early on a null bean.
        MainHttpUtil.getBaseInfo(new CommonCallback<UserBean>() {
            @Override
            public void callback(UserBean bean) {
                showUser(bean);
            }
        });

        org.json.JSONObject jsonObject = new org.json.JSONObject();
        // An exception from put is swallowed, and the event is still logged with whatever was
        // stored.
        try {
            jsonObject.put("platform", "android");
        } catch (Exception e) {

        }
        AppLog.onEventV3("view_complete_info", jsonObject);
    }

    /**
     * Confirm is enabled only when both the nickname and the area text are non-empty.
     * Whitespace-only text enables it here, but save() trims that text and rejects it.
     */
    private void validateBtn() {
        if (TextUtils.isEmpty(nikeName.getText()) || TextUtils.isEmpty(area.getText())) {
            confirm.setEnabled(false);
        } else {
            confirm.setEnabled(true);
        }
    }

    /**
     * The two events are posted first, and finishing waits for the base info request in
     * getBaseUserInfo.
     */
    private void goMain() {
        EventBus.getDefault().post(new LoginSuccessEvent(uid, isReg));
        EventBus.getDefault().post(new StartHeartEvent(true));
        getBaseUserInfo();
    }

    // The back key is swallowed so this screen cannot be left without completing the profile.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * finish() is called from the callback whatever bean it receives.
     */
    private void getBaseUserInfo() {
        MainHttpUtil.getBaseInfo(new CommonCallback<UserBean>() {
            @Override
            public void callback(UserBean bean) {
                WelcomeActivity.this.finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Records the click for analytics before it is dispatched by view id.
        Tracker.onClick(v);
        int id = v.getId();
        if (id == R.id.welcome_confirm) {
            save();
        } else if (id == R.id.linear_male) {
            // Each toggle writes the sex code and swaps both icons and text colours, so exactly
            // one option looks selected.
            sex = 1;
            iv_male.setImageResource(R.mipmap.male_select);
            male.setTextColor(getResources().getColor(R.color.black_33,null));
            iv_female.setImageResource(R.mipmap.female_noselect);
            female.setTextColor(getResources().getColor(R.color.gray_7f,null));
        } else if (id == R.id.linear_female) {
            sex = 0;
            iv_female.setImageResource(R.mipmap.female_select);
            female.setTextColor(getResources().getColor(R.color.black_33,null));
            iv_male.setImageResource(R.mipmap.male_noselect);
            male.setTextColor(getResources().getColor(R.color.gray_7f,null));
        } else if (id == R.id.choose_country) {
            selectCountry();
        } else if (id == R.id.welcome_image) {
            editAvatar();
        }
    }

    private void editAvatar() {
        // The tag is the string resource id of the tapped item, so any tag other than camera opens
        // the album.
        DialogUitl.showStringArrayDialog(mContext, new Integer[]{
                R.string.camera,
                R.string.alumb
        }, new DialogUitl.StringArrayDialogCallback() {
            @Override
            public void onItemClick(String text, int tag) {
                if (tag == R.string.camera) {
                    mImageUtil.getImageByCamera();
                } else {
                    mImageUtil.getImageByAlumb();
                }
            }
        });
    }

    private void selectCountry() {
        // No result is read here; the area label is filled by onReceiveMessage when a
        // GET_COUNTRY_NAME event arrives.
        CountryListActivity.forward(this);

    }


    /**
     * The MAIN thread mode lets setText run on the UI thread. The data is cast to CountryInfo
     * before the code is checked, so every EventMessage that gets past the null checks must carry
     * one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(EventMessage event) {
        if (event == null) {
            return;
        }
        if (event.getData() == null) {
            return;
        }
        CountryInfo countryInfo = (CountryInfo) event.getData();
        // Code GET_COUNTRY_NAME sets the area label, which re-runs validateBtn through its watcher, and
        // queues the country for the update body.
        if (event.getCode() == EventCode.GET_COUNTRY_NAME) {
            if (area != null)
                area.setText(countryInfo.getCountry());
            if (mJSONObject == null) {
                mJSONObject = new JSONObject();
            }
            mJSONObject.put("country", countryInfo.getCountry());
        }
    }


    /**
     * Checks run in this order: avatar, country, nickname. The first one that fails shows a toast
     * and returns, so a missing avatar is reported even when the nickname is empty too.
     */
    private void save() {
        if (mJSONObject == null) {
            mJSONObject = new JSONObject();
        }
        String zone = area.getText().toString().trim();

        // An avatar counts when the server bean has a thumbnail or a new file was picked. Both
        // must be absent to block saving.
        if ((mUserBean == null || TextUtils.isEmpty(mUserBean.getAvatarThumb())) && mUpDateAvatarFile == null) {
            ToastUtil.show(WordUtil.getString(R.string.edit_click_change_avatar));
            return;
        }

        if (TextUtils.isEmpty(zone)) {
            ToastUtil.show(WordUtil.getString(R.string.edit_profile_input_zone));
            return;
        }

        String nickname = nikeName.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            ToastUtil.show(WordUtil.getString(R.string.edit_profile_input_nickname));
            return;
        }

        // The nickname goes into the body when it differs from the server copy, or when base info
        // has not arrived (mUserBean null).
        if (mUserBean == null || !nickname.equals(mUserBean.getUserNiceName())) {
            if (mJSONObject == null) {
                mJSONObject = new JSONObject();
            }
            mJSONObject.put("user_nicename", nickname);
        }

        // Any sex value other than 1 is sent as 0.
        mJSONObject.put("sex", sex == 1 ? 1 : 0);
        // Only non-empty codes are sent; the text is not trimmed here.
        if (!TextUtils.isEmpty(edt_invitation_code.getText())) {
            mJSONObject.put("agentcode",edt_invitation_code.getText().toString());
        } else {
            mJSONObject.remove("agentcode");
        }
        // mJSONObject lives across taps, so keys from an earlier attempt, such as the country,
        // stay in the next request; a cleared invitation code is taken out.
        updateFields(mJSONObject.toJSONString());
    }

    /**
     * Fills the form from server data. A sex other than 0 or 1 leaves the toggles and the sex
     * field as they were. The country shown is not put into mJSONObject, so only a country picked
     * through the event reaches the request. An empty server nickname does not clear text already
     * typed.
     */
    private void showUser(UserBean u) {
        if (u == null) {
            return;
        }
        mUserBean = u;
        if (mAvatar != null) {
            ImgLoader.displayAvatar(mContext, mUserBean.getAvatarThumb(), mAvatar);
        }
        if (u.getSex() == 1) {
            sex = 1;
            iv_male.setImageResource(R.mipmap.male_select);
            male.setTextColor(getResources().getColor(R.color.black_33,null));
            iv_female.setImageResource(R.mipmap.female_noselect);
            female.setTextColor(getResources().getColor(R.color.gray_7f,null));
        }
        if (u.getSex() == 0) {
            sex = 0;
            iv_male.setImageResource(R.mipmap.male_noselect);
            male.setTextColor(getResources().getColor(R.color.gray_7f,null));
            iv_female.setImageResource(R.mipmap.female_select);
            female.setTextColor(getResources().getColor(R.color.black_33,null));
        }

        if (area != null) {
            area.setText(u.getCountry());
        }

        if (nikeName != null) {
            if (!TextUtils.isEmpty(u.getUserNiceName())) {
                nikeName.setText(u.getUserNiceName());
            }
        }
    }

    private void updateFields(String json) {
        // The whole request body is logged at error level before sending.
        Log.e(getClass().getName(), "updateFields=========" + json);
        CommonHttpUtil.updateFields(json, new HttpCallback() {


            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Once the field update succeeds, the avatar upload runs alongside goMain() below.
                // Either path can call finish(), and the one that comes second finishes an
                // activity that is already finishing. A failed update shows its message and
                // keeps the screen open.
                if (code == 0 && info.length > 0) {
                    // The parsed object is discarded.
                    JSON.parseObject(info[0]);
                    // The upload is skipped when the picked file no longer exists on disk.
                    if (mUpDateAvatarFile != null && mUpDateAvatarFile.exists()) {
                        CommonHttpUtil.updateAvatar(mUpDateAvatarFile, new HttpCallback() {
                            @Override
                            public void onSuccess(int code, String msg, String[] info) {
                                if (code == 0 && info.length > 0) {
                                    // The new avatar URLs are copied into the cached user bean
                                    // from CommonAppConfig. finish() runs only when that bean
                                    // exists and the upload returned code 0 with info.
                                    UserBean u = CommonAppConfig.getInstance().getUserBean();
                                    if (u != null) {
                                        JSONObject obj = JSON.parseObject(info[0]);
                                        u.setAvatar(obj.getString("avatar"));
                                        u.setAvatarThumb(obj.getString("avatarThumb"));
                                        finish();
                                    }
                                }
                            }
                        });
                    }
                    org.json.JSONObject jsonObject = new org.json.JSONObject();
                    try {
                        jsonObject.put("platform", "android");
                        jsonObject.put("is_success", "1");
                    } catch (Exception e) {

                    }
                    AppLog.onEventV3("complete_Info", jsonObject);

                } else {
                    org.json.JSONObject jsonObject = new org.json.JSONObject();
                    try {
                        jsonObject.put("platform", "android");
                        jsonObject.put("is_success", "0");
                    } catch (Exception e) {

                    }
                    AppLog.onEventV3("complete_Info", jsonObject);
                    ToastUtil.show(msg);
                    // Returning here skips goMain(), so a failed update keeps the user on this
                    // screen to try again.
                    return;
                }
                goMain();
            }

            @Override
            public void onError() {
                // Errors get only the base handling, and the screen stays open.
                super.onError();
            }
        });
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Launches this screen with the uid and isReg extras that main() reads.
     */
    public static void start(Context context, String uid, boolean reg) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("isReg", reg);
        context.startActivity(intent);
    }
}
