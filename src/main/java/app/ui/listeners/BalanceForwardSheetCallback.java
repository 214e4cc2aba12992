/*
 * Reacts to state changes of the balance forward bottom sheet by posting an ActiveEvent on the
 * default EventBus. Expanded (3) posts true and hidden (5) posts false. Collapsed (4) is not kept:
 * the sheet is sent on to hidden instead, so it never rests collapsed.
 */
package app.ui.listeners;

import android.view.View;

import app.event.ActiveEvent;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;
import org.quatevo.com.ui.views.finance.FinanceMainActivity;

public final class BalanceForwardSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final FinanceMainActivity activity;

    public BalanceForwardSheetCallback(FinanceMainActivity financeMainActivity) {
        this.activity = financeMainActivity;
    }

    @Override
    public final void onSlide(View view, float slideOffset) {
    }

    @Override
    public final void onStateChanged(View view, int state) {
        // Other states, such as dragging (1), settling (2) and half expanded (6), reach the empty
        // return and post nothing.
        if (state != 3) {
            if (state != 4) {
                if (state == 5) {
                    EventBus.getDefault().post(new ActiveEvent(false));
                    return;
                }
                return;
            } else {
                BottomSheetBehavior<View> bottomSheetBehavior = this.activity.balanceForwardBottomSheetBehaviour;
                if (bottomSheetBehavior == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("balanceForwardBottomSheetBehaviour");
                    throw null;
                }
                bottomSheetBehavior.setState(5);
                return;
            }
        }
        EventBus.getDefault().post(new ActiveEvent(true));
    }
}
