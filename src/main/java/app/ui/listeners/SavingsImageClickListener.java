/*
 * Opens a tapped savings-goal image in ImagePreviewActivity and closes the detail screen. The
 * index selects an entry of bankInterestLoader.images, which must hold SavingsGoalImage objects.
 * The intent carries that image's URL, the active savings goal id from preferences and a fixed
 * origin tag.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;

import app.db.finance.SavingsGoalImage;
import app.finance.ui2.ImageAdapter;

import kotlin.jvm.internal.Intrinsics;

import org.quatevo.com.ui.views.finance.SavingsGoalDetailedActivity;
import org.quatevo.com.ui.views.wellness.journal.ImagePreviewActivity;

public final class SavingsImageClickListener implements ImageAdapter.OnImageClickListener {
    public final SavingsGoalDetailedActivity activity;

    @Override
    public final void onImageClick(int index) {
        Object object = this.activity.bankInterestLoader.images.get(index);
        // opens the image preview
        Intent intent = new Intent(this.activity.getApplicationContext(), ImagePreviewActivity.class);
        intent.putExtra("origin_key", "origin_savings");
        Context applicationContext = this.activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        // When no goal id has been saved, the extra is stored as null and the preview receives no
        // id.
        intent.putExtra("savings_goal_id_key", applicationContext.getSharedPreferences("org.aplus.planner.prefs", 0).getString("active.savings.goal.id", null));
        intent.putExtra("savings_image_file_url_key", ((SavingsGoalImage)object).imageUrl);
        this.activity.startActivity(intent);
        // Finishing right after starting the preview keeps the detail screen off the back stack.
        this.activity.finish();
    }

    public SavingsImageClickListener(SavingsGoalDetailedActivity savignsGoalDetailedActivity) {
        this.activity = savignsGoalDetailedActivity;
    }
}
