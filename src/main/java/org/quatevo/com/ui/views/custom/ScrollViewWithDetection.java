package org.quatevo.com.ui.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import androidx.biometric.m_2;

import kotlin.jvm.internal.Intrinsics;

import org.quatevo.com.ui.views.onboarding.PolicyDisclaimerActivity;

public class ScrollViewWithDetection extends ScrollView {
    public OnBottomReachedListener bottomReachedListener;

    // Define an interface for the listener
    public interface OnBottomReachedListener {

    }

    // Constructor for the ScrollView
    public ScrollViewWithDetection(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Get the bottom position of the content
        View contentView = getChildAt(getChildCount() - 1);
        int contentHeight = contentView.getBottom();
        int viewHeight = getHeight();

        // Check if the user has reached the bottom
        if (contentHeight - (getScrollY() + viewHeight) <= 0) {
            if (bottomReachedListener != null) {

                // Show the agree button of the disclaimer screen that registered the listener
                PolicyDisclaimerActivity policyDisclaimerActivity = (PolicyDisclaimerActivity) ((m_2) bottomReachedListener).j;
                View agreeButton = policyDisclaimerActivity.agreeButton;
                // The agree button must be set on the activity before the user can scroll to the
                // bottom.
                if (agreeButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("agreeButton");
                    throw null;
                }
                // This runs on every scroll event at the bottom. Setting VISIBLE again does no
                // harm, and nothing here hides the button.
                agreeButton.setVisibility(VISIBLE);
            }
        }

        super.onScrollChanged(l, t, oldl, oldt);
    }

    // Set the listener for the event
    public void setOnBottomReachedListener(OnBottomReachedListener listener) {
        this.bottomReachedListener = listener;
    }

    // Getter for the listener
    public OnBottomReachedListener getOnBottomReachedListener() {
        return bottomReachedListener;
    }
}
