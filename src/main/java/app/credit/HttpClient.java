package app.credit;

import androidx.fragment.app.FragmentActivity;

import app.sms4.EntryCountTask;

/**
 * Receives the number of mobile-money payments read from SMS that wait for review, and lets the
 * home tab show or hide its "new M-Pesa data" popup accordingly (on the UI thread).
 */
public final class HttpClient implements EntryCountTask.CountCallback {
    public final FinanceFragment fragment;

    public HttpClient(FinanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCounted(long count) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new MpesaSyncRunnable(fragment, count));
        }
    }
}
