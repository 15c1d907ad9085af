/*
 * Shows a searchable list of countries downloaded from the server and returns the tapped one
 * through the event bus. main binds the views, attaches an adapter to the empty infoList, and
 * starts the download. A successful response replaces infoList and the adapter's data. Each change
 * to the search text filters infoList into the reused searchList and swaps that into the adapter.
 * A tap posts the row's CountryInfo as GET_COUNTRY_NAME and closes the screen.
 */
package com.velverio.main.views.account;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velverio.common.activity.AbsActivity;
import com.velverio.common.http.CommonHttpUtil;
import com.velverio.common.http.HttpCallback;
import com.velverio.main.R;
import com.velverio.main.bean.CountryInfo;
import com.velverio.main.bean.EventMessage;
import com.velverio.main.constant.EventCode;
import com.velverio.main.utils.EventBusUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Country picker. The chosen country is sent back as event GET_COUNTRY_NAME carrying its CountryInfo, not as
 * an activity result.
 */
public class CountryListActivity extends AbsActivity implements BaseQuickAdapter.OnItemClickListener, TextWatcher {
    RecyclerView recyclerView;
    EditText edt_search;
    ListAdapter listAdapter;
    /**
     * Full country list. It is replaced by a new list object when the download succeeds, so the
     * adapter has to be given the new reference.
     */
    List<CountryInfo> infoList;
    /**
     * Reused buffer for filter results. It is cleared and refilled on each non-empty query.
     */
    List<CountryInfo> searchList;

    public static void forward(Context context) {
        Intent intent = new Intent(context, CountryListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_country_list;
    }

    @Override
    protected void main() {
        super.main();
        setAndroidNativeLightStatusBar(this, true);
        recyclerView = findViewById(R.id.recyclerView_list);
        edt_search = findViewById(R.id.edt_search);
        // Each list is created only if it is still null, so an existing list is kept.
        if (null == infoList) {
            infoList = new ArrayList<>();
        }
        if (null == searchList) {
            searchList = new ArrayList<>();
        }
        edt_search.addTextChangedListener(this);
        // The adapter starts on the empty infoList. Rows appear only after getCountryList hands it
        // the parsed list.
        listAdapter = new ListAdapter(R.layout.item_country_list, infoList);
        recyclerView.setLayoutManager(new LinearLayoutManager(CountryListActivity.this));
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(this);
        getCountryList();
    }


    private void getCountryList() {
        CommonHttpUtil.getCountryList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                Log.e(getClass().getName(), "==================info[0]=-==" + info[0]);
                // Only code 0 with a non-empty first element is parsed. Any other response leaves
                // the list empty, and the user gets no message.
                if (code == 0 && info[0].length() > 0) {
                    // The anonymous TypeToken subclass keeps the generic type List<CountryInfo>,
                    // so Gson builds CountryInfo elements.
                    Type type = new TypeToken<List<CountryInfo>>() {
                    }.getType();
                    infoList = new Gson().fromJson(info[0], type);
                    listAdapter.setNewData(infoList);
                }
            }
        });
    }

    public void cancel(View view) {
        onBackPressed();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getData returns whatever list is currently shown, either the full list or the filtered
        // one, so the position maps to the row the user tapped.
        CountryInfo country = (CountryInfo) adapter.getData().get(position);
        EventBusUtils.post(new EventMessage(EventCode.GET_COUNTRY_NAME, country));
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        getSearchList();
    }

    private void getSearchList() {
        // Nothing is filtered until the download has filled infoList.
        if (null == infoList) return;
        if (infoList.size() <= 0) return;
        if (null == searchList) return;
        // An empty query restores the full list instead of filtering.
        if (TextUtils.isEmpty(edt_search.getText())) {
            listAdapter.setNewData(null);
            listAdapter.setNewData(infoList);
            return;
        }
        // The buffer is cleared so results from the previous keystroke do not build up.
        searchList.clear();
        for (int i = 0; i < infoList.size(); i++) {
            // This is a case-insensitive substring match against the local name, the country_us
            // name and the phone code. For example, typing "44" keeps every entry whose phone code
            // contains 44.
            if (infoList.get(i).getCountry().toLowerCase().contains(edt_search.getText().toString().toLowerCase()) ||
                    infoList.get(i).getCountry_us().toLowerCase().contains(edt_search.getText().toString().toLowerCase()) ||
                    infoList.get(i).getPhone_code().toLowerCase().contains(edt_search.getText().toString().toLowerCase())) {
                searchList.add(infoList.get(i));
            }
        }
        listAdapter.setNewData(null);
        listAdapter.setNewData(searchList);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private class ListAdapter extends BaseQuickAdapter<CountryInfo, BaseViewHolder> {


        public ListAdapter(int layoutResId, @Nullable List<CountryInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CountryInfo item) {
            // Each row shows the country name and the phone code with a plus sign, so phone code
            // "44" is shown as "+44".
            helper.setText(R.id.tv_name, item.getCountry()).setText(R.id.tv_arear, "+" + item.getPhone_code());
        }
    }
}
