/*
 * Swaps the drawables of the profile and user avatar image views each time the animation repeats,
 * so the two pictures trade places on every cycle.
 */
package app.dashboard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public final class ProfileAvatarSwapListener extends AnimatorListenerAdapter {
    public final DashboardFragment fragment;

    public ProfileAvatarSwapListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationRepeat(@NonNull Animator animation) {
        // The profile drawable is held first because the next call replaces it.
        Drawable tempDrawable = this.fragment.profileCircleImageView.getDrawable();

        this.fragment.profileCircleImageView
                .setImageDrawable(this.fragment.userAvatarCircleImageView.getDrawable());

        this.fragment.userAvatarCircleImageView
                .setImageDrawable(tempDrawable);
    }
}
