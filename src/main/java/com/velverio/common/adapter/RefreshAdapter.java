/*
 * Keeps the rows in mList: refreshData swaps in a new list and redraws all rows, while insertList
 * appends a further page and announces only the new range. A subclass creates and binds the rows,
 * using mInflater.
 */
package com.velverio.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.velverio.common.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter of a CommonRefreshView: a list that a refresh replaces and a further page extends.
 */
public abstract class RefreshAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mList = new ArrayList<>();
    protected OnItemClickListener<T> mOnItemClickListener;

    public RefreshAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public List<T> getList() {
        return mList;
    }

    public void refreshData(List<T> list) {
        // The caller's list itself becomes mList, not a copy, so a later insertList adds to the
        // caller's list.
        mList = list;
        notifyDataSetChanged();
    }

    public void insertList(List<T> list) {
        // For example, with 20 rows and a page of 10, start is 20 and rows 20 to 29 are announced
        // as inserted.
        int start = mList.size();
        mList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
