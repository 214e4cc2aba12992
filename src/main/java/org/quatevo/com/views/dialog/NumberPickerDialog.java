package org.quatevo.com.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.quatevo.com.R;
import org.quatevo.com.settings.PlannerPreference;

/**
 * Dialog for picking an integer from minimum to max inclusive. Submit stores the value through
 * PlannerPreference.setReminderTimeMinutes and dismisses.
 */
public class NumberPickerDialog extends Dialog {

    private NumberPicker numberPicker;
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
        submitButton.setOnClickListener(new View.OnClickListener() {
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
}
