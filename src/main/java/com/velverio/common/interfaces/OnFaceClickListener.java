/*
 * Receives face-click text with the view id, and a separate delete-click event.
 */
package com.velverio.common.interfaces;

public interface OnFaceClickListener {
    void onFaceClick(String text, int viewId);

    void onFaceDeleteClick();
}
