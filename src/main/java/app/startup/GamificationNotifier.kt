/*
 * Queues community leaderboard notifications for the signed-in user through
 * NotificationHelper.saveNotification. run reads the user uuid from preferences and loads that
 * user. It stops unless fewer than three COMMUNITY notifications are already stored. It then walks
 * the leaderboard rows flagged for the current user and, for each habits row, picks title, message
 * and importance from the row's group. Each such row ends in one saveNotification call, and the
 * unranked group adds three introductory ones first.
 */
package app.startup

import org.quatevo.com.R
import android.content.Context

import java.util.Locale

import org.quatevo.com.ApplicationContext
import org.quatevo.com.database.greendao.entites.gamification.GamificationNotificationDao
import org.quatevo.com.database.greendao.entites.gamification.LeaderboardDao

import notifications2.NotificationHelper

import app.category.ContentCategory

class GamificationNotifier(private val context: Context) : Runnable {
    override fun run() {
        val sharedPreferences = this.context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
        val userUuid = sharedPreferences.getString("pre_user_uuid", null)
        // A missing uuid, or a uuid with no stored user, ends the run without any notification.
        if (userUuid != null) {
            val user = (context.applicationContext as ApplicationContext).userDao.load(userUuid)
            if (user != null) {
                // Only the number of stored notifications whose Module is COMMUNITY is fetched,
                // not the rows themselves.
                val notificationEntities =
                    (context.applicationContext as ApplicationContext).gamificationNotificationDao.queryBuilder()
                        .where(GamificationNotificationDao.Properties.Module.eq(ContentCategory.COMMUNITY))
                        .count()
                // The count is taken once before the loop and is not rechecked as notifications
                // are added: with 2 stored, one unranked row still adds 4, leaving 6.
                if (notificationEntities < 3) {
                    val leaderboard =
                        (context.applicationContext as ApplicationContext).leaderboardDao.queryBuilder()
                            .where(LeaderboardDao.Properties.CurrentUser.eq(true)).list()
                    // An empty leaderboard result sends nothing.
                    for (lb in leaderboard) {
                        // Rows of any other category are skipped.
                        if (lb.category == "leaderboard.habits") {
                            val title: String
                            val message: String
                            // Importance 4 applies to silver, gold and unknown groups; only
                            // unranked lowers it to 3.
                            var importance = 4
                            // String resources are referenced by their raw ids.
                            when (lb.group) {
                                "leaderboard.group.unranked" -> {
                                    NotificationHelper.saveNotification(
                                        context, context.getString(R.string.two_minute_rule_mastery),
                                        context.getString(R.string.leaderboard_intro_message),
                                        ContentCategory.COMMUNITY, 3
                                    )
                                    NotificationHelper.saveNotification(
                                        context, context.getString(R.string.leaderboard_intro_habits_title),
                                        context.getString(R.string.leaderboard_intro_habits_message),
                                        ContentCategory.COMMUNITY, 3
                                    )
                                    NotificationHelper.saveNotification(
                                        context, context.getString(R.string.leaderboard_intro_trivia_title),
                                        context.getString(R.string.leaderboard_intro_trivia_message),
                                        ContentCategory.COMMUNITY, 3
                                    )
                                    // The unranked summary uses importance 3, like the
                                    // introductory notices, while the else branch reuses this text
                                    // at importance 4.
                                    importance = 3
                                    title = context.getString(R.string.leaderboard_unranked_title)
                                    message = context.getString(R.string.leaderboard_unranked_message)
                                }

                                "leaderboard.group.silver" -> {
                                    title = context.resources.getString(R.string.your_dedication_inspires)
                                    message = context.getString(R.string.your_dedication_is_inspiring_keep)
                                }

                                "leaderboard.group.gold" -> {
                                    // A stored locale code overrides the device default for
                                    // formatting; with no code, Locale.getDefault() is used.
                                    val locale = context.getSharedPreferences(
                                        "org.aplus.planner.prefs",
                                        Context.MODE_PRIVATE
                                    ).getString("global.locale.code.pref", null)
                                    val currentLocale =
                                        if (locale == null) Locale.getDefault() else Locale(locale)
                                    title = context.getString(R.string.leaderboard_gold_title)
                                    // The three parts are joined with single spaces, with the
                                    // username between the two string resources.
                                    message = String.format(
                                        currentLocale,
                                        "%s %s %s",
                                        context.resources.getString(R.string.leaderboard_gold_message_start),
                                        user.username,
                                        context.getString(R.string.you_ve_hit_a_streak_of_more_than_7_days)
                                    )
                                }

                                else -> {
                                    title = context.getString(R.string.leaderboard_unranked_title)
                                    message = context.getString(R.string.leaderboard_unranked_message)
                                }
                            }
                            // title and message are vals assigned in every branch of the when, so
                            // this call always has both.
                            NotificationHelper.saveNotification(
                                context,
                                title,
                                message,
                                ContentCategory.COMMUNITY,
                                importance
                            )
                        }
                    }
                }
            }
        }
    }
}
