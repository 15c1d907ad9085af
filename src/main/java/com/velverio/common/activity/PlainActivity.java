package com.velverio.common.activity;

import com.velverio.common.R;

/**
 * A screen that the app opens but whose content is not part of this app yet: it shows its title,
 * the label of its manifest entry, and a way back.
 */
public abstract class PlainActivity extends AbsActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain;
    }

    @Override
    protected void main() {
        setTitle(getTitle().toString());
    }
}
