/*
 * Listens for the end of an animation, then sets the view to gone and completes a
 * TaskCompletionSource with true. Code waiting on the fade-out therefore runs only after the view
 * has left the layout.
 */
package app.auth;

import android.view.View;
import android.view.animation.Animation;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class VisibilityAnimationListener implements Animation.AnimationListener {
    public final View view;
    public final int visibility;
    public final TaskCompletionSource<Boolean> cont;

    public VisibilityAnimationListener(View view, TaskCompletionSource<Boolean> completion) {
        this.view = view;
        // Always GONE, so the view drops out of layout.
        this.visibility = View.GONE;
        this.cont = completion;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.view.setVisibility(this.visibility);
        // setResult throws IllegalStateException if the result is already set, so this listener
        // must see only one animation end.
        this.cont.setResult(Boolean.TRUE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
