package app.credit;

import app.finance.loaders.LendingAccountsLoader;
import app.resources.TaskRunnable;

import java.util.ArrayList;

/**
 * Simple ui dispatcher implementation.
 * <p>Implementor of callback method</p>
 *
 */
public final class ListResultDispatcherB implements LendingAccountsLoader.LendingAccountsCallback {

    public final LendingAccountsFragment fragment;


    public ListResultDispatcherB(LendingAccountsFragment fragment) {
        this.fragment = fragment;
    }


    /**
     * Nothing is caught here: if the fragment is detached, requireActivity throws
     * IllegalStateException out of this callback.
     */
    @Override
    public void onLendingAccountsLoaded(ArrayList list) {
        /*Switch to UI thread and update UI*/
        fragment.requireActivity().runOnUiThread(new TaskRunnable(9, fragment, list));
    }
}
