package app.clicks

import androidx.activity.k_2
import app.sync.LeaderboardGroupLoader
import model2.LeaderboardItems
import org.quatevo.com.ui.views.community.LeaderboardActivity

/**
 * Receives the leaderboard groups read by LeaderboardGroupLoader on the executor thread and hands
 * them to the leaderboard screen on its UI thread, where the podium and the gold, silver and bronze
 * lists are shown.
 */
class ResultListener(private val activity: LeaderboardActivity) : LeaderboardGroupLoader.Callback {
    override fun onLeaderboardsLoaded(items: LeaderboardItems) {
        activity.runOnUiThread {
            activity.goldItems.clear()
            activity.goldItems.addAll(items.goldEntries)
            activity.silverItems.clear()
            activity.silverItems.addAll(items.silverEntries)
            activity.bronzeItems.clear()
            activity.bronzeItems.addAll(items.bronzeEntries)
            k_2(activity, 8).run()
        }
    }
}
