/*
 * Accepts done-icon clicks from TaskListAdapter and ignores them, leaving the check image
 * unchanged.
 */
package app.dashboard;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.tasks.list.TaskListAdapter;

public final class NoOpCheckImageListener implements TaskListAdapter.OnDoneClickListener {
    @Override
    public void onDoneClick(@NonNull ImageView checkImageView) {
    }
}
