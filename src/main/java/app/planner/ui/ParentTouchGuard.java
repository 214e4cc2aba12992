/*
 * Stops the parent of a given view from intercepting a gesture that starts in a RecyclerView,
 * while leaving every event to the RecyclerView itself.
 */
package app.planner.ui;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ParentTouchGuard implements RecyclerView.OnItemTouchListener {
    /**
     * Must have a parent when a touch arrives, because getParent is dereferenced without a check.
     */
    public final View view;

    public ParentTouchGuard(View view) {
        this.view = view;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnItemTouchListener
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(recyclerView, "rv");
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        // keep the parent from stealing the gesture once a touch starts
        if (motionEvent.getActionMasked() == 0) {
            // 0 is MotionEvent.ACTION_DOWN. The request lasts only for this gesture, because
            // ViewGroup clears the flag when the next gesture starts.
            this.view.getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Returning false means the RecyclerView never routes events to onTouchEvent, which is why
        // that method is empty.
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
