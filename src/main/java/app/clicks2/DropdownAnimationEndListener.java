/*
 * Each time the current animation ends, refreshes the dropdown of the TopUpDialog it holds and
 * then starts that dialog's fade animator again.
 */
package app.clicks2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class DropdownAnimationEndListener extends AnimatorListenerAdapter {
    public final TopUpDialog dropdown;

    public DropdownAnimationEndListener(TopUpDialog dropdown) {
        this.dropdown = dropdown;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        TopUpDialog dropdown = this.dropdown;
        // The refresh comes before the restart, so the next fade runs on the updated dropdown.
        dropdown.refreshDropdown();
        dropdown.fadeAnimator.start();
    }
}
