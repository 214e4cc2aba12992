/*
 * Follows the premium bottom sheet's state and reports its visibility over EventBus. Expanded
 * posts VisibilityEvent(true), hidden posts VisibilityEvent(false), and collapsed is turned into
 * hidden instead of being kept.
 */
package app.credit;

import android.view.View;

import app.event.VisibilityEvent;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

public final class GoPremiumSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final CreditFragment screen;


    public GoPremiumSheetCallback(final CreditFragment screen) {
        this.screen = screen;
    }


    @Override
    public void onSlide(View p0, float slideOffset) {}


    @Override
    public void onStateChanged(View v_2, final int newState) {
        // The numbers are BottomSheetBehavior states: 3 is expanded, 4 collapsed and 5 hidden. Any
        // other state, such as dragging or settling, posts nothing.
        if (newState != 3) {
            if (newState == 4) {
                BottomSheetBehavior goPremiumBottomSheetBehavior = screen.goPremiumBottomSheetBehavior;
                // The behaviour must be set on the CreditFragment before the sheet can collapse,
                // or an uninitialized-property exception is thrown.
                if (goPremiumBottomSheetBehavior == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("goPremiumBottomSheetBehavior");
                    throw null;
                }
                // Requesting the hidden state means the sheet never rests collapsed; the false
                // event is posted when state 5 is reported.
                goPremiumBottomSheetBehavior.setState(5);
                return;
            }
            if (newState != 5) {
                return;
            }
            EventBus.getDefault().post(new VisibilityEvent(false));
        } else {
            EventBus.getDefault().post(new VisibilityEvent(true));
        }
    }
}
