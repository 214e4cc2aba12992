package app.credit;

import app.finance.loaders.LoanAccountsLoader;
import runnables.DispatchRunnable;

import java.util.ArrayList;

/**
 * Simple ui dispatcher implementation.
 * <p>Implementor of callback method</p>
 *
 */
public final class ListResultDispatcher implements LoanAccountsLoader.LoanAccountsCallback {

    public final LoanOverviewFragment fragment;


    public ListResultDispatcher(LoanOverviewFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onLoanAccountsLoaded(ArrayList list) {
        // requireActivity throws IllegalStateException once the fragment is detached; the catch
        // then drops this list instead of updating the screen.
        try {
            /*Switch to UI thread and update UI*/
            fragment.requireActivity().runOnUiThread(new DispatchRunnable(8, fragment, list));
        } catch (IllegalStateException e) {
            //lifeCycle owner state lost, abort update
        }
    }
}
