package app.auth;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.google.android.gms.tasks.TaskCompletionSource;
import org.quatevo.com.R;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public final class ViewAnimations {
    public static void fadeIn(View view, int i) {
        Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setInterpolator(new FastOutSlowInInterpolator());
        alphaAnimation.setDuration((long) i);
        // A view that is already visible is left alone, so a repeated call does not restart the
        // fade.
        if (view.getVisibility() != View.VISIBLE) {
            view.clearAnimation();
            alphaAnimation.reset();
            alphaAnimation.setStartTime(0);
            view.setVisibility(View.VISIBLE);
            view.startAnimation(alphaAnimation);
        }
    }

    // The returned result is completed once the view is gone
    public static TaskCompletionSource<Boolean> fadeOut(View view, int i) {
        Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setInterpolator(new FastOutSlowInInterpolator());
        alphaAnimation.setDuration((long) i);
        TaskCompletionSource<Boolean> bVar = new TaskCompletionSource<>();
        // An already gone view completes at once with no animation; an invisible one still fades
        // out and ends GONE.
        if (view.getVisibility() == View.GONE) {
            bVar.setResult(Boolean.TRUE);
        } else {
            view.clearAnimation();
            alphaAnimation.reset();
            alphaAnimation.setStartTime(0);
            alphaAnimation.setAnimationListener(new VisibilityAnimationListener(view, bVar));
            view.startAnimation(alphaAnimation);
        }
        return bVar;
    }

    public static String getResourceName(Context context, int i) {
        try {
            return context.getResources().getResourceEntryName(i);
        } catch (Exception unused) {
            // An id that does not resolve falls back to the entry name of default_icon.
            return context.getResources().getResourceEntryName(R.drawable.default_icon);
        }
    }

    @SuppressLint("DiscouragedApi")
    public static int getDrawableId(Context context, String str) {
        if (str == null) {
            return R.drawable.not_available;
        }
        try {
            // getIdentifier returns 0 for an unknown name rather than throwing, so callers can get
            // 0 here.
            return context.getResources().getIdentifier(str, "drawable", context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            return R.drawable.not_available;
        }
    }

    /**
     * str is the resource type and str2 the name; any type other than drawable falls back to a
     * color.
     */
    public static int getResourceId(Context context, String str, String str2) {
        try {
            return context.getResources().getIdentifier(str2, str, context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            return str.equals("drawable") ? R.drawable.empty : R.color.white;
        }
    }

    public static ObjectAnimator pulseAnimation(View view, int i) {
        ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("scaleX", 0.7f), PropertyValuesHolder.ofFloat("scaleY", 0.7f));
        ofPropertyValuesHolder.setDuration(300);
        // Single values animate from the current scale to 0.7; mode 2 plays each repeat in
        // reverse, so i repeats give i + 1 runs.
        ofPropertyValuesHolder.setRepeatMode(2);
        ofPropertyValuesHolder.setRepeatCount(i);
        ofPropertyValuesHolder.start();
        return ofPropertyValuesHolder;
    }

    public static void scaleAnimation(View view, long j, float f, float f2, int i) {
        ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("scaleX", f), PropertyValuesHolder.ofFloat("scaleY", f2));
        ofPropertyValuesHolder.setDuration(j);
        ofPropertyValuesHolder.setRepeatMode(2);
        ofPropertyValuesHolder.setRepeatCount(i);
        ofPropertyValuesHolder.start();
    }

    public static void bounceAnimation(View view, long j, boolean z) {
        ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("scaleX", 0.5f), PropertyValuesHolder.ofFloat("scaleY", 0.5f));
        ofPropertyValuesHolder.setDuration(j);
        ofPropertyValuesHolder.setRepeatMode(2);
        // -1 repeats forever; otherwise 5 repeats, six runs in all.
        ofPropertyValuesHolder.setRepeatCount(z ? -1 : 5);
        ofPropertyValuesHolder.start();
    }
}
