/*
 * Stand-in for the number keyboard library (com.zenbemex.numberkeyboard), which no reachable registry serves.
 * Only the members the app calls: a 4 x 3 grid of keys (1-9, decimal point, 0, delete) that reports to its listener.
 */
package com.zenbemex.numberkeyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

public class NumberKeyboard extends LinearLayout {
    private NumberKeyboardListener listener;

    public NumberKeyboard(Context context) {
        super(context);
        inflateKeys();
    }

    public NumberKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateKeys();
    }

    public NumberKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateKeys();
    }

    private void inflateKeys() {
        setOrientation(VERTICAL);
        String[][] rows = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {".", "0", "\u232b"}};
        for (String[] row : rows) {
            LinearLayout line = new LinearLayout(getContext());
            line.setOrientation(HORIZONTAL);
            for (String label : row) {
                Button key = new Button(getContext());
                key.setText(label);
                key.setGravity(Gravity.CENTER);
                key.setOnClickListener(v -> onKey(label));
                line.addView(key, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void onKey(String label) {
        if (listener == null) {
            return;
        }
        if (".".equals(label)) {
            listener.onLeftAuxButtonClicked();
        } else if ("\u232b".equals(label)) {
            listener.onRightAuxButtonClicked();
        } else {
            listener.onNumberClicked(Integer.parseInt(label));
        }
    }

    public void setListener(NumberKeyboardListener listener) {
        this.listener = listener;
    }

    public void removeListener() {
        listener = null;
    }
}
