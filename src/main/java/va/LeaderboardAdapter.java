/*
 * Binds leaderboard entries to rows that show the rank, a shortened name with activities, the
 * streak days, a group-coloured dot and an avatar. Each bind cuts the username down to its first
 * word with a capital first letter. It loads the avatar file from the app's avatars folder with
 * Picasso, or else draws the initial on a faint, randomly coloured circle. The current user's row
 * gets a highlighted background and light text, while other rows alternate background colours by
 * position, with a separate pair for night mode. Because holders are recycled, every bind resets
 * visibility, tint and text colours instead of relying on the previous row's state.
 */
package va;

import android.view.ViewGroup;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.x_2;
import androidx.activity.y_2;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.text.CharsKt;

import androidx.core.content.ContextCompat;
import com.squareup.picasso.Picasso;
import kotlin.collections.CollectionsKt;
import kotlin.random.Random;
import kotlin.text.StringsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import gamification.LeaderboardEntry;

import app.auth.AppConstants;
import app.auth.ColorUtils;
import org.quatevo.com.R;
import app.auth.ThemeHelper;



public final class LeaderboardAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final List<LeaderboardEntry> entries;

    /**
     * Looks up every child view once per holder, so each bind only sets values.
     */
    public final class LeaderboardViewHolder extends RecyclerView.ViewHolder {

        public final RelativeLayout containerView;
        public final TextView usernameView;
        public final ImageView avatarImageView;
        public final TextView rankView;
        public final TextView streakView;
        public final View letterAvatarView;
        public final TextView letterTextView;
        public final ImageView dotImageView;
        private final ColorStateList defaultUsernameColors;
        private final ColorStateList defaultRankColors;
        private final ColorStateList defaultStreakColors;

        public LeaderboardViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.leaderboard_container_view);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.…aderboard_container_view)");
            this.containerView = (RelativeLayout) findViewById;
            View findViewById2 = view.findViewById(R.id.leaderboard_username_text_view);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.…board_username_text_view)");
            this.usernameView = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.user_avatar_image_view);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.user_avatar_image_view)");
            this.avatarImageView = (ImageView) findViewById3;
            View findViewById4 = view.findViewById(R.id.user_position_view);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.user_position_view)");
            this.rankView = (TextView) findViewById4;
            View findViewById5 = view.findViewById(R.id.adapter_leaderboard_streak_view);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.…_leaderboard_streak_view)");
            this.streakView = (TextView) findViewById5;
            View findViewById6 = view.findViewById(R.id.user_letter_avatar_view);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "itemView.findViewById(R.….user_letter_avatar_view)");
            this.letterAvatarView = findViewById6;
            View findViewById7 = view.findViewById(R.id.user_letter_text_view);
            Intrinsics.checkNotNullExpressionValue(findViewById7, "itemView.findViewById(R.id.user_letter_text_view)");
            this.letterTextView = (TextView) findViewById7;
            View findViewById8 = view.findViewById(R.id.dot_image_view);
            Intrinsics.checkNotNullExpressionValue(findViewById8, "itemView.findViewById(R.id.dot_image_view)");
            this.dotImageView = (ImageView) findViewById8;
            // Text colours are captured from the layout when the holder is created. Binds for rows
            // that are not the current user restore them, which undoes a highlight left by a
            // current-user row on a recycled view.
            this.defaultUsernameColors = this.usernameView.getTextColors();
            this.defaultRankColors = this.rankView.getTextColors();
            this.defaultStreakColors = this.streakView.getTextColors();
        }
    }

    public LeaderboardAdapter(Context context, ArrayList arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "leaderboard");
        this.context = context;
        this.entries = arrayList;
    }

    @Override
    public int getItemCount() {
        return this.entries.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        String displayName;
        String firstLetter;
        LeaderboardViewHolder leaderboardViewHolder = (LeaderboardViewHolder) holder;
        LeaderboardEntry leaderboardEntry = entries.get(i);
        String username = leaderboardEntry.username;
        Intrinsics.checkNotNullExpressionValue(username, "leaderboardEntry.username");
        // Display the first word of the username, lower-cased with a capital first letter
        String firstWord = CollectionsKt.first(StringsKt.split(username, new String[]{" "}, false, 0));
        if (firstWord == null) {
            firstWord = leaderboardEntry.username;
            Intrinsics.checkNotNullExpressionValue(firstWord, "leaderboardEntry.username");
        }
        // Lower-casing uses Locale.ROOT so the result does not depend on the device language,
        // while the capital below uses the default locale.
        String lowerFirstWord = firstWord.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerFirstWord, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        if (lowerFirstWord.length() > 0) {
            StringBuilder sb = new StringBuilder();
            char firstChar = lowerFirstWord.charAt(0);
            // Only a lower-case first character is title-cased; digits and symbols are kept as
            // they are, so "9lives" stays "9lives".
            if (Character.isLowerCase(firstChar)) {
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                // titlecase returns a String because some characters title-case to more than one
                // character.
                firstLetter = CharsKt.titlecase(firstChar, locale);
            } else {
                firstLetter = String.valueOf(firstChar);
            }
            sb.append((Object) firstLetter);
            String substring = lowerFirstWord.substring(1);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
            sb.append(substring);
            displayName = sb.toString();
        } else {
            displayName = lowerFirstWord;
        }
        File avatarsDir = new File(context.getFilesDir(), "avatars");
        // The name text is the display name and the activities value, separated by two spaces.
        leaderboardViewHolder.usernameView.setText(a0.LocaleFormat.k(new Object[]{displayName, leaderboardEntry.activities}, 2, y_2.n(context), "%s  %s", "format(locale, format, *args)"));
        String avatarFileName = leaderboardEntry.avatar;
        // A null avatar field is handled like a missing file and falls through to the letter
        // avatar.
        File avatarFile = (avatarFileName != null) ? new File(avatarsDir, avatarFileName) : null;
        if (avatarFile != null && avatarFile.exists() && avatarFile.isFile()) {
            leaderboardViewHolder.avatarImageView.setVisibility(View.VISIBLE);
            Picasso.get().load(avatarFile).into(leaderboardViewHolder.avatarImageView);
            // The letter view is hidden here, so a recycled holder that last showed an initial now
            // shows only the picture.
            leaderboardViewHolder.letterAvatarView.setVisibility(View.GONE);
        } else {
            // No avatar file: show the initial on a randomly coloured circle
            List<String> defaultColors = ColorUtils.hexColors;
            List colorList = CollectionsKt.toMutableList(ColorUtils.parseColors(AppConstants.colorPalette));
            // The same colour value tints the circle, after passing through setAlphaComponent with 25, and
            // colours the letter.
            int intValue = ((Number) CollectionsKt.random(colorList, Random.Default)).intValue();
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.OVAL);
            // An alpha of 25 out of 255 is roughly 10% opacity, so the circle stays pale behind
            // the fully opaque letter.
            gradientDrawable.setColor(androidx.core.graphics.ColorUtils.setAlphaComponent(intValue, 25));
            leaderboardViewHolder.letterAvatarView.setBackground(gradientDrawable);
            if (displayName != null) {
                leaderboardViewHolder.avatarImageView.setVisibility(View.GONE);
                leaderboardViewHolder.letterAvatarView.setVisibility(View.VISIBLE);
                // The letter is the first character of the display name, so it is already a
                // capital when the name began with a lower-case letter; an empty name shows no
                // letter.
                leaderboardViewHolder.letterTextView.setText(displayName.length() > 0 ? String.valueOf(StringsKt.first(displayName)) : "");
                leaderboardViewHolder.letterTextView.setTextColor(intValue);
            } else {
                leaderboardViewHolder.avatarImageView.setVisibility(View.VISIBLE);
                leaderboardViewHolder.letterAvatarView.setVisibility(View.GONE);
            }
        }
        // Only silver and bronze set a tint; any other group clears the dot's colour filter.
        if (Intrinsics.areEqual(leaderboardEntry.grouping, "leaderboard.group.silver")) {
            leaderboardViewHolder.dotImageView.setColorFilter(context.getResources().getColor(R.color.silver_rank));
        } else if (Intrinsics.areEqual(leaderboardEntry.grouping, "leaderboard.group.bronze")) {
            leaderboardViewHolder.dotImageView.setColorFilter(context.getResources().getColor(R.color.bronze_rank));
        } else {
            leaderboardViewHolder.dotImageView.clearColorFilter();
        }
        // %d needs streak to be an integer type. A streak of 12, for example, comes out as "12",
        // then a space, then the days_of_streak label.
        leaderboardViewHolder.streakView.setText(a0.LocaleFormat.k(new Object[]{leaderboardEntry.streak, y_2.p(context, R.string.days_of_streak)}, 2, y_2.n(context), "%d %s", "format(locale, format, *args)"));
        // The rank is shown as plain digits, with no locale formatting.
        leaderboardViewHolder.rankView.setText(String.valueOf(leaderboardEntry.rank));
        // Sets the initial again whichever avatar branch ran, so the letter view's text matches
        // this entry even while it is hidden.
        leaderboardViewHolder.letterTextView.setText(displayName.length() > 0 ? String.valueOf(StringsKt.first(displayName)) : "");
        // currentUser is a Boolean that may be null, and only an explicit TRUE highlights the row.
        if (leaderboardEntry.currentUser == null || Intrinsics.areEqual(leaderboardEntry.currentUser, Boolean.FALSE)) {
            // Even positions use nav_open_background in night mode and white otherwise; odd
            // positions use nav_drawer_background or white_smoked. Row 3 in day mode, for example,
            // gets white_smoked.
            leaderboardViewHolder.containerView.setBackgroundColor(i % 2 == 0 ? ContextCompat.getColor(context, ThemeHelper.NightModeChecker.isNightMode(context) ? R.color.nav_open_background : R.color.white) : ContextCompat.getColor(context, ThemeHelper.NightModeChecker.isNightMode(context) ? R.color.nav_drawer_background : R.color.white_smoked));
            leaderboardViewHolder.streakView.setTextColor(leaderboardViewHolder.defaultStreakColors);
            leaderboardViewHolder.usernameView.setTextColor(leaderboardViewHolder.defaultUsernameColors);
            leaderboardViewHolder.rankView.setTextColor(leaderboardViewHolder.defaultRankColors);
            // Returning here means the highlight colours below apply only to the current user's
            // row.
            return;
        }
        // The highlight ignores row parity and night mode and always puts primary_color_white text
        // on secondary_color.
        leaderboardViewHolder.containerView.setBackgroundColor(ContextCompat.getColor(context, R.color.secondary_color));
        leaderboardViewHolder.streakView.setTextColor(ContextCompat.getColor(context.getApplicationContext(), R.color.primary_color_white));
        leaderboardViewHolder.usernameView.setTextColor(ContextCompat.getColor(context.getApplicationContext(), R.color.primary_color_white));
        leaderboardViewHolder.rankView.setTextColor(ContextCompat.getColor(context.getApplicationContext(), R.color.primary_color_white));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = x_2.g(viewGroup, "parent", R.layout.community_leaderboard_adapter, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new LeaderboardViewHolder(inflate);
    }
}
