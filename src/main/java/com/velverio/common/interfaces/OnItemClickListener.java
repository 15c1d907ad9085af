/*
 * Generic click callback carrying the clicked item and its adapter position.
 */
package com.velverio.common.interfaces;

public interface OnItemClickListener<T> {
    void onItemClick(T t, int position);
}
