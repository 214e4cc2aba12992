/*
 * Runs the Play in-app review flow in two asynchronous steps: it asks a ReviewManager, built from
 * the given context, for a ReviewInfo, and only once that request succeeds launches the review
 * flow on the given activity with that ReviewInfo.
 */
package org.quatevo.com.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

public class AppReviewUtils {

    private static final String TAG = "AppReviewUtils";

    public static void startReviewRequestFlow(final Activity activity, final Context context) {
        final ReviewManager reviewManager = ReviewManagerFactory.create(context);
        Task<ReviewInfo> requestReview = reviewManager.requestReviewFlow();
        requestReview.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(Task<ReviewInfo> task) {
                // A failed request is dropped silently, so no review flow is launched and nothing
                // is logged.
                if (task.isSuccessful()) {
                    // we got the review instance Object
                    ReviewInfo reviewInfo = task.getResult();
                    // The launch needs both the activity and the ReviewInfo from the first task,
                    // and it reuses the manager captured from the outer method, so one instance
                    // serves both steps.
                    Task<Void> launchReview = reviewManager.launchReviewFlow(activity, reviewInfo);
                    launchReview.addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            //result is ignored for flow!
                            Log.e(TAG, "onComplete: Review completed");
                        }
                    });
                }
            }
        });
    }
}
