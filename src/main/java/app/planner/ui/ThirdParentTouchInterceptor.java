package app.planner.ui;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import o9.Intrinsics;

public final class ThirdParentTouchInterceptor implements RecyclerView.OnItemTouchListener {

    public final View view;

    @Override
    public final void a(RecyclerView rv, MotionEvent e) {
        Intrinsics.checkNotNullParameter(rv, "rv");
        Intrinsics.checkNotNullParameter(e, "e");
    }

    @Override
    public final void b() {
    }

    @Override
    public final boolean c(RecyclerView rv, MotionEvent e) {
        Intrinsics.checkNotNullParameter(rv, "rv");
        Intrinsics.checkNotNullParameter(e, "e");
        if (e.getActionMasked() == 0) {
            this.view.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }

    public ThirdParentTouchInterceptor(View view) {
        this.view = view;
    }

}
