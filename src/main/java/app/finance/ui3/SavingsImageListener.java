/*
 * Handles a tap on a savings goal image. It opens ImagePreviewActivity with the savings origin
 * tag, the transaction's savings goal id and the tapped image's URL, then finishes the adapter's
 * activity.
 */
package app.finance.ui3;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import org.quatevo.com.ui.views.wellness.journal.ImagePreviewActivity;

import app.db.finance.SavingsTransaction;
import app.db.finance.SavingsTransactionImage;
import app.finance.ui2.SavingsGoalImageAdapter;

public final class SavingsImageListener implements SavingsGoalImageAdapter.OnImageClickListener {
	public final SavingsTransactionAdapter host;
	/**
	 * The goal id is read from this transaction at tap time, so every image in the list opens
	 * under the same goal.
	 */
	public final SavingsTransaction transaction;
	public final List<SavingsTransactionImage> images;

	public SavingsImageListener(SavingsTransactionAdapter savingsTransactionAdapter, SavingsTransaction savingsTransaction, List<SavingsTransactionImage> list) {
		this.host = savingsTransactionAdapter;
		this.transaction = savingsTransaction;
		this.images = list;
	}

	@Override
	public void onImageClick(int i) {
		SavingsTransactionAdapter savingsTransactionAdapter = this.host;
		Intent intent = new Intent(savingsTransactionAdapter.getContext(), ImagePreviewActivity.class);
		intent.putExtra("origin_key", "origin_savings");
		intent.putExtra("savings_goal_id_key", this.transaction.savingGoalId);
		// i must index into images; an index out of range throws from List.get before the intent
		// is sent.
		intent.putExtra("savings_image_file_url_key", this.images.get(i).imageUrl);
		Activity activity = savingsTransactionAdapter.getContext();
		activity.startActivity(intent);
		// The activity that started the preview is closed right after it.
		activity.finish();
	}
}
