/*
 * Small UI text helpers that toggle a strike-through over a checkbox label, format an hour and
 * minute as 12-hour time with an AM/PM suffix, and trim a string's last character.
 */
package org.quatevo.com.utils;

import android.text.Spannable;
import android.text.style.StrikethroughSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TextUtils {

    public static void multiLineCheckboxStrikeThrough(CheckBox checkBox, String strText){

        // Setting the text as SPANNABLE makes getText return a Spannable, which the cast below
        // relies on. The span then covers the whole label.
        checkBox.setText(strText,TextView.BufferType.SPANNABLE);
        Spannable spannable = (Spannable) checkBox.getText();
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        spannable.setSpan(strikethroughSpan,0,strText.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    public static void undoMultiLineCheckboxStrikeThrough(CheckBox checkBox, String strText) {
        // Setting the text again builds a new buffer without the earlier spans, and that is what
        // clears the strike-through.
        checkBox.setText(strText,TextView.BufferType.SPANNABLE);
        StrikethroughSpan span = new StrikethroughSpan();
        Spannable spannable = (Spannable) checkBox.getText();
        spannable.removeSpan(span);
    }

    public static String formart_AM_PM_Time(int hour, int minute) {

        String time;

        // The "hh" pattern gives 12-hour, zero-padded hours, so hour 13 with minute 5 gives "01:05
        // PM" and hour 0 gives "12:00 AM".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm", Locale.getDefault());

        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.HOUR_OF_DAY,hour);
        calendar.set(Calendar.MINUTE,minute);

        time = simpleDateFormat.format(calendar.getTime()) + " " + getAm_Pm(calendar);

        return time;
    }

    public static String getAm_Pm(Calendar calendar) {
        String am_pm;
        // Calendar.AM_PM is 0 for AM and 1 for PM.
        int hour_of_day = calendar.get(Calendar.AM_PM);

        if (hour_of_day == 0){
            am_pm = "AM";
        }else {
            am_pm = "PM";
        }

        return am_pm;
    }

    public static String removeLastCharacter(String varString){

        try {
            // "abc" gives "ab". For an empty string the end index is -1, which is why the
            // exception is raised and caught. A null input throws NullPointerException, which is
            // not caught.
            varString = varString.substring(0, varString.length() - 1 );
        }
        catch(StringIndexOutOfBoundsException exception1){
            // empty string: returned unchanged
        }

        return varString;
    }
}
