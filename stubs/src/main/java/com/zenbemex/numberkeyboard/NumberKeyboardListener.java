/*
 * Stand-in for the number keyboard library (com.zenbemex.numberkeyboard), which no reachable registry serves.
 * Only the members the app calls: the listener of NumberKeyboard's keys.
 */
package com.zenbemex.numberkeyboard;

public interface NumberKeyboardListener {
    /** A digit key 0-9 was pressed. */
    void onNumberClicked(int number);

    /** The left auxiliary key (the decimal separator) was pressed. */
    void onLeftAuxButtonClicked();

    /** The right auxiliary key (delete) was pressed. */
    void onRightAuxButtonClicked();
}
