/*
 * On every touch-down over the RecyclerView, asks the given view's parent not to intercept the
 * gesture. It never intercepts anything itself, so scrolling and item clicks in the RecyclerView
 * proceed normally.
 */
package app.planner.ui;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ThirdParentTouchInterceptor implements RecyclerView.OnItemTouchListener {

    public final View view;

    @Override
    public final void onTouchEvent(RecyclerView rv, MotionEvent e) {
        Intrinsics.checkNotNullParameter(rv, "rv");
        Intrinsics.checkNotNullParameter(e, "e");
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        Intrinsics.checkNotNullParameter(rv, "rv");
        Intrinsics.checkNotNullParameter(e, "e");
        // 0 is MotionEvent.ACTION_DOWN; the request applies to that gesture only, as a ViewGroup
        // resets it when a new one begins. A detached view has no parent and would make this call
        // fail.
        if (e.getActionMasked() == 0) {
            this.view.getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Returning false leaves the gesture to the RecyclerView, so onTouchEvent here is never
        // invoked.
        return false;
    }

    public ThirdParentTouchInterceptor(View view) {
        this.view = view;
    }

}
