package app.credit;

import android.view.View;

import app.event.VisibilityEvent;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import o9.Intrinsics;

public final class GoPremiumSheetCallback extends BottomSheetBehavior.c_2 {

    public final CreditFragment screen;


    public GoPremiumSheetCallback(final CreditFragment screen) {
        this.screen = screen;
    }


    @Override
    public void a(View p0) {}


    /**
     * State 3 issues VisibilityEvent(true) and state 5 VisibilityEvent(false); state 4 only
     * requests state 5 and issues nothing itself; other states are ignored.
     */
    @Override
    public void b(View v_2, final int newState) {
        if (newState != 3) {
            if (newState == 4) {
                BottomSheetBehavior goPremiumBottomSheetBehavior = screen.goPremiumBottomSheetBehavior;
                if (goPremiumBottomSheetBehavior == null) {
                    Intrinsics.k("goPremiumBottomSheetBehavior");
                    throw null;
                }
                goPremiumBottomSheetBehavior.G(5);
                return;
            }
            if (newState != 5) {
                return;
            }
            pg.b_2.b().e(new VisibilityEvent(false));
        } else {
            pg.b_2.b().e(new VisibilityEvent(true));
        }
    }
}
