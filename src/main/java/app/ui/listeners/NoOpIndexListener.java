/*
 * Image click listener for the savings goal image adapter that ignores every click, whatever the
 * index.
 */
package app.ui.listeners;

import app.finance.ui2.SavingsGoalImageAdapter;

public final class NoOpIndexListener implements SavingsGoalImageAdapter.OnImageClickListener {
    @Override // app.finance.ui2.SavingsGoalImageAdapter.OnImageClickListener
    public final void onImageClick(int index) {
    }
}
