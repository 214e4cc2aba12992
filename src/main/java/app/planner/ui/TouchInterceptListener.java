/*
 * Stops the parent of parentView from taking over a gesture that starts on the RecyclerView. At
 * the start of each touch it asks that parent not to intercept, and it never claims events itself.
 */
package app.planner.ui;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class TouchInterceptListener implements RecyclerView.OnItemTouchListener {
    public final View parentView;

    public TouchInterceptListener(View view) {
        this.parentView = view;
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(recyclerView, "rv");
        Intrinsics.checkNotNullParameter(motionEvent, "e");
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(recyclerView, "rv");
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        // Action 0 is MotionEvent.ACTION_DOWN, the first event of a gesture; the framework clears
        // the request again when the gesture ends, so it is made anew for each touch.
        if (motionEvent.getActionMasked() == 0) {
            this.parentView.getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Returning false leaves every event to the RecyclerView's normal handling, which is also
        // why onTouchEvent above is never fed events.
        return false;
    }
}
