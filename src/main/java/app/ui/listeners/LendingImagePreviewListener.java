/*
 * Opens the image tapped in the lending account image grid in ImagePreviewActivity, passing an
 * origin tag, the active lending account id read from the preferences and the image's URL, and
 * then finishes the detail screen.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;

import app.finance.ui2.ImageGridAdapter;
import app.db.finance.CreditImage;
import org.quatevo.com.ui.views.finance.LendingAccountDetailedActivity;
import org.quatevo.com.ui.views.wellness.journal.ImagePreviewActivity;

// Opens the clicked lending image in ImagePreviewActivity
public class LendingImagePreviewListener implements ImageGridAdapter.OnImageClickListener {

  public final LendingAccountDetailedActivity activity;

  public LendingImagePreviewListener(LendingAccountDetailedActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onImageClicked(int position) {
    final LendingAccountDetailedActivity activity = this.activity;
    {
      // position indexes the activity's imageList and the element is cast to CreditImage, so that
      // list has to hold CreditImage objects at the positions the grid shows.
      CreditImage image = (CreditImage) activity.imageList.get(position);
      Intent intent =
          new Intent(activity.getApplicationContext(), ImagePreviewActivity.class);
      intent.putExtra("origin_key", "origin_lending_account");
      Context applicationContext = activity.getApplicationContext();
      // If the preference holds no account id, the extra is put as null.
      intent.putExtra(
          "lending_account_id_key",
          applicationContext.getSharedPreferences(
                  "org.aplus.planner.prefs", 0)
              .getString("active.lending_account.id", null));
      intent.putExtra(
          "lending_image_file_url_key",
          image.imageUrl);
      activity.startActivity(intent);
      activity.finish();
    }
  }
}
