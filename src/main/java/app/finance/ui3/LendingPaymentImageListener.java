/*
 * Handles a tap on a lending payment image. It opens ImagePreviewActivity with an origin tag, the
 * active lending account id read from shared preferences and the tapped image's file path, then
 * closes the current activity.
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

public final class LendingPaymentImageListener implements ImageListAdapter.OnImageClickListener {
	public final TransactionAdapter host;
	public final List<FinanceEntryAttachment> payments;

	public LendingPaymentImageListener(TransactionAdapter transactionAdapter, List<FinanceEntryAttachment> list) {
		this.host = transactionAdapter;
		this.payments = list;
	}

	@Override
	public void onImageClicked(int i) {
		TransactionAdapter transactionAdapter = this.host;
		Intent intent = new Intent(transactionAdapter.activity, ImagePreviewActivity.class);
		intent.putExtra("origin_key", "origin_lending_payments");
		Activity activity = transactionAdapter.activity;
		Context applicationContext = activity.getApplicationContext();
		Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
		// getString returns null when the preference is missing, so the preview then receives a
		// null account id extra.
		intent.putExtra("lending_account_id_key", applicationContext.getSharedPreferences("org.aplus.planner.prefs", 0).getString("active.lending_account.id", null));
		// i has to be a valid index into payments; otherwise List.get throws
		// IndexOutOfBoundsException before anything is launched.
		intent.putExtra("lending_payment_image_file_url_key", this.payments.get(i).absolutePath);
		activity.startActivity(intent);
		// The host activity finishes right after the preview is started.
		activity.finish();
	}
}
