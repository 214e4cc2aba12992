package org.quatevo.com.wellness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.quatevo.com.wellness.WellnessSupport.intent;
import static org.quatevo.com.wellness.WellnessSupport.launch;
import static org.quatevo.com.wellness.WellnessSupport.session;
import static org.quatevo.com.wellness.WellnessSupport.waitFor;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gamification.GamificationNotification;
import gamification.LeaderboardEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.R;
import org.robolectric.RobolectricTestRunner;

/**
 * The leaderboard: the current user's rank per track, the podium and the group
 * lists of the chosen track; and the in-app notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

    private static final String TRACK = "leaderboard.journaling";

    @Test
    public void leaderboardShowsOwnRankPodiumAndGroupsOfTheTrack() throws Exception {
        String[] names = {"amina wanjiru", "brian otieno", "carol njeri", "david kamau"};
        String[] groups = {"leaderboard.group.gold", "leaderboard.group.gold", "leaderboard.group.gold", "leaderboard.group.silver"};
        for (int i = 0; i < names.length; i++) {
            session().getLeaderboardDao().insert(new LeaderboardEntry((long) i + 1, (long) i + 1, names[i], "no_avatar",
                    (long) 10 - i, "12", "KE", TRACK, groups[i], i == 3));
        }
        Activity board = launch(intent("org.quatevo.com.ui.views.community.LeaderboardActivity")
                .putExtra("intent.activity.type.key", TRACK));
        RecyclerView gold = board.findViewById(R.id.community_leaderboard_gold_recycler_view);
        RecyclerView silver = board.findViewById(R.id.community_leaderboard_silver_recycler_view);
        waitFor(() -> gold.getAdapter().getItemCount() == 3 && silver.getAdapter().getItemCount() == 1);
        assertTrue(((TextView) board.findViewById(R.id.first_position_user_name_text_view)).getText().toString().startsWith("Amina"));
        assertEquals(board.getString(R.string.leaderboard_status_silver),
                ((TextView) board.findViewById(R.id.community_journaling_rank_view)).getText().toString());
    }

    @Test
    public void leaderboardListsAUserWhoseNameStartsWithASpace() throws Exception {
        String[] names = {"amina wanjiru", "brian otieno", "carol njeri", " david kamau"};
        String[] groups = {"leaderboard.group.gold", "leaderboard.group.gold", "leaderboard.group.gold", "leaderboard.group.silver"};
        for (int i = 0; i < names.length; i++) {
            session().getLeaderboardDao().insert(new LeaderboardEntry((long) i + 1, (long) i + 1, names[i], "no_avatar",
                    (long) 10 - i, "12", "KE", TRACK, groups[i], false));
        }
        Activity board = launch(intent("org.quatevo.com.ui.views.community.LeaderboardActivity")
                .putExtra("intent.activity.type.key", TRACK));
        RecyclerView silver = board.findViewById(R.id.community_leaderboard_silver_recycler_view);
        waitFor(() -> silver.getChildCount() == 1);
        assertEquals("4", ((TextView) silver.getChildAt(0).findViewById(R.id.user_position_view)).getText().toString());
    }

    @Test
    public void notificationsListGamificationMessagesOrShowTheEmptyView() throws Exception {
        Activity empty = launch(intent("org.quatevo.com.ui.views.notifications.NotificationsActivity"));
        waitFor(() -> empty.findViewById(R.id.notification_no_data_view).getVisibility() == View.VISIBLE);

        session().getGamificationNotificationDao().insert(new GamificationNotification(1L, "Journaling",
                "You climbed to the silver group", "journaling", "text", "leaderboard.journaling"));
        Activity screen = launch(intent("org.quatevo.com.ui.views.notifications.NotificationsActivity"));
        RecyclerView list = screen.findViewById(R.id.notification_list_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, screen.findViewById(R.id.notification_no_data_view).getVisibility());
    }
}
