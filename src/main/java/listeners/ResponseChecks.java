package listeners;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

/**
 * End of the in-app review flow (InAppReviewLauncher). Play tells nothing about whether the user
 * reviewed, so the app carries on the same either way.
 */
public final class ResponseChecks implements OnCompleteListener<Void> {
    @Override
    public void onComplete(Task<Void> task) {
    }
}
