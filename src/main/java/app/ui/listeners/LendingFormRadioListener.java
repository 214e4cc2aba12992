/*
 * Shows the interest-rate input on the lending form only while the apply-interest radio button is
 * checked. Any other choice in the group hides it.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.RadioGroup;

import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.R;
import org.quatevo.com.ui.views.finance.LendingFormActivity;

public final class LendingFormRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final LendingFormActivity activity;

    public LendingFormRadioListener(LendingFormActivity lendingFormActivity) {
        this.activity = lendingFormActivity;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        int i2 = LendingFormActivity.defaultFlags;
        LendingFormActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Any other checked id takes the hiding path below, including -1 when the group has no
        // selection.
        if (radioGroup.getCheckedRadioButtonId() == R.id.apply_interest_radio_button) {
            // A null creditInterestRateHolder throws on both paths, with the message naming
            // interestRateHolder.
            View view = activity.creditInterestRateHolder;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("interestRateHolder");
                throw null;
            }
        }
        View view2 = activity.creditInterestRateHolder;
        if (view2 != null) {
            // GONE also releases the field's layout space, unlike INVISIBLE.
            view2.setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("interestRateHolder");
            throw null;
        }
    }
}
