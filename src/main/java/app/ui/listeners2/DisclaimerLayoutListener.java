/*
 * Decides, once the policy screen's views have been laid out, whether the agree button can be
 * shown at once. It compares the disclaimer text's height plus the scroll view's top and bottom
 * padding with the scroll view's own height, shows the agree button when the text fits, and then
 * unregisters itself so the check runs on the first layout pass only.
 */
package app.ui.listeners2;

import android.view.View;
import android.view.ViewTreeObserver;

import org.quatevo.com.ui.views.onboarding.PolicyDisclaimerActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DisclaimerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PolicyDisclaimerActivity policyActivity;

    public DisclaimerLayoutListener(PolicyDisclaimerActivity policyDisclaimerActivity) {
        this.policyActivity = policyDisclaimerActivity;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        PolicyDisclaimerActivity policyDisclaimerActivity = this.policyActivity;
        // Each view is read through a check that throws UninitializedPropertyAccessException
        // naming the field, so this listener must be attached only after the activity has assigned
        // disclaimerTextView, scrollViewWithDetection and agreeButton.
        View disclaimerView = policyDisclaimerActivity.disclaimerTextView;
        if (disclaimerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("disclaimerTextView");
            throw null;
        }
        int disclaimerHeight = disclaimerView.getHeight();
        View scrollView = policyDisclaimerActivity.scrollViewWithDetection;
        if (scrollView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scrollViewWithDetection");
            throw null;
        }
        int scrollHeight = scrollView.getHeight();
        View scrollView2 = policyDisclaimerActivity.scrollViewWithDetection;
        if (scrollView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scrollViewWithDetection");
            throw null;
        }
        int paddingTop = scrollView2.getPaddingTop();
        View scrollView3 = policyDisclaimerActivity.scrollViewWithDetection;
        if (scrollView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scrollViewWithDetection");
            throw null;
        }
        boolean contentOverflows = false;
        // Example: a scroll view 1000 px tall with 16 px padding on each side overflows only when
        // the text is taller than 968 px; at exactly 968 px the test 1000 < 1000 is false, so the
        // button is shown.
        if (scrollHeight < disclaimerHeight + paddingTop + scrollView3.getPaddingBottom()) {
            contentOverflows = true;
        }
        // The whole disclaimer already fits, so agreeing needs no scrolling.
        if (!contentOverflows) {
            View agreeButton = policyDisclaimerActivity.agreeButton;
            if (agreeButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("agreeButton");
                throw null;
            }
            agreeButton.setVisibility(View.VISIBLE);
        }
        View scrollView4 = policyDisclaimerActivity.scrollViewWithDetection;
        if (scrollView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scrollViewWithDetection");
            throw null;
        }
        // Removing the listener stops later layout passes from repeating the check; when the text
        // overflows, the agree button keeps whatever visibility the activity gave it.
        scrollView4.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
