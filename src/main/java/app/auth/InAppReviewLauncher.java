package app.auth;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

/**
 * Listener for the review-info request; when task.isSuccessful() is false no dialog is shown and nothing else
 * happens.
 */
public final class InAppReviewLauncher implements OnCompleteListener<ReviewInfo> {
    public final ReviewManager reviewManager;
    public final Activity activity;

    public InAppReviewLauncher(ReviewManager reviewManager, Activity activity) {
        this.reviewManager = reviewManager;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        ReviewManager reviewManager = this.reviewManager;
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = task.getResult();
            Activity activity = this.activity;
            // Shows the review dialog, whose result completes the task
            Task<Void> completed = reviewManager.launchReviewFlow(activity, reviewInfo);
            completed.addOnCompleteListener(new listeners.ResponseChecks());
        }
    }
}
