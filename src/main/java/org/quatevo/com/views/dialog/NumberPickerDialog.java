package org.quatevo.com.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.quatevo.com.R;
import org.quatevo.com.settings.PlannerPreference;
import app.clicks.ClickDispatcher;

/**
 * Dialog for picking an integer from minimum to max inclusive. Submit stores the value through
 * PlannerPreference.setReminderTimeMinutes and dismisses.
 */
public class NumberPickerDialog extends Dialog {

    public NumberPicker numberPicker;
    /**
     * Set only by the settings and chart callers; it gets the picked value instead of the
     * preference write.
     */
    public ValueSelectedListener listener;
    private Button submitButton;
    private TextView dialogTitleTextView;
    private int max;
    private int minimum;
    private int selection;

    /**
     * Leaves max, minimum and selection at 0, so the picker range is 0 to 0.
     */
    public NumberPickerDialog(Context context) {
        super(context);
    }

    public NumberPickerDialog(Context context, int maxValue, int minValue, int currentValue) {
        super(context);
        max = maxValue;
        minimum = minValue;
        selection = currentValue;
    }

    /**
     * pickerType 1 picks a year around currentValue (the finance chart), 2 picks the minutes a
     * reminder comes before its task (settings). The submit button hands the value to listener.
     */
    public NumberPickerDialog(Activity activity, int pickerType, int currentValue, ValueSelectedListener listener) {
        super(activity);
        this.listener = listener;
        selection = currentValue;
        if (pickerType == 1) {
            minimum = 2000;
            max = 2050;
        } else {
            minimum = 0;
            max = 60;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_number_picker_layout);

        // max must not be negative, or this allocation throws NegativeArraySizeException.
        Integer[] possibleMinutes = new Integer[max];
        for (int i = 0; i < max; i++) {
            possibleMinutes[i] = i;
        }

        dialogTitleTextView = (TextView) findViewById(R.id.number_picker_dialog_title_text_view);
        numberPicker = (NumberPicker) findViewById(R.id.number_picker_dialog_picker);
        submitButton = (Button) findViewById(R.id.submit_minutes_button);

        numberPicker.setMaxValue(max);
        numberPicker.setMinValue(minimum);
        numberPicker.setValue(selection);
        if (listener != null) {
            submitButton.setOnClickListener(new ClickDispatcher(this, 3));
        } else submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling skips this assignment, so getSelection keeps returning the
                // constructor's currentValue.
                selection = numberPicker.getValue();
                PlannerPreference.setReminderTimeMinutes(getContext(), selection);
                dismiss();
            }
        });

        setCancelable(true);
    }

    public int getSelection() {
        return selection;
    }

    /** Receives the value picked when the submit button is tapped. */
    public interface ValueSelectedListener {
        void onValueSelected(int value);
    }

    /** The settings caller's name for it: the minutes before a reminder. */
    public interface OnNumberSetListener extends ValueSelectedListener {
        void onNumberSet(int value);

        @Override
        default void onValueSelected(int value) {
            onNumberSet(value);
        }
    }

    /** The finance chart's name for it: the year to show. */
    public interface OnYearSelectedListener extends ValueSelectedListener {
        void onYearSelected(int year);

        @Override
        default void onValueSelected(int value) {
            onYearSelected(value);
        }
    }
}
