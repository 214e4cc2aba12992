/*
 * Exchanges the profile and user avatar drawables on every animation repeat; an odd number of
 * repeats leaves them swapped, an even number restores them.
 */
package app.dashboard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public final class ProfileAvatarSwapRepeatListener extends AnimatorListenerAdapter {
    public final DashboardFragment fragment;

    public ProfileAvatarSwapRepeatListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationRepeat(@NonNull Animator animation) {
        // tempDrawable keeps the profile image, which is overwritten before the avatar view
        // receives it.
        Drawable tempDrawable = this.fragment.profileCircleImageView.getDrawable();

        this.fragment.profileCircleImageView
                .setImageDrawable(this.fragment.userAvatarCircleImageView.getDrawable());

        this.fragment.userAvatarCircleImageView
                .setImageDrawable(tempDrawable);
    }
}
