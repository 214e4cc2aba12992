package app.ui.listeners;

import android.view.View;

import app.event.ActiveEvent;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import o9.Intrinsics;
import org.quatevo.com.ui.views.finance.FinanceMainActivity;

public final class BalanceForwardSheetCallback extends BottomSheetBehavior.c_2 {
    public final FinanceMainActivity activity;

    public BalanceForwardSheetCallback(FinanceMainActivity financeMainActivity) {
        this.activity = financeMainActivity;
    }

    @Override
    public final void a(View view) {
    }

    /**
     * With Material's states, expanded (3) posts ActiveEvent(true) and hidden (5) posts
     * ActiveEvent(false). Collapsed (4) is turned into hidden, so the sheet does not stay
     * collapsed. Other states do nothing.
     */
    @Override
    public final void b(View view, int state) {
        if (state != 3) {
            if (state != 4) {
                if (state == 5) {
                    pg.b_2.b().e(new ActiveEvent(false));
                    return;
                }
                return;
            } else {
                BottomSheetBehavior<View> bottomSheetBehavior = this.activity.balanceForwardBottomSheetBehaviour;
                if (bottomSheetBehavior == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("balanceForwardBottomSheetBehaviour");
                    throw null;
                }
                bottomSheetBehavior.G(5);
                return;
            }
        }
        pg.b_2.b().e(new ActiveEvent(true));
    }
}
