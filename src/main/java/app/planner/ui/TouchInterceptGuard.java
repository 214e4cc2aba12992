/*
 * Behaves the same as ParentTouchGuard: on the first touch of each gesture in the RecyclerView it
 * asks the given view's parent not to intercept, and it never claims events for itself.
 */
package app.planner.ui;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class TouchInterceptGuard implements RecyclerView.OnItemTouchListener {
    /**
     * The parent is read at every ACTION_DOWN, so this view must be attached by then or getParent
     * returns null and the call fails.
     */
    public final View view;

    public TouchInterceptGuard(View view) {
        this.view = view;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnItemTouchListener
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(recyclerView, "rv");
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        // keep the parent from stealing the gesture once a touch starts
        if (motionEvent.getActionMasked() == 0) {
            this.view.getParent().requestDisallowInterceptTouchEvent(true);
        }
        // false keeps normal RecyclerView scrolling and item clicks, and this listener only
        // observes.
        return false;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnItemTouchListener
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(recyclerView, "rv");
        Intrinsics.checkNotNullParameter(motionEvent, "e");
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnItemTouchListener
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
