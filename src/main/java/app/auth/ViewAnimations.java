/*
 * Helpers for view animations and for resource lookups by name. fadeIn and fadeOut run alpha
 * animations with a fast-out-slow-in curve and change visibility. fadeOut returns a
 * TaskCompletionSource that VisibilityAnimationListener completes once the view is gone. The scale
 * helpers start property animators on scaleX and scaleY that play back and forth. The lookup
 * helpers turn ids into names and names into ids, each with a fallback resource when the lookup
 * throws.
 */
package app.auth;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.google.android.gms.tasks.TaskCompletionSource;
import org.quatevo.com.R;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public final class ViewAnimations {
    public static void fadeIn(View view, int duration) {
        Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setInterpolator(new FastOutSlowInInterpolator());
        alphaAnimation.setDuration((long) duration);
        // A view that is already visible gets no animation and no change, so calling this twice
        // does not restart the fade.
        if (view.getVisibility() != View.VISIBLE) {
            view.clearAnimation();
            alphaAnimation.reset();
            alphaAnimation.setStartTime(0);
            view.setVisibility(View.VISIBLE);
            view.startAnimation(alphaAnimation);
        }
    }

    // The returned result is completed once the view is gone
    public static TaskCompletionSource<Boolean> fadeOut(View view, int duration) {
        Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setInterpolator(new FastOutSlowInInterpolator());
        alphaAnimation.setDuration((long) duration);
        TaskCompletionSource<Boolean> result = new TaskCompletionSource<>();
        // A view that is already gone completes the result at once without animating. An invisible
        // view still runs the fade and then becomes gone.
        if (view.getVisibility() == View.GONE) {
            result.setResult(Boolean.TRUE);
        } else {
            view.clearAnimation();
            alphaAnimation.reset();
            alphaAnimation.setStartTime(0);
            // The listener sets the view to gone and completes the result only when the fade ends,
            // so the view keeps its place in the layout until then.
            alphaAnimation.setAnimationListener(new VisibilityAnimationListener(view, result));
            view.startAnimation(alphaAnimation);
        }
        return result;
    }

    public static String getResourceName(Context context, int resId) {
        try {
            // getResourceEntryName throws Resources.NotFoundException for an id it cannot find;
            // the entry name of default_icon is then returned instead.
            return context.getResources().getResourceEntryName(resId);
        } catch (Exception unused) {
            return context.getResources().getResourceEntryName(R.drawable.default_icon);
        }
    }

    @SuppressLint("DiscouragedApi")
    public static int getDrawableId(Context context, String name) {
        // Only a null name yields not_available here. getIdentifier returns 0 for a name it cannot
        // find rather than throwing, so an unknown name gives 0.
        if (name == null) {
            return R.drawable.not_available;
        }
        try {
            return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            return R.drawable.not_available;
        }
    }

    /**
     * type is the resource type and name the entry name; any type other than drawable falls back to a
     * color.
     */
    public static int getResourceId(Context context, String type, String name) {
        try {
            // As in getDrawableId, an unknown name gives 0 rather than reaching the catch.
            return context.getResources().getIdentifier(name, type, context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            return type.equals("drawable") ? R.drawable.empty : R.color.white;
        }
    }

    public static ObjectAnimator pulseAnimation(View view, int repeatCount) {
        // Returned after starting, so a caller can cancel it. With repeatCount 2 the view shrinks,
        // grows back and shrinks again, ending at 0.7.
        ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("scaleX", 0.7f), PropertyValuesHolder.ofFloat("scaleY", 0.7f));
        ofPropertyValuesHolder.setDuration(300);
        // Single values animate from the current scale to 0.7; REVERSE plays each repeat in
        // reverse, so repeatCount repeats give repeatCount + 1 runs.
        ofPropertyValuesHolder.setRepeatMode(ValueAnimator.REVERSE);
        ofPropertyValuesHolder.setRepeatCount(repeatCount);
        ofPropertyValuesHolder.start();
        return ofPropertyValuesHolder;
    }

    public static void scaleAnimation(View view, long duration, float scaleX, float scaleY, int repeatCount) {
        // Plays back and forth like pulseAnimation, but with caller-chosen targets and length.
        // Nothing is returned, so this call gives no handle to the running animator. INFINITE as
        // repeatCount keeps it running.
        ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("scaleX", scaleX), PropertyValuesHolder.ofFloat("scaleY", scaleY));
        ofPropertyValuesHolder.setDuration(duration);
        ofPropertyValuesHolder.setRepeatMode(ValueAnimator.REVERSE);
        ofPropertyValuesHolder.setRepeatCount(repeatCount);
        ofPropertyValuesHolder.start();
    }

    public static void bounceAnimation(View view, long duration, boolean forever) {
        // Shrinks toward half size and grows back on each reversed run.
        ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("scaleX", 0.5f), PropertyValuesHolder.ofFloat("scaleY", 0.5f));
        ofPropertyValuesHolder.setDuration(duration);
        ofPropertyValuesHolder.setRepeatMode(ValueAnimator.REVERSE);
        // INFINITE repeats forever; otherwise 5 repeats, six runs in all.
        ofPropertyValuesHolder.setRepeatCount(forever ? ValueAnimator.INFINITE : 5);
        ofPropertyValuesHolder.start();
    }
}
