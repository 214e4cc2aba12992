/*
 * Reads the stored leaderboard rows for one challenge track and splits them into gold, silver and
 * bronze lists sorted by rank, then hands them to a Callback. run() works synchronously on
 * whatever thread calls it. Before the rows are grouped, the current user's row gets the avatar
 * saved in shared preferences.
 */
package app.sync

import android.content.Context
import gamification.LeaderboardEntry
import model2.LeaderboardItems
import org.quatevo.com.ApplicationContext
import org.quatevo.com.database.greendao.entites.gamification.LeaderboardDao

class LeaderboardGroupLoader internal constructor(
    private val context: Context,
    private val activityFilter: String?,
    callback: Callback
): Runnable {
    private val callback: Callback = callback
    override fun run() {
        // A null filter ends the run silently, and the callback is never invoked.
        val activity = activityFilter?:return
        val leaderboardDao = (context.applicationContext as ApplicationContext).leaderboardDao
        val queryBuilder = leaderboardDao.queryBuilder()
        // restrict the query to the selected challenge track
        queryBuilder.where(LeaderboardDao.Properties.ChallengeTrack.eq(activity))
        val entries = queryBuilder.list()
        for (e in entries)
            if (e?.currentUser == true)
                // Only the loaded object is changed; this method does not write it back. If no
                // avatar is saved, the field becomes null.
                e.avatar = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
            .getString("selected.avatar.pref", null)
        // Rows whose group matches none of the three keys are dropped. Ranks sort ascending, e.g.
        // ranks 3, 1, 2 come out as 1, 2, 3.
        val goldEntries = entries.filter { it.group == "leaderboard.group.gold" }.sortedWith(GoldRankComparator())
        val silverEntries = entries.filter { it.group == "leaderboard.group.silver" }.sortedWith(SilverRankComparator())
        val bronzeEntries = entries.filter { it.group == "leaderboard.group.bronze" }.sortedWith(BronzeRankComparator())
        val leaderboardItems = LeaderboardItems(goldEntries, silverEntries, bronzeEntries)
        callback.onLeaderboardsLoaded(leaderboardItems)
    }
    interface Callback {
        fun onLeaderboardsLoaded(items:LeaderboardItems)
    }
    /**
     * All three comparators order by rank in the same ascending way.
     */
    private class GoldRankComparator: Comparator<LeaderboardEntry>{
        override fun compare(p0: LeaderboardEntry, p1: LeaderboardEntry) = compareValues(p0.rank, p1.rank)
    }
    private class SilverRankComparator:Comparator<LeaderboardEntry>{
        override fun compare(p0: LeaderboardEntry, p1: LeaderboardEntry): Int = compareValues(p0.rank, p1.rank)
    }
    private class BronzeRankComparator: Comparator<LeaderboardEntry>{
        override fun compare(p0: LeaderboardEntry, p1: LeaderboardEntry): Int = compareValues(p0.rank, p1.rank)
    }
}
