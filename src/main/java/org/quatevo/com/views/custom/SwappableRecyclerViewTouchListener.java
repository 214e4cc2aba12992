package org.quatevo.com.views.custom;

import android.view.MotionEvent;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe-to-dismiss for the rows of a RecyclerView (legacy lists and tasks screens). A row swiped
 * fully to the left or right is reported to the SwipeListener with its position; whether a row may
 * be swiped either way is asked per position. The dragging itself is done by an ItemTouchHelper
 * attached to the same RecyclerView, so this listener lets every touch through.
 */
public class SwappableRecyclerViewTouchListener implements RecyclerView.OnItemTouchListener {
    private final RecyclerView recyclerView;
    private final SwipeListener swipeListener;

    public SwappableRecyclerViewTouchListener(RecyclerView recyclerView, SwipeListener swipeListener) {
        this.recyclerView = recyclerView;
        this.swipeListener = swipeListener;
        new ItemTouchHelper(new SwipeCallback()).attachToRecyclerView(recyclerView);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private final class SwipeCallback extends ItemTouchHelper.SimpleCallback {
        SwipeCallback() {
            super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        }

        @Override
        public int getSwipeDirs(RecyclerView rv, RecyclerView.ViewHolder viewHolder) {
            int position = viewHolder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return 0;
            }
            int dirs = 0;
            if (swipeListener.canSwipeLeft(position)) dirs |= ItemTouchHelper.LEFT;
            if (swipeListener.canSwipeRight(position)) dirs |= ItemTouchHelper.RIGHT;
            return dirs;
        }

        @Override
        public boolean onMove(RecyclerView rv, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            int[] positions = {viewHolder.getAdapterPosition()};
            if (direction == ItemTouchHelper.LEFT) {
                swipeListener.onDismissedBySwipeLeft(recyclerView, positions);
            } else {
                swipeListener.onDismissedBySwipeRight(recyclerView, positions);
            }
        }
    }

    /**
     * Positions come as an array, highest first, as the callers remove rows by index.
     */
    public interface SwipeListener {
        boolean canSwipeLeft(int position);

        boolean canSwipeRight(int position);

        void onDismissedBySwipeLeft(RecyclerView recyclerView, int[] reverseSortedPositions);

        void onDismissedBySwipeRight(RecyclerView recyclerView, int[] reverseSortedPositions);
    }
}
