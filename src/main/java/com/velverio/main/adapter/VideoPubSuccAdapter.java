/*
 * Shows the share types from MobBean.getVideoShareTypeList(MobShareUtil.TYPES), one row each with
 * its icon1 image and its name. A tap reports the bean and the holder's adapter position at that
 * moment to the listener, if one is set.
 */
package com.velverio.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velverio.common.interfaces.OnItemClickListener;
import com.velverio.common.mob.MobBean;
import com.velverio.common.mob.MobShareUtil;
import com.velverio.main.R;

import java.util.List;

/**
 * The share types of a published video, each as its icon and name.
 */
public class VideoPubSuccAdapter extends RecyclerView.Adapter<VideoPubSuccAdapter.Vh> {

    private final Context mContext;
    /**
     * The list is built once when the adapter is created and is never changed here, so the item
     * count stays fixed.
     */
    private final List<MobBean> mList = MobBean.getVideoShareTypeList(MobShareUtil.TYPES);
    private OnItemClickListener<MobBean> mOnItemClickListener;

    public VideoPubSuccAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener<MobBean> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(LayoutInflater.from(mContext).inflate(R.layout.item_share, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Vh vh, int position) {
        final MobBean bean = mList.get(position);
        vh.mIcon.setImageResource(bean.getIcon1());
        vh.mName.setText(bean.getName());
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // getAdapterPosition is read at tap time rather than at bind time;
                    // RecyclerView returns NO_POSITION (-1) if the row is being removed or its
                    // layout is pending.
                    mOnItemClickListener.onItemClick(bean, vh.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Static, so a holder does not keep a reference to the adapter; the listener lives in
     * onBindViewHolder instead.
     */
    static class Vh extends RecyclerView.ViewHolder {
        final ImageView mIcon;
        final TextView mName;

        Vh(View itemView) {
            super(itemView);
            mIcon = itemView.findViewById(R.id.icon);
            mName = itemView.findViewById(R.id.name);
        }
    }
}
