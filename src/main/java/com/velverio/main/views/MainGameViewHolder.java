/*
 * Builds a trading-style screen with buy and sell buttons, a horizontal tab strip and a seek bar
 * whose value label tracks the thumb. init looks up the views and sets the label text. It then
 * posts the first label placement so that it runs after layout, when widths are known, and
 * installs a listener that moves the label on every progress change. The click handlers only
 * report the click to Tracker. TabAdapter renders the tab titles with the item_tab_title layout.
 */
package com.velverio.main.views;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velverio.main.R;
import com.velverio.main.utils.DimenUtil;

import java.util.ArrayList;
import java.util.List;

public class MainGameViewHolder extends AbsVideoMainViewHolder implements View.OnClickListener {
    RecyclerView recyclerView_tab;
    TabAdapter tabAdapter;
    List<String> tabTitles;
    Button btn_buy,btn_sell;
    ImageView iv_hotness;
    LinearLayout linear_trade;
    TextView tv_seek_value;
    SeekBar seek_bar;

    public MainGameViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_game;
    }

    @Override
    public void init() {
        recyclerView_tab = findViewById(R.id.recyclerView_tab);
        btn_buy = findViewById(R.id.btn_buy);
        btn_sell = findViewById(R.id.btn_sell);
        iv_hotness = findViewById(R.id.iv_hotness);
        linear_trade =  findViewById(R.id.linear_trade);
        tv_seek_value =  findViewById(R.id.tv_seek_value);
        seek_bar =  findViewById(R.id.seek_bar);
        tv_seek_value.setText(seek_bar.getProgress()+"");
        // Before layout getWidth returns 0, so placement is posted to run once the label and the
        // seek bar have been measured.
        tv_seek_value.post(new Runnable() {
            @Override
            public void run() {
                initSeekBar(seek_bar.getProgress(),seek_bar);
            }
        });
        updateSeekbar();
        linear_trade.setOnClickListener(this);
        iv_hotness.setOnClickListener(this);
        // Buy starts as the selected side.
        btn_buy.setSelected(true);


        if(tabTitles==null) tabTitles = new ArrayList<>();
        tabTitles.add("sss");
        tabTitles.add("sss");
        tabTitles.add("sss");
        // The adapter shows tabTitles, which init fills before this line.
        tabAdapter = new TabAdapter(R.layout.item_tab_title,tabTitles);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // Tabs scroll sideways.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView_tab.setLayoutManager(layoutManager);
        recyclerView_tab.setAdapter(tabAdapter);
    }

    private void updateSeekbar() {
        seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Moves the label for both user drags and programmatic changes, since fromUser is
                // not checked.
                initSeekBar(progress,seekBar);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Tracker.onStopTrackingTouch(seekBar);
            }
        });
    }

    /**
     * Centres the label over the thumb: x = left − labelWidth/2 + thumb + step × progress, where
     * step = (width − 2 × thumb) / max. For example, with left 0, width 630 px, thumb 15 px, max
     * 100 and a 40 px label, step is 6, and progress 50 puts x at 0 − 20 + 15 + 300 = 295.
     */
    private void initSeekBar(int progress,SeekBar seekBar){
        tv_seek_value.setText(String.valueOf(progress));
        float labelWidth =tv_seek_value.getWidth();
        float seekBarLeft = seekBar.getLeft();
        float maxProgress = Math.abs(seekBar.getMax());
        // The 15 dp thumb inset is converted to pixels to match getWidth and getLeft.
        float thumb = DimenUtil.dip2px(15.f,mContext);
        float average = (seekBar.getWidth()-thumb*2)/maxProgress;
        float currentProgress = progress;
        tv_seek_value.setX(seekBarLeft-labelWidth/2.f+thumb+average*currentProgress);
        Log.e("sdfs",seekBarLeft+"=thumb="+thumb+"average="+average+"currentProgress=="+currentProgress+"textWidth======="+labelWidth);

    }
    public class TabAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public TabAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {

        }
    }


    @Override
    public void onClick(View v) {
        // Only reports the click; no buy, sell or hotness action runs here.
        Tracker.onClick(v);
    }
}
