package com.velverio.main.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.velverio.common.CommonAppConfig;
import com.velverio.common.activity.AbsActivity;
import com.velverio.main.R;

/**
 * Picks the city of the nearby videos: the located one or another typed in, returned as the
 * extra "toName".
 */
public class ChooseCityActivity extends AbsActivity {

    private EditText mCity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_city;
    }

    @Override
    protected void main() {
        mCity = findViewById(R.id.city);
        mCity.setText(CommonAppConfig.getInstance().getCity());
    }

    public void confirm(View v) {
        String city = mCity.getText().toString().trim();
        if (TextUtils.isEmpty(city)) {
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("toName", city));
        finish();
    }
}
