package app.credit;

import app.finance.loaders.LendingAccountsLoader;
import app.resources.TaskRunnable;

import java.util.ArrayList;

/**
 * Simple ui dispatcher implementation.
 * <p>Implementor of callback method</p>
 *
 */
public final class LendingAccountsLoadedCallback implements LendingAccountsLoader.LendingAccountsCallback {

    public final LendingAccountsFragment fragment;


    public LendingAccountsLoadedCallback(LendingAccountsFragment fragment) {
        this.fragment = fragment;
    }


    /**
     * If the fragment is detached, the list is dropped instead of updating the screen.
     */
    @Override
    public void onLendingAccountsLoaded(ArrayList list) {
        /*Switch to UI thread and update UI*/
        final android.app.Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new TaskRunnable(9, fragment, list));
    }
}
