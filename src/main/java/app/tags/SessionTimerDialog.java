/*
 * Dialog with three NumberPickers for hours, minutes and seconds, preset from a DurationParts
 * given at construction. onCreate inflates the layout and sets the ranges: 0 to 100 for hours and
 * 0 to 59 for minutes and seconds. It then sets the starting values and hands the submit button's
 * click to a separate listener object built with this dialog and an integer code. TimeSetListener
 * is the callback type for an hours, minutes and seconds triple.
 */
package app.tags;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import androidx.fragment.app.FragmentActivity;

import model2.DurationParts;
import org.quatevo.com.R;

import kotlin.jvm.internal.Intrinsics;

public final class SessionTimerDialog extends Dialog {

    public static final int defaultValue = 0;


    /**
     * The picker fields are null until onCreate finds them in the layout.
     */
    public NumberPicker hourNumberPicker;

    public NumberPicker minuteNumberPicker;

    /**
     * Receiver of the chosen time, stored as given without a null check.
     */
    public final TimeSetListener listener;

    public View submitButton;

    public NumberPicker secondsNumberPicker;

    /**
     * Starting values copied once from DurationParts as plain ints, so later changes to that
     * object do not reach the dialog.
     */
    public final int initialHours;

    public final int initialMinutes;

    public final int initialSeconds;



    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_session_timer);
        View viewFindViewById = findViewById(R.id.extended_time_picker_hour_number_picker);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(R.id.extend…icker_hour_number_picker)");
        this.hourNumberPicker = (NumberPicker) viewFindViewById;
        View viewFindViewById2 = findViewById(R.id.extended_time_picker_minutes_number_picker);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(R.id.extend…er_minutes_number_picker)");
        this.minuteNumberPicker = (NumberPicker) viewFindViewById2;
        View viewFindViewById3 = findViewById(R.id.extended_time_picker_seconds_number_picker);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(R.id.extend…er_seconds_number_picker)");
        this.secondsNumberPicker = (NumberPicker) viewFindViewById3;
        View viewFindViewById4 = findViewById(R.id.submit_minutes_button);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "findViewById(R.id.submit_minutes_button)");
        this.submitButton = viewFindViewById4;
        NumberPicker numberPicker = this.hourNumberPicker;
        if (numberPicker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hourNumberPicker");
            throw null;
        }
        // Hours span 0 to 100, which is 101 positions. A starting value above 100 cannot be shown
        // as it is.
        numberPicker.setMinValue(defaultValue);
        NumberPicker numberPicker2 = this.hourNumberPicker;
        if (numberPicker2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hourNumberPicker");
            throw null;
        }
        numberPicker2.setMaxValue(100);
        NumberPicker numberPicker3 = this.minuteNumberPicker;
        if (numberPicker3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("minuteNumberPicker");
            throw null;
        }
        // Minutes and seconds use 0 to 59. To appear unchanged, 90 seconds must reach the dialog
        // as 1 minute and 30 seconds.
        numberPicker3.setMaxValue(59);
        NumberPicker numberPicker4 = this.minuteNumberPicker;
        if (numberPicker4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("minuteNumberPicker");
            throw null;
        }
        numberPicker4.setMinValue(defaultValue);
        NumberPicker numberPicker5 = this.secondsNumberPicker;
        if (numberPicker5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("secondsNumberPicker");
            throw null;
        }
        numberPicker5.setMaxValue(59);
        NumberPicker numberPicker6 = this.secondsNumberPicker;
        if (numberPicker6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("secondsNumberPicker");
            throw null;
        }
        numberPicker6.setMinValue(defaultValue);
        NumberPicker numberPicker7 = this.hourNumberPicker;
        if (numberPicker7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hourNumberPicker");
            throw null;
        }
        // Values are set only after every range is in place. Setting them first would test them
        // against the pickers' earlier ranges instead of the ones above.
        numberPicker7.setValue(this.initialHours);
        NumberPicker numberPicker8 = this.minuteNumberPicker;
        if (numberPicker8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("minuteNumberPicker");
            throw null;
        }
        numberPicker8.setValue(this.initialMinutes);
        NumberPicker numberPicker9 = this.secondsNumberPicker;
        if (numberPicker9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("secondsNumberPicker");
            throw null;
        }
        numberPicker9.setValue(this.initialSeconds);
        NumberPicker numberPicker10 = this.hourNumberPicker;
        if (numberPicker10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hourNumberPicker");
            throw null;
        }
        // setSelected changes only each view's selected state, not its value.
        numberPicker10.setSelected(true);
        NumberPicker numberPicker11 = this.minuteNumberPicker;
        if (numberPicker11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("minuteNumberPicker");
            throw null;
        }
        numberPicker11.setSelected(true);
        NumberPicker numberPicker12 = this.secondsNumberPicker;
        if (numberPicker12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("secondsNumberPicker");
            throw null;
        }
        numberPicker12.setSelected(true);
        View view = this.submitButton;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("submitButton");
            throw null;
        }
        view.setOnClickListener(new com.akexorcist.roundcornerprogressbar.ClickRouter(this, 3));
        // Cancelable, so pressing back can close the dialog without the submit click running.
        setCancelable(true);
    }

    /**
     * durationParts is read immediately, so a null value throws here. The activity becomes both
     * the context and the owner activity.
     */
    public SessionTimerDialog(FragmentActivity activity, DurationParts durationParts, TimeSetListener sessionDurationListener) {
        super(activity);
        setOwnerActivity(activity);
        this.listener = sessionDurationListener;
        this.initialHours = durationParts.hours;
        this.initialMinutes = durationParts.minutes;
        this.initialSeconds = durationParts.seconds;
    }

    /**
     * Callback for a picked duration, given as separate hours, minutes and seconds.
     */
    public interface TimeSetListener {
        void onTimeSet(int hours, int minutes, int seconds);
    }
}
