/*
 * Lets the listener report soft input state and receive keyboard visibility and height changes.
 */
package com.velverio.common.interfaces;

public interface KeyBoardHeightChangeListener {
    boolean isSoftInputShowed();
    void onKeyBoardHeightChanged(int visible, int keyboardHeight);
}
