/*
 * Keeps the two tab labels of ProjectTabsFragment in step with the ViewPager2 page. On page 0
 * tasklistsTextView gets the selected style and tasksTextView the unselected one, and on page 1
 * the reverse. Both branches place the label to dim in one variable and share the final
 * applyUnselectedStyle call.
 */
package app.planner.ui;

import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.Intrinsics;

public final class TabPageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final ProjectTabsFragment fragment;

    public TabPageChangeListener(ProjectTabsFragment projectTabsFragment) {
        this.fragment = projectTabsFragment;
    }

    @Override
    public final void onPageSelected(int position) {
        TextView textView;
        ProjectTabsFragment projectTabsFragment = this.fragment;
        // Positions other than 0 and 1 return without touching either label, so any further page
        // would leave both styles as they were.
        if (position != 0) {
            if (position == 1) {
                TextView textView2 = projectTabsFragment.tasksTextView;
                if (textView2 != null) {
                    projectTabsFragment.applySelectedStyle(textView2);
                    textView = projectTabsFragment.tasklistsTextView;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tasklistsTextView");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tasksTextView");
                    throw null;
                }
            } else {
                return;
            }
        } else {
            TextView textView3 = projectTabsFragment.tasklistsTextView;
            if (textView3 != null) {
                projectTabsFragment.applySelectedStyle(textView3);
                textView = projectTabsFragment.tasksTextView;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tasksTextView");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tasklistsTextView");
                throw null;
            }
        }
        // textView is always the label other than the one just styled as selected, so exactly one
        // label carries the selected style.
        projectTabsFragment.applyUnselectedStyle(textView);
    }
}
