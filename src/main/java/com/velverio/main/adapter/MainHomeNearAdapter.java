/*
 * Binds VideoBean items from RefreshAdapter's mList into grid cells. Each cell loads its cover
 * through ImgLoader, sets the title and city, and passes a tap to mOnItemClickListener with the
 * bean and the position. setShowLocation changes a flag that is read at bind time and then rebinds
 * every cell, so the city line turns on or off across the whole list at once.
 */
package com.velverio.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velverio.common.adapter.RefreshAdapter;
import com.velverio.common.bean.VideoBean;
import com.velverio.common.glide.ImgLoader;
import com.velverio.main.R;

/**
 * The cells of a video grid: cover and title, and the city when the location is shown.
 */
public class MainHomeNearAdapter extends RefreshAdapter<VideoBean> {

    /**
     * False by default, so the city line stays hidden until setShowLocation(true) is called.
     */
    private boolean mShowLocation;

    public MainHomeNearAdapter(Context context) {
        super(context);
    }

    public void setShowLocation(boolean showLocation) {
        mShowLocation = showLocation;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_main_home_video, parent, false));
    }

    /**
     * The cast is sound because onCreateViewHolder only ever makes Vh holders.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Vh) holder).setData(mList.get(position), position);
    }

    private class Vh extends RecyclerView.ViewHolder {
        private final ImageView mCover;
        private final TextView mTitle;
        private final TextView mCity;

        Vh(View itemView) {
            super(itemView);
            mCover = itemView.findViewById(R.id.cover);
            mTitle = itemView.findViewById(R.id.title);
            mCity = itemView.findViewById(R.id.city);
        }

        void setData(final VideoBean bean, final int position) {
            ImgLoader.display(mContext, bean.getThumb(), mCover);
            mTitle.setText(bean.getTitle());
            // The city text is set even when it is hidden, so changing the flag needs nothing more
            // than a rebind.
            mCity.setText(bean.getCity());
            mCity.setVisibility(mShowLocation ? View.VISIBLE : View.GONE);
            // A new listener is made on each bind and captures that bind's bean and position; the
            // listener field is checked at tap time, so it may be set after the cells are bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(bean, position);
                    }
                }
            });
        }
    }
}
