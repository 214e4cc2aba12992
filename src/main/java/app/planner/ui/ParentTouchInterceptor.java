/*
 * Keeps a parent view from taking over touch gestures that begin on a RecyclerView. On each
 * touch-down it asks the given view's parent to stop intercepting. It never claims the gesture
 * itself, so the RecyclerView handles scrolling and clicks as usual.
 */
package app.planner.ui;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ParentTouchInterceptor implements RecyclerView.OnItemTouchListener {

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
        // 0 is MotionEvent.ACTION_DOWN. The request holds for the rest of that gesture, because a
        // ViewGroup clears it when the next gesture starts. The view must be attached, or
        // getParent() returns null.
        if (e.getActionMasked() == 0) {
            this.view.getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Because this always returns false, RecyclerView never routes events to onTouchEvent
        // here.
        return false;
    }

    public ParentTouchInterceptor(View view) {
        this.view = view;
    }

}
