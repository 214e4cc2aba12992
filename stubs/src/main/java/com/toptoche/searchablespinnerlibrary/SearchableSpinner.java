/*
 * Stand-in for com.toptoche.searchablespinner (SearchableSpinner), which no reachable registry serves.
 * Only the members the app calls: a Spinner that also keeps the title and button text of its search dialog.
 */
package com.toptoche.searchablespinnerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class SearchableSpinner extends Spinner {
    private String title = "Select Item";
    private String positiveButton = "CLOSE";

    public SearchableSpinner(Context context) {
        super(context);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchableSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTitle(String strTitle) { title = strTitle; }
    public String getTitle() { return title; }
    public void setPositiveButton(String strPositiveButtonText) { positiveButton = strPositiveButtonText; }
    public String getPositiveButton() { return positiveButton; }
}
