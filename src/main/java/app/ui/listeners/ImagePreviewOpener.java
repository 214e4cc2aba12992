/*
 * Opens the image preview screen for an attachment tapped on a finance entry's detail screen. The
 * tapped index selects an attachment from the activity's list. Its file name, path, type and entry
 * id go into the intent, with the entry date and income flag copied from the activity's own
 * intent. The detail screen then finishes.
 */
package app.ui.listeners;

import android.content.Intent;

import java.util.ArrayList;

import app.db.finance.FinanceEntryAttachment;
import app.finance.ui2.AttachmentAdapter;
import org.quatevo.com.ui.views.finance.FinanceEntryDetailedActivity;
import org.quatevo.com.ui.views.wellness.journal.ImagePreviewActivity;

public final class ImagePreviewOpener implements AttachmentAdapter.OnAttachmentClickListener {

    public final FinanceEntryDetailedActivity activity;

    @Override // app.finance.ui2.AttachmentAdapter.OnAttachmentClickListener
    public final void onAttachmentClick(int i) {
        FinanceEntryDetailedActivity activity = this.activity;
        Intent intent = new Intent(activity.getApplicationContext(), (Class<?>) ImagePreviewActivity.class);
        intent.putExtra("origin_key", "finance_detailed_origin");
        // An index outside this list throws IndexOutOfBoundsException, so adapter rows must follow
        // the list's order.
        ArrayList arrayList = activity.getAttachments();
        intent.putExtra("image_url_key", ((FinanceEntryAttachment) arrayList.get(i)).imageFileName);
        intent.putExtra("finance_entry_id_key", ((FinanceEntryAttachment) arrayList.get(i)).financeEntryId);
        // A missing date extra is copied as null and a missing income flag as false.
        intent.putExtra("finance_entry_date_key", activity.getIntent().getStringExtra("finance_entry_date_key"));
        intent.putExtra("finance_entry_is_income_type", activity.getIntent().getBooleanExtra("finance_entry_is_income_type", false));
        intent.putExtra("origin_activity_name_key", "finance_main_origin_view_key");
        intent.putExtra("finance_detailed_image_file_name", ((FinanceEntryAttachment) arrayList.get(i)).imageFileName);
        intent.putExtra("finance_detailed_image_path", ((FinanceEntryAttachment) arrayList.get(i)).absolutePath);
        intent.putExtra("finance_detailed_image_attachment", ((FinanceEntryAttachment) arrayList.get(i)).type);
        intent.putExtra("finance_entry_is_income_type", activity.getIntent().getBooleanExtra("finance_entry_is_income_type", false));
        activity.startActivity(intent);
        // Finishing the detail screen means the preview is not stacked on top of it.
        activity.finish();
    }

    public ImagePreviewOpener(FinanceEntryDetailedActivity activity) {
        this.activity = activity;
    }
}
