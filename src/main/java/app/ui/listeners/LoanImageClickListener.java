/*
 * Opens a tapped loan-account image in ImagePreviewActivity and closes the detail screen. The
 * tapped index selects an entry of the activity's imageList, which must hold CreditImage objects.
 * The intent carries that image's URL, the active loan account id from preferences and a fixed
 * origin tag.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;

import app.db.finance.CreditImage;
import app.finance.ui2.ImageGridAdapter;

import kotlin.jvm.internal.Intrinsics;

import org.quatevo.com.ui.views.finance.LoanAccountDetailedActivity;
import org.quatevo.com.ui.views.wellness.journal.ImagePreviewActivity;

public final class LoanImageClickListener implements ImageGridAdapter.OnImageClickListener {
    public final LoanAccountDetailedActivity activity;

    @Override
    public final void onImageClicked(int index) {
        // An index outside imageList throws here, before any activity starts.
        Object object = this.activity.imageList.get(index);
        // opens the image preview
        Intent intent = new Intent(this.activity.getApplicationContext(), ImagePreviewActivity.class);
        intent.putExtra("origin_key", "origin_borrowing_account");
        Context applicationContext = this.activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        intent.putExtra("borrowing_account_id_key", applicationContext.getSharedPreferences("org.aplus.planner.prefs", 0)
                .getString("active.loan_account.id", null));
        intent.putExtra("borrowing_image_file_url_key", ((CreditImage)object).imageUrl);
        this.activity.startActivity(intent);
        // Finishing right after starting the preview keeps the detail screen off the back stack.
        this.activity.finish();
    }

    public LoanImageClickListener(LoanAccountDetailedActivity loanAccountDetailedActivity) {
        this.activity = loanAccountDetailedActivity;
    }
}
