package app.notification;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe-to-dismiss for the rows of a RecyclerView, added with addOnItemTouchListener. A row
 * dragged sideways past half its width, or flung sideways, slides out and its adapter position is
 * handed to the callback: onItemsSwiped for a swipe to the left, onItemsDismissed for one to the
 * right. A shorter drag springs back.
 */
public final class SwipeTouchHelper implements RecyclerView.OnItemTouchListener {

    /**
     * Receives the positions of the rows swiped away, plus the start and end of each swipe.
     */
    public interface RecyclerSwipeCallback {
        void onItemsSwiped(RecyclerView recyclerView, int[] positions);

        void onItemsDismissed(RecyclerView recyclerView, int[] positions);

        void onSwipeStart();

        void onSwipeEnd();
    }

    private final RecyclerView recyclerView;
    private final RecyclerSwipeCallback callback;
    private final int slop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private final long animationTime;

    private float downX;
    private float downY;
    private boolean swiping;
    private int downPosition = RecyclerView.NO_POSITION;
    private View downView;
    private VelocityTracker velocityTracker;

    public SwipeTouchHelper(RecyclerView recyclerView, RecyclerSwipeCallback callback) {
        this.recyclerView = recyclerView;
        this.callback = callback;
        ViewConfiguration configuration = ViewConfiguration.get(recyclerView.getContext());
        this.slop = configuration.getScaledTouchSlop();
        this.minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 16;
        this.maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        this.animationTime = recyclerView.getContext().getResources()
                .getInteger(android.R.integer.config_shortAnimTime);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        return handleTouchEvent(e);
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        handleTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private boolean handleTouchEvent(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                downView = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (downView != null) {
                    downX = e.getRawX();
                    downY = e.getRawY();
                    downPosition = recyclerView.getChildAdapterPosition(downView);
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(e);
                }
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                if (velocityTracker == null || downView == null) {
                    return false;
                }
                velocityTracker.addMovement(e);
                float deltaX = e.getRawX() - downX;
                float deltaY = e.getRawY() - downY;
                if (!swiping && Math.abs(deltaX) > slop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
                    swiping = true;
                    recyclerView.requestDisallowInterceptTouchEvent(true);
                    callback.onSwipeStart();
                }
                if (swiping) {
                    downView.setTranslationX(deltaX);
                    downView.setAlpha(Math.max(0f, 1f - Math.abs(deltaX) / downView.getWidth()));
                    return true;
                }
                return false;
            }
            case MotionEvent.ACTION_UP: {
                if (velocityTracker == null) {
                    return false;
                }
                float deltaX = e.getRawX() - downX;
                velocityTracker.addMovement(e);
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                float absVelocityX = Math.abs(velocityX);
                float absVelocityY = Math.abs(velocityTracker.getYVelocity());
                boolean dismiss = false;
                boolean dismissRight = false;
                if (swiping && downView != null && Math.abs(deltaX) > downView.getWidth() / 2f) {
                    dismiss = true;
                    dismissRight = deltaX > 0;
                } else if (swiping && minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity
                        && absVelocityY < absVelocityX) {
                    // A fling counts only in the direction of the drag.
                    dismiss = (velocityX < 0) == (deltaX < 0);
                    dismissRight = velocityX > 0;
                }
                boolean wasSwiping = swiping;
                if (dismiss && downPosition != RecyclerView.NO_POSITION) {
                    dismissRow(downView, downPosition, dismissRight);
                } else if (downView != null) {
                    downView.animate().translationX(0).alpha(1).setDuration(animationTime).setListener(null);
                }
                reset();
                if (wasSwiping && !dismiss) {
                    callback.onSwipeEnd();
                }
                return wasSwiping;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (downView != null && swiping) {
                    downView.animate().translationX(0).alpha(1).setDuration(animationTime).setListener(null);
                    callback.onSwipeEnd();
                }
                reset();
                return false;
            }
            default:
                return false;
        }
    }

    private void dismissRow(final View view, final int position, final boolean toTheRight) {
        view.animate().translationX(toTheRight ? view.getWidth() : -view.getWidth()).alpha(0)
                .setDuration(animationTime).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // The recycled row view is put back before the adapter rebinds it.
                        view.setTranslationX(0);
                        view.setAlpha(1);
                        int[] positions = new int[]{position};
                        if (toTheRight) {
                            callback.onItemsDismissed(recyclerView, positions);
                        } else {
                            callback.onItemsSwiped(recyclerView, positions);
                        }
                        callback.onSwipeEnd();
                    }
                });
    }

    private void reset() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
        }
        velocityTracker = null;
        downView = null;
        downPosition = RecyclerView.NO_POSITION;
        swiping = false;
        downX = 0;
        downY = 0;
    }
}
