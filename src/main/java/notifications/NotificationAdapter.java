/*
 * Binds a list of Notification2 items to RecyclerView rows inflated from item_notification. Each
 * view holder finds its five views once. onBindViewHolder fills the message and description, loads
 * an icon bitmap from a file when the item names one, and shows either the today string or a "MMM
 * d, yyyy" date. The list is held by reference and is not copied.
 */
package notifications;

import org.quatevo.com.R;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.x_2;
import androidx.recyclerview.widget.RecyclerView;

import app.habits.HabitHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import model2.Notification2;

public final class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {
    public final Context context;
    public final List<Notification2> notifications;

    /**
     * Each lookup is null-checked, so a layout that lacks any of the five ids throws when the row
     * is created.
     */
    public final class NotificationViewHolder extends RecyclerView.ViewHolder {
        public final ImageView notificationImage;
        public final TextView messageText;
        public final TextView timeText;
        public final ImageView imageBackground;
        public final TextView descriptionText;
        public NotificationViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.notification_image_view);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.….notification_image_view)");
            this.notificationImage = (ImageView)findViewById;
            View findViewById2 = view.findViewById(R.id.message_text_view);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.message_text_view)");
            this.messageText = (TextView)findViewById2;
            View findViewById3 = view.findViewById(R.id.time_text_view);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.time_text_view)");
            this.timeText = (TextView)findViewById3;
            View findViewById4 = view.findViewById(R.id.notification_image_background);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.…ication_image_background)");
            this.imageBackground = (ImageView)findViewById4;
            View findViewById5 = view.findViewById(R.id.description_text_view);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.description_text_view)");
            this.descriptionText = (TextView)findViewById5;
        }
    }

    /**
     * Only the list is null-checked; binding still uses context for icon files and resources.
     */
    public NotificationAdapter(Context context, ArrayList notificationsList) {
        super();
        Intrinsics.checkNotNullParameter(notificationsList, "notificationsList");
        this.context = context;
        this.notifications = notificationsList;
    }

    @Override
    public final int getItemCount() {
        return this.notifications.size();
    }

    @Override
    public final void onBindViewHolder(NotificationViewHolder notificationViewHolder, int position) {
        NotificationViewHolder holder = notificationViewHolder;
        Notification2 notification = this.notifications.get(position);
        Date time = notification.time;
        // A new formatter is built on each bind, in the device default locale.
        SimpleDateFormat value = new SimpleDateFormat("MMM d, yyyy", Locale.getDefault());
        String format = value.format(time);
        String drawableName = notification.drawableName;
        // An empty drawableName keeps the layout's image and background as they are; any other
        // name hides the background and shows the decoded file, and a file that cannot be decoded
        // leaves the image empty.
        if (!Intrinsics.areEqual(drawableName, "")) {
            holder.imageBackground.setVisibility(View.GONE);
            File file = HabitHelper.getHabitIconFile(context, drawableName);
            String path = null;
            if (file != null) {
                path = file.getAbsolutePath();
            }
            Bitmap bitmapFromFile = BitmapFactory.decodeFile(path);
            holder.notificationImage.setImageBitmap(bitmapFromFile);
        }
        holder.messageText.setText(notification.message);
        holder.descriptionText.setText(notification.description);
        String timeString = null;
        Date now = new Date();
        // time must be non-null; the format call above also needs it.
        Intrinsics.checkNotNullParameter(time, "firstEntry");
        Calendar firstCalendar = Calendar.getInstance();
        firstCalendar.setTime(time);
        Calendar secondCalendar = Calendar.getInstance();
        secondCalendar.setTime(now);
        // Compares year, month and day in the default time zone, so a time late yesterday is not
        // today even if it is under 24 hours old.
        boolean isSameDay = firstCalendar.get(Calendar.YEAR) == secondCalendar.get(Calendar.YEAR)
                && firstCalendar.get(Calendar.MONTH) == secondCalendar.get(Calendar.MONTH)
                && firstCalendar.get(Calendar.DAY_OF_MONTH) == secondCalendar.get(Calendar.DAY_OF_MONTH);
        // If getResources returns null, the text is set to null, which leaves the field empty.
        if (isSameDay != false) {
            Resources resources = this.context.getResources();
            if (resources != null) {
                timeString = resources.getString(R.string.date_today);
            }
        } else {
            timeString = format;
        }
        holder.timeText.setText(timeString);
    }

    @Override
    public final NotificationViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = x_2.g(viewGroup, "parent", R.layout.item_notification, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new NotificationAdapter.NotificationViewHolder(inflate);
    }
}
