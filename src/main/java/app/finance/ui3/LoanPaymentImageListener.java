/*
 * Handles a tap on a loan payment image. It opens ImagePreviewActivity with the loan origin tag,
 * the active loan account id from shared preferences and the tapped image's file path, then
 * finishes the current activity.
 */
package app.finance.ui3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import org.quatevo.com.ui.views.wellness.journal.ImagePreviewActivity;

import app.db.finance.FinanceEntryAttachment;
import app.finance.ui2.ImageListAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class LoanPaymentImageListener implements ImageListAdapter.OnImageClickListener {
	public final TransactionAdapter2 host;
	public final List<FinanceEntryAttachment> payments;

	public LoanPaymentImageListener(TransactionAdapter2 transactionAdapter2, List<FinanceEntryAttachment> list) {
		this.host = transactionAdapter2;
		this.payments = list;
	}

	@Override
	public void onImageClicked(int i) {
		TransactionAdapter2 transactionAdapter2 = this.host;
		Intent intent = new Intent(transactionAdapter2.activity, ImagePreviewActivity.class);
		intent.putExtra("origin_key", "origin_loan_payments");
		Activity activity = transactionAdapter2.activity;
		Context applicationContext = activity.getApplicationContext();
		Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
		// The loan account id travels under the borrowing account key. If the preference is
		// absent, that extra is null.
		intent.putExtra("borrowing_account_id_key", applicationContext.getSharedPreferences("org.aplus.planner.prefs", 0).getString("active.loan_account.id", null));
		// An index outside payments throws IndexOutOfBoundsException from List.get before the
		// activity starts.
		intent.putExtra("loan_payment_image_file_url_key", this.payments.get(i).absolutePath);
		activity.startActivity(intent);
		activity.finish();
	}
}
