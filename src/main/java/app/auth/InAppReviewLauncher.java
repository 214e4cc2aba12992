package app.auth;

import android.app.Activity;
import android.content.Intent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

/**
 * Listener for the review-info request; when task.l() is false no dialog is shown and nothing else
 * happens.
 */
public final class InAppReviewLauncher implements OnCompleteListener {
    public final u5.f_2 $reviewManager;
    public final Activity $this_initiateInAppReviewFlow;

    public InAppReviewLauncher(u5.f_2 reviewManager, Activity activity) {
        this.$reviewManager = reviewManager;
        this.$this_initiateInAppReviewFlow = activity;
    }

    @Override
    public final void onComplete(Task task) {
        u5.f_2 reviewManager = this.$reviewManager;
        if (task.isSuccessful()) {
            u5.b_2 reviewInfo = (u5.b_2) task.getResult();
            Activity activity = this.$this_initiateInAppReviewFlow;
            Task completed;
            // Either completes right away or shows the review dialog, whose result completes the task
            if (reviewInfo.b()) {
                completed = Tasks.forResult(null);
            } else {
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.a());
                // Passes the calling window's system UI visibility flags on to the dialog host
                // activity.
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                TaskCompletionSource completionSource = new TaskCompletionSource<>();
                intent.putExtra("result_receiver", new u5.e_2(reviewManager.b, completionSource));
                activity.startActivity(intent);
                completed = completionSource.getTask();
            }
            // Both branches end with the same listener attached, however the task was completed.
            completed.n(new listeners.ResponseChecks());
        }
    }
}
