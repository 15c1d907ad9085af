/*
 * Lets the user pick one country or area entry from a list in the selected language, search it,
 * and return the chosen KeyValueBean to the caller. start launches the screen for a result, using
 * the type both as the "type" extra and as the request code. Type 0 loads country entries and type
 * 1 loads area entries, in simplified Chinese, English or Indonesian. Typing runs a search 500 ms
 * after the last edit; it filters mResource on an io thread and posts the matches to the adapter,
 * and clearing the field restores the full list. Tapping a row returns that bean under "keyvalue"
 * with RESULT_OK and finishes.
 */
package com.velverio.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.gyf.barlibrary.ImmersionBar;
import com.velverio.common.adapter.BaseSmartRecycleAdapter;
import com.velverio.common.adapter.KeyValueAdapter;
import com.velverio.common.bean.KeyValueBean;
import com.velverio.common.utils.LanguageManager;
import com.velverio.main.R;
import com.velverio.main.bean.CountryAreaChineseEnum;
import com.velverio.main.bean.CountryAreaEnglishEnum;
import com.velverio.main.bean.CountryAreaIndonesiaEnum;
import com.velverio.main.bean.CountryChineseEnum;
import com.velverio.main.bean.CountryEnglishEnum;
import com.velverio.main.bean.CountryIndonesiaEnum;
import com.velverio.video.activity.AbsVideoPlayActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class KeyValueListActivity extends AbsVideoPlayActivity {

    LinearLayout mTitleLl;
    EditText mSearchEt;
    TextView mCancelTv;
    RecyclerView mRecyclerView;
    private int keyvalueType;
    KeyValueAdapter mAdapter;
    /**
     * The full list for the current type and language; searches build new lists and never change
     * it.
     */
    private List<KeyValueBean> mResource;
    private Handler mHandler = new Handler();
    InputWatcher mWatcher = new InputWatcher();
    /**
     * The latest search, kept so that clearing the field or destroying the screen can drop a
     * result still on its way.
     */
    private Subscription mSearchSubscription;

    class InputWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each edit cancels the pending search and schedules a new one, so only a 500 ms pause
            // in typing runs a search.
            if (mSearchEt.getText().length() > 0) {
                mHandler.removeCallbacks(mDoSearchRunnable);
                mHandler.postDelayed(mDoSearchRunnable, 500);
            } else {
                // Clearing also unsubscribes the running search, so a late result cannot overwrite
                // the restored full list.
                mHandler.removeCallbacks(mDoSearchRunnable);
                if (mSearchSubscription != null) {
                    mSearchSubscription.unsubscribe();
                }
                mAdapter.setDataSource(mResource);
            }
        }
    }

    private Runnable mDoSearchRunnable = new Runnable() {

        @Override
        public void run() {
            // The text is read on the main thread and captured as final before filtering moves to
            // another thread.
            final String text = mSearchEt.getText().toString();
            mSearchSubscription = Observable.create(new Observable.OnSubscribe<List<KeyValueBean>>() {
                @Override
                public void call(Subscriber<? super List<KeyValueBean>> subscriber) {
                    List<KeyValueBean> tempList = new ArrayList<>();
                    if (text.length() > 0) {
                        String keyword = text;//搜索关键词

                        //首字母转大写
                        int languageFlag = LanguageManager.getInstance(KeyValueListActivity.this).getSelectLanguageFlag();
                        if (LanguageManager.ENGLISH_FLAG == languageFlag) {
                            // Only in English is the first character uppercased, e.g. "chi"
                            // becomes "Chi", because contains is case-sensitive.
                            keyword = keyword.substring(0, 1).toUpperCase() + keyword.substring(1, keyword.length());
                        }

                        for (int i = 0; mResource != null && i < mResource.size(); ++i) {
                            if (mResource.get(i).getName() != null && mResource.get(i).getName().contains(keyword)) {
                                tempList.add(mResource.get(i));
                            }
                        }
                        // Values are searched only when no name matched, with a leading "+" added
                        // when the keyword has none, e.g. "86" becomes "+86" and matches values
                        // containing "+86".
                        if (tempList.size() <= 0) {
                            if (!keyword.contains("+")) {
                                keyword = "+" + keyword;
                            }
                            for (int i = 0; mResource != null && i < mResource.size(); ++i) {

                                if (mResource.get(i).getValue() != null && mResource.get(i).getValue().contains(keyword)) {
                                    tempList.add(mResource.get(i));
                                }
                            }
                        }
                    }
                    // One list is always emitted, even an empty one, so a search with no match
                    // clears the rows on screen.
                    subscriber.onNext(tempList);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<KeyValueBean>>() {
                @Override
                public void call(List<KeyValueBean> list) {
                    mAdapter.setDataSource(list);
                }
            });
        }
    };

    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, KeyValueListActivity.class);
        intent.putExtra("type", type);
        // The type is also the request code, so the caller's onActivityResult can tell a country
        // pick from an area pick.
        activity.startActivityForResult(intent, type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_keyvalue_list;
    }

    @Override
    protected void main() {
        super.main();

        mTitleLl = (LinearLayout) findViewById(R.id.ll_title);
        mSearchEt = (EditText) findViewById(R.id.et_search);
        mCancelTv = (TextView) findViewById(R.id.tv_cancel);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_keyvalue);
        ImmersionBar.with(this).titleBar(mTitleLl).init();

        // The default is -1, and any type other than 0 or 1 leaves the list empty.
        keyvalueType = getIntent().getIntExtra("type", -1);


        mSearchEt.addTextChangedListener(mWatcher);

        initRecyclerView();
        setKeyValueList();

        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The watcher, the pending runnable and the running search are all stopped before
        // teardown, so none of them touches views afterwards.
        mSearchEt.removeTextChangedListener(mWatcher);
        mHandler.removeCallbacks(mDoSearchRunnable);
        if (mSearchSubscription != null) {
            mSearchSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void initRecyclerView() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new KeyValueAdapter(this);
        mAdapter.setOnItemClickListener(new BaseSmartRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // getData returns what the adapter shows now, so during a search the position
                // refers to the filtered list.
                sendResult(mAdapter.getData().get(position));
            }
        });

        mRecyclerView.setAdapter(mAdapter);
    }

    private void sendResult(KeyValueBean bean) {
        Intent intent = new Intent();
        intent.putExtra("keyvalue", bean);
        setResult(RESULT_OK, intent);
        finish();
    }


    private void setKeyValueList() {
        List<KeyValueBean> keyValueBeans = new ArrayList<>();


        int languageFlag = LanguageManager.getInstance(this).getSelectLanguageFlag();
        // A language other than the three handled here, or an unknown type, leaves keyValueBeans
        // empty.
        if (LanguageManager.SIMPLE_CHINESE_FLAG == languageFlag) {// 中文
            if (keyvalueType == 0) {
                for (CountryChineseEnum item : CountryChineseEnum.values()) {
                    keyValueBeans.add(new KeyValueBean(item.getName(), item.getValue()));
                }
            } else if (1 == keyvalueType) {
                for (CountryAreaChineseEnum item : CountryAreaChineseEnum.values()) {
                    keyValueBeans.add(new KeyValueBean(item.getName(), item.getValue()));
                }
            }
        } else if (LanguageManager.ENGLISH_FLAG == languageFlag) {// 英语
            if (keyvalueType == 0) {
                for (CountryEnglishEnum item : CountryEnglishEnum.values()) {
                    keyValueBeans.add(new KeyValueBean(item.getName(), item.getValue()));
                }
            } else if (1 == keyvalueType) {
                for (CountryAreaEnglishEnum item : CountryAreaEnglishEnum.values()) {
                    keyValueBeans.add(new KeyValueBean(item.getName(), item.getValue()));
                }
            }
        } else if (LanguageManager.INDONESIA_FLAG == languageFlag) {// 印尼语
            if (keyvalueType == 0) {
                for (CountryIndonesiaEnum item : CountryIndonesiaEnum.values()) {
                    keyValueBeans.add(new KeyValueBean(item.getName(), item.getValue()));
                }
            } else if (1 == keyvalueType) {
                for (CountryAreaIndonesiaEnum item : CountryAreaIndonesiaEnum.values()) {
                    keyValueBeans.add(new KeyValueBean(item.getName(), item.getValue()));
                }
            }
        }


        // Stored as the search source and shown right away as the unfiltered list.
        mResource = keyValueBeans;
        mAdapter.setDataSource(mResource);
    }

}
