/*
 * Stops the given view's parent from intercepting a gesture that starts on the RecyclerView, while
 * leaving the gesture itself to the RecyclerView. It acts only on touch-down and never consumes an
 * event.
 */
package app.planner.ui;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class SecondParentTouchInterceptor implements RecyclerView.OnItemTouchListener {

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
        // 0 is MotionEvent.ACTION_DOWN. The disallow request lasts until the parent resets it at
        // the next gesture. The view must have a parent when this runs.
        if (e.getActionMasked() == 0) {
            this.view.getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Returning false keeps onTouchEvent here from ever being called.
        return false;
    }

    public SecondParentTouchInterceptor(View view) {
        this.view = view;
    }

}
