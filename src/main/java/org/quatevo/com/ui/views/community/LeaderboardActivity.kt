/*
 * Shows the current user's standing in each leaderboard challenge track, plus the top three users
 * of one group, on an Android screen. onCreate finds every view and sets up gold, silver and
 * bronze RecyclerViews over three entry lists. It reads the current user's groupings from the
 * greenDAO leaderboard table and shows only the challenge layout named by the intent's
 * "intent.activity.type.key" extra. It then queues a LeaderboardGroupLoader on the application's
 * executor, reporting to a ResultListener built on this activity, and, for the five known track
 * keys, a LeaderboardSync. populateTopThreeUsers fills the podium views from a group's first three
 * entries, so it relies on the views onCreate has found.
 */
package org.quatevo.com.ui.views.community

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.y_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import va.LeaderboardAdapter
import app.auth.AppConstants
import app.auth.ColorUtils
import app.auth.ThemeHelper
import androidx.appcompat.app.AppCompatActivity as ActivityHolder
import app.clicks.ResultListener
import com.squareup.picasso.Picasso
import androidx.core.view.WindowInsetsControllerCompat
import gamification.LeaderboardEntry
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.gamification.LeaderboardDao
import org.quatevo.com.ui.views.landing.dashboard.DashboardActivity
import app.sync.LeaderboardGroupLoader
import app.sync.LeaderboardSync
import java.io.File
import java.util.Locale

/**
 * Extends AppCompatActivity through the ActivityHolder import alias. Every view field below is
 * lateinit and is assigned in onCreate after setContentView, so reading one earlier, including
 * from populateTopThreeUsers, throws UninitializedPropertyAccessException.
 */
class LeaderboardActivity : ActivityHolder() {
    /**
     * Each tier's RecyclerView gets its own LeaderboardAdapter and a vertical LinearLayoutManager
     * in onCreate.
     */
    lateinit var leaderboardGoldGroupRecyclerView: RecyclerView
    lateinit var leaderboardSilverGroupRecyclerView: RecyclerView
    lateinit var leaderboardBronzeGroupRecyclerView: RecyclerView
    /**
     * Hidden at the end of view setup in onCreate, while the progress bar is made visible for the
     * loading phase.
     */
    lateinit var leaderboardMainDataView: View
    /**
     * Built in onCreate over goldItems, silverItems and bronzeItems respectively, with the
     * application context rather than the activity.
     */
    lateinit var leaderboardGoldAdapter: LeaderboardAdapter
    lateinit var leaderboardSilverAdapter: LeaderboardAdapter
    lateinit var leaderboardBronzeAdapter: LeaderboardAdapter
    lateinit var progressBar: ProgressBar
    /**
     * Exactly one of these five layouts is made visible, chosen by the intent's track key, or none
     * when the key is missing or unknown.
     */
    lateinit var productivityChallengeLayout: View
    lateinit var journalChallengeLayout: View
    lateinit var habitsChallengeLayout: View
    lateinit var financeChallengeLayout: View
    lateinit var triviaChallengeLayout: View
    lateinit var leaderboardGoldContainer: View
    lateinit var backIcon: ImageView
    lateinit var leaderboardSilverContainer: View
    lateinit var leaderboardBronzeContainer: View
    lateinit var habitsMedalImageView: ImageView
    lateinit var journalingMedalImageView: ImageView
    lateinit var financeMedalImageView: ImageView
    lateinit var productivityMedalImageView: ImageView
    /**
     * Each rank view shows the label derived from the current user's grouping for that track, such
     * as the gold status string or the unranked string.
     */
    lateinit var productivityRankView: TextView
    lateinit var journalingRankView: TextView
    lateinit var financeRankView: TextView
    lateinit var habitsRankView: TextView
    /**
     * For each track, the unranked image and the medal image are kept mutually exclusive: one is
     * VISIBLE and the other GONE, depending on whether the grouping is
     * "leaderboard.group.unranked".
     */
    lateinit var productivityUnrankedImageView: ImageView
    lateinit var journalingUnrankedImageView: ImageView
    lateinit var habitsUnrankedImageView: ImageView
    lateinit var financeUnrankedImageView: ImageView
    /**
     * The podium fields from here on are written only by populateTopThreeUsers, one set per
     * position 1 to 3.
     */
    lateinit var firstPositionUserNameTextView: TextView
    lateinit var secondPositionUserNameTextView: TextView
    lateinit var thirdPositionUserNameTextView: TextView
    lateinit var firstPositionStreakTextView: TextView
    lateinit var topThreeUsersView: View
    lateinit var secondPositionStreakTextView: TextView
    lateinit var thirdPositionStreakTextView: TextView
    lateinit var firstUserPositionAvatarImageView: ImageView
    lateinit var secondUserPositionAvatarImageView: ImageView
    lateinit var thirdUserPositionAvatarImageView: ImageView
    /**
     * For each position, either the avatar frame is shown with the loaded picture, or the
     * name-status view is shown with a one-letter badge instead.
     */
    lateinit var firstPositionAvatarParentView: View
    lateinit var secondPositionAvatarParentView: View
    lateinit var thirdPositionAvatarParentView: View
    lateinit var firstPositionUserNameStatus: View
    lateinit var firstPositionUserLetterTextView: TextView
    lateinit var secondPositionUserNameStatus: View
    lateinit var secondPositionUserLetterTextView: TextView
    lateinit var leaderboardsNoDataLayout: View
    lateinit var thirdPositionUserNameStatus: View
    lateinit var thirdPositionUserLetterTextView: TextView
    /**
     * Receives an oval GradientDrawable tinted with the badge colour when a position falls back to
     * the letter badge.
     */
    lateinit var firstPositionUserLetterBackground: ImageView
    lateinit var secondPositionUserLetterBackground: ImageView
    lateinit var thirdPositionUserLetterBackground: ImageView
    lateinit var triviaMedalImageView: ImageView
    lateinit var triviaRankView: TextView
    lateinit var triviaUnrankedImageView: ImageView

    @JvmField val goldItems: ArrayList<LeaderboardEntry> = ArrayList()
    @JvmField val silverItems: ArrayList<LeaderboardEntry> = ArrayList()
    @JvmField val bronzeItems: ArrayList<LeaderboardEntry> = ArrayList()

    companion object {
        const val defaultRank = 0
        @JvmStatic
        fun populateTopThreeUsers(activity: LeaderboardActivity, group: MutableList<LeaderboardEntry>) {
            // Avatar names are resolved as files under filesDir/avatars. For example, avatar
            // "u42.png" maps to <filesDir>/avatars/u42.png.
            val avatarDirectory = File(activity.filesDir, "avatars")

            // Capitalises only a lowercase first character, so "alice" becomes "Alice" and "Bob"
            // stays as is. An empty username gives an empty letter badge.
            var firstPositionUserName = group[0].username.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
            var secondPositionUserName = group[1].username.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
            var thirdPositionUserName = group[2].username.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

            // A null avatar gives a null file below, which sends that position to the letter-badge
            // branch.
            var firstPositionUserAvatar = group[0].avatar
            var secondPositionUserAvatar = group[1].avatar
            var thirdPositionUserAvatar = group[2].avatar

            var firstPositionUserAvatarFile = if (firstPositionUserAvatar != null) File(avatarDirectory, firstPositionUserAvatar) else null
            var secondPositionUserAvatarFile = if (secondPositionUserAvatar != null) File(avatarDirectory, secondPositionUserAvatar) else null
            var thirdPositionUserAvatarFile = if (thirdPositionUserAvatar != null) File(avatarDirectory, thirdPositionUserAvatar) else null


           // The picture is used only when the file is non-null, exists, is a regular file and is
           // not named "no_avatar". Any other case, including a missing file or a directory, gets
           // a letter badge.
           if(firstPositionUserAvatarFile != null && firstPositionUserAvatarFile.exists() && firstPositionUserAvatarFile.isFile && firstPositionUserAvatar != "no_avatar") {

                activity.firstPositionAvatarParentView.visibility = View.VISIBLE
                Picasso.get().load(firstPositionUserAvatarFile).into(activity.firstUserPositionAvatarImageView)

                activity.firstPositionUserNameStatus.visibility = View.GONE

            }else{
                //random user pos-1 color
                val codedColors: List<String> = ColorUtils.hexColors
                // A fresh colour is drawn at random from the parsed palette on every call, so a
                // badge's colour can differ each time the podium is filled. random() throws
                // NoSuchElementException if the palette parses to nothing.
                val firstPositionColor = ColorUtils.parseColors(AppConstants.colorPalette).toList().random()
                val drawable = GradientDrawable()
                drawable.shape = GradientDrawable.OVAL
                // The oval uses the same colour at alpha 25 out of 255, a faint tint, while the
                // letter below is drawn at full opacity.
                drawable.setColor(androidx.core.graphics.ColorUtils.setAlphaComponent(firstPositionColor, 25))
                activity.firstPositionUserLetterBackground.background = drawable

                if(firstPositionUserName != null) {
                    activity.firstPositionAvatarParentView.visibility = View.GONE
                    activity.firstPositionUserNameStatus.visibility = View.VISIBLE
                    // take(1) gives the first character of the capitalised name. For example,
                    // "alice" becomes "Alice" and gives "A", and an empty name gives "".
                    activity.firstPositionUserLetterTextView.text = firstPositionUserName.take(1)
                    activity.firstPositionUserLetterTextView.setTextColor(firstPositionColor)

                } else {
                    activity.firstPositionAvatarParentView.visibility = View.VISIBLE
                    activity.firstPositionUserNameStatus.visibility = View.GONE

                }
            }

            // Same rules as position 1: a usable file that is not named "no_avatar" loads through
            // Picasso, and anything else falls through to the letter badge.
            if(secondPositionUserAvatarFile != null && secondPositionUserAvatarFile.exists() && secondPositionUserAvatarFile.isFile && secondPositionUserAvatar != "no_avatar") {

                activity.secondPositionAvatarParentView.visibility = View.VISIBLE
                Picasso.get().load(secondPositionUserAvatarFile).into(activity.secondUserPositionAvatarImageView)

                activity.secondPositionUserNameStatus.visibility = View.GONE

            }else{

                //random user pos-2 color
                val codedColors: List<String> = ColorUtils.hexColors
                // Each position draws its colour independently, so two or three badges can end up
                // with the same palette colour.
                val secondPositionColor = ColorUtils.parseColors(AppConstants.colorPalette).toList().random()
                val drawable = GradientDrawable()
                drawable.shape = GradientDrawable.OVAL
                drawable.setColor(androidx.core.graphics.ColorUtils.setAlphaComponent(secondPositionColor, 25))
                activity.secondPositionUserLetterBackground.background = drawable

                if(secondPositionUserName != null) {
                    activity.secondPositionAvatarParentView.visibility = View.GONE
                    activity.secondPositionUserNameStatus.visibility = View.VISIBLE
                    activity.secondPositionUserLetterTextView.text = secondPositionUserName.take(1)
                    activity.secondPositionUserLetterTextView.setTextColor(secondPositionColor)

                } else {
                    activity.secondPositionAvatarParentView.visibility = View.VISIBLE
                    activity.secondPositionUserNameStatus.visibility = View.GONE
                }
            }

            // Same avatar-or-letter decision as the other two positions, applied to the third
            // entry.
            if(thirdPositionUserAvatarFile != null && thirdPositionUserAvatarFile.exists() && thirdPositionUserAvatarFile.isFile && thirdPositionUserAvatar != "no_avatar") {

                activity.thirdPositionAvatarParentView.visibility = View.VISIBLE
                Picasso.get().load(thirdPositionUserAvatarFile).into(activity.thirdUserPositionAvatarImageView)

                activity.thirdPositionUserNameStatus.visibility = View.GONE

            }else{

                //random user pos-3 color
                val codedColors: List<String> = ColorUtils.hexColors
                val thirdPositionColor = ColorUtils.parseColors(AppConstants.colorPalette).toList().random()
                val drawable = GradientDrawable()
                drawable.shape = GradientDrawable.OVAL
                drawable.setColor(androidx.core.graphics.ColorUtils.setAlphaComponent(thirdPositionColor, 25))
                activity.thirdPositionUserLetterBackground.background = drawable

                if(thirdPositionUserName != null) {
                    activity.thirdPositionAvatarParentView.visibility = View.GONE
                    activity.thirdPositionUserNameStatus.visibility = View.VISIBLE
                    activity.thirdPositionUserLetterTextView.text = thirdPositionUserName.take(1)
                    activity.thirdPositionUserLetterTextView.setTextColor(thirdPositionColor)

                } else {
                    activity.thirdPositionAvatarParentView.visibility = View.VISIBLE
                    activity.thirdPositionUserNameStatus.visibility = View.GONE
                }
            }


            // Streak values are printed with %d below, next to the localised streak_text string.
            val firstPositionStreak = group[0].streak
            val secondPositionStreak = group[1].streak
            val thirdPositionStreak = group[2].streak
            // The surname is the last space-separated word of the username, or empty when it is
            // null or a single word. For example, "Jane Mary Smith" gives "Smith".
            val firstPositionUserSurname = group[0].username?.split(" ")?.takeIf { it.size > 1 }?.lastOrNull() ?: ""
            val secondPositionUserSurname = group[1].username?.split(" ")?.takeIf { it.size > 1 }?.lastOrNull() ?: ""
            val thirdPositionUserSurname = group[2].username?.split(" ")?.takeIf { it.size > 1 }?.lastOrNull() ?: ""

            // Shows the username's first word followed by the surname. For example, username "jane
            // mary smith" (capitalised above) gives "Jane smith".
            activity.firstPositionUserNameTextView.text = "%s %s".format(
                Locale.getDefault(),
                firstPositionUserName.split(" ").firstOrNull() ?: "",
                firstPositionUserSurname
            )

            // With a single-word name the surname is empty, so "bob" is shown as "Bob " with a
            // trailing space. The format applies the default locale.
            activity.secondPositionUserNameTextView.text = "%s %s".format(
                Locale.getDefault(),
                secondPositionUserName.split(" ").firstOrNull() ?: "",
                secondPositionUserSurname
            )

            activity.thirdPositionUserNameTextView.text = "%s %s".format(
                Locale.getDefault(),
                thirdPositionUserName.split(" ").firstOrNull() ?: "",
                thirdPositionUserSurname
            )

            // For example, a streak of 12 renders as "12 " followed by the streak_text resource.
            // Because %d uses the default locale, digits follow that locale's numbering.
            activity.firstPositionStreakTextView.text = "%d %s".format(
                Locale.getDefault(),
                firstPositionStreak,
                activity.resources.getString(R.string.streak_text) )

            activity.secondPositionStreakTextView.text = "%d %s".format(
                Locale.getDefault(),
                secondPositionStreak,
                activity.resources.getString(R.string.streak_text))

            activity.thirdPositionStreakTextView.text = "%d %s".format(
                Locale.getDefault(),
                thirdPositionStreak,
                activity.resources.getString(R.string.streak_text) )
        }
    }


    /**
     * Runs in a fixed order: theme, view lookup, adapters, insets, current-user rank rows, track
     * layout, then the background loader and sync.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate and setContentView so the inflated layout
        // picks up the light or dark style.
        setTheme(if (!ThemeHelper.isNightMode(this@LeaderboardActivity)) R.style.AppThemeLight else R.style.AppThemeDark)
        y_2.u(applicationContext)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_leaderboard)
        leaderboardGoldGroupRecyclerView = findViewById(R.id.community_leaderboard_gold_recycler_view)
        leaderboardSilverGroupRecyclerView = findViewById(R.id.community_leaderboard_silver_recycler_view)
        leaderboardBronzeGroupRecyclerView = findViewById(R.id.community_leaderboard_bronze_recycler_view)
        backIcon = findViewById(R.id.back_icon)
        progressBar = findViewById(R.id.leaderboard_loading_progress_bar)
        leaderboardMainDataView = findViewById(R.id.leaderboard_main_data_view)
        productivityChallengeLayout = findViewById(R.id.productivity_challenge_layout)
        journalChallengeLayout = findViewById(R.id.journaling_challenge_layout)
        habitsChallengeLayout = findViewById(R.id.habits_challenge_layout)
        triviaChallengeLayout = findViewById(R.id.trivia_challenge_layout)
        financeChallengeLayout = findViewById(R.id.personal_finance_challenge_layout)
        productivityUnrankedImageView = findViewById(R.id.productivity_unranked_image_view)
        firstPositionUserNameTextView = findViewById(R.id.first_position_user_name_text_view)
        leaderboardsNoDataLayout = findViewById(R.id.leaderboards_no_data_layout)
        secondPositionUserNameTextView = findViewById(R.id.second_position_user_name_text_view)
        thirdPositionUserNameTextView = findViewById(R.id.third_position_user_name_text_view)
        firstPositionStreakTextView = findViewById(R.id.first_position_streak_text_view)
        secondPositionStreakTextView = findViewById(R.id.second_position_streak_text_view)
        thirdPositionStreakTextView = findViewById(R.id.third_position_streak_text_view)
        firstUserPositionAvatarImageView = findViewById(R.id.first_position_user_avatar_image_view)
        secondUserPositionAvatarImageView = findViewById(R.id.second_position_user_avatar_image_view)
        thirdUserPositionAvatarImageView = findViewById(R.id.third_position_user_avatar_image_view)
        firstPositionUserNameStatus = findViewById(R.id.first_position_user_name_status)
        firstPositionUserLetterTextView = findViewById(R.id.first_position_user_letter_text_view)
        secondPositionUserNameStatus = findViewById(R.id.second_position_user_name_status)
        secondPositionUserLetterTextView = findViewById(R.id.second_position_user_letter_text_view)
        thirdPositionUserNameStatus = findViewById(R.id.third_position_user_name_status)
        thirdPositionUserLetterTextView = findViewById(R.id.third_position_user_letter_text_view)
        firstPositionAvatarParentView = findViewById(R.id.first_position_user_avatar_frame_layout)
        secondPositionAvatarParentView = findViewById(R.id.second_position_user_avatar_frame_layout)
        thirdPositionAvatarParentView = findViewById(R.id.third_position_user_avatar_frame_layout)
        topThreeUsersView = findViewById(R.id.top_three_users_view)
        journalingUnrankedImageView = findViewById(R.id.journaling_unranked_image_view)
        habitsUnrankedImageView = findViewById(R.id.habits_unranked_image_view)
        financeUnrankedImageView = findViewById(R.id.finance_unranked_image_view)
        journalingRankView = findViewById(R.id.community_journaling_rank_view)
        productivityRankView = findViewById(R.id.community_productivity_rank_view)
        habitsRankView = findViewById(R.id.community_habits_rank_view)
        financeRankView = findViewById(R.id.community_finance_rank_view)
        habitsMedalImageView = findViewById(R.id.habits_medal_image_view)
        journalingMedalImageView = findViewById(R.id.journaling_medal_image_view)
        financeMedalImageView = findViewById(R.id.finance_medal_image_view)
        productivityMedalImageView = findViewById(R.id.productivity_medal_image_view)
        triviaMedalImageView = findViewById(R.id.trivia_medal_image_view)
        triviaRankView = findViewById(R.id.community_trivia_rank_view)
        triviaUnrankedImageView = findViewById(R.id.trivia_unranked_image_view)
        firstPositionUserLetterBackground = findViewById(R.id.first_position_user_letter_bg)
        secondPositionUserLetterBackground = findViewById(R.id.second_position_user_letter_bg)
        thirdPositionUserLetterBackground = findViewById(R.id.third_position_user_letter_bg)
        leaderboardGoldContainer = findViewById(R.id.leaderboard_gold_container)
        leaderboardSilverContainer = findViewById(R.id.leaderboard_silver_container)
        leaderboardBronzeContainer = findViewById(R.id.leaderboard_bronze_container)

        // The adapters take the application context, so their views do not hold a reference to
        // this activity.
        leaderboardGoldAdapter = LeaderboardAdapter(applicationContext, goldItems)
        leaderboardSilverAdapter = LeaderboardAdapter(applicationContext, silverItems)
        leaderboardBronzeAdapter = LeaderboardAdapter(applicationContext, bronzeItems)
        leaderboardGoldGroupRecyclerView.adapter = leaderboardGoldAdapter
        leaderboardSilverGroupRecyclerView.adapter = leaderboardSilverAdapter
        leaderboardBronzeGroupRecyclerView.adapter = leaderboardBronzeAdapter
        // Each RecyclerView needs a layout manager to lay out rows. A default LinearLayoutManager
        // stacks entries vertically.
        leaderboardGoldGroupRecyclerView.layoutManager = LinearLayoutManager(applicationContext)
        leaderboardSilverGroupRecyclerView.layoutManager = LinearLayoutManager(applicationContext)
        leaderboardBronzeGroupRecyclerView.layoutManager = LinearLayoutManager(applicationContext)

        // The back icon goes through the overridden onBackPressed, so it also lands on the
        // dashboard instead of the previous screen.
        backIcon.setOnClickListener {
            onBackPressed()
        }

        // The main data view starts hidden. Together with the progress bar shown below, this gives
        // the screen's loading state.
        leaderboardMainDataView.visibility = View.GONE

        val activityWindow = window
        val windowDecorView = activityWindow.decorView
        val activityInsetController = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> WindowInsetsControllerCompat(activityWindow, windowDecorView)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> WindowInsetsControllerCompat(activityWindow, windowDecorView)
            else -> WindowInsetsControllerCompat(activityWindow, windowDecorView)
        }
        // Uses the same ThemeHelper check as the theme choice above, so the status bar icon colour
        // matches the selected theme.
        val isSystemUsingNightMode = ThemeHelper.isNightMode(applicationContext)
        // dark status bar icons on the light theme
        if (!isSystemUsingNightMode) { activityInsetController.setAppearanceLightStatusBars(true) }

        // Casting to ApplicationContext throws ClassCastException if the application object is
        // another class. list() reads the matching rows synchronously, before any background task
        // is queued.
        val query = (applicationContext as ApplicationContext)
            .leaderboardDao.queryBuilder()
            .where(LeaderboardDao.Properties.CurrentUser.eq(true))
            .list()

        // Each row is one of the current user's leaderboard records. Its grouping decides the
        // label and medal, and its challengeTrack decides which track's views are updated.
        for(leaderboard in query){
            // Maps a grouping key to a label and a medal drawable id. For example,
            // "leaderboard.group.silver" gives the silver status string and the silver medal;
            // unranked and unknown keys give the unranked string and id 0.
            val groupItems = when(leaderboard.grouping){
                "leaderboard.group.unranked"->{
                    Pair(resources.getString(R.string.you_are_unranked), 0)
                }
                "leaderboard.group.bronze"->{
                    Pair(resources.getString(R.string.leaderboard_status_bronze), R.drawable.achievements_bronze_medal)
                }
                "leaderboard.group.silver"->{
                    Pair(resources.getString(R.string.leaderboard_status_silver), R.drawable.achievements_silver_medal)
                }
                "leaderboard.group.gold"->{
                    Pair(resources.getString(R.string.leaderboard_status_gold), R.drawable.achievements_gold_medal)
                }
                else -> Pair(resources.getString(R.string.you_are_unranked), 0)
            }
            // first is the text for the rank view, and second is a drawable resource id despite
            // the name groupColor.
            val groupName = groupItems.first
            val groupColor = groupItems.second
            // Rows whose track matches none of the five keys change no views. If several rows
            // share a track, the last row processed decides what that track shows.
            if(leaderboard.challengeTrack == "leaderboard.productivity"){
                productivityRankView.text = groupName
                // This compares the raw grouping, so an unknown grouping key is not treated as
                // unranked: it takes the medal branch with the id 0 from the else mapping above.
                if(leaderboard.grouping == "leaderboard.group.unranked"){
                    productivityUnrankedImageView.visibility = View.VISIBLE
                    productivityMedalImageView.visibility = View.GONE
                }else{
                    productivityUnrankedImageView.visibility = View.GONE
                    productivityMedalImageView.visibility = View.VISIBLE
                    productivityMedalImageView.setImageResource(groupColor)
                }
            }else if(leaderboard.challengeTrack == "leaderboard.habits"){
                habitsRankView.text = groupName
                if(leaderboard.grouping == "leaderboard.group.unranked"){
                    habitsUnrankedImageView.visibility = View.VISIBLE
                    habitsMedalImageView.visibility = View.GONE
                }else{
                    habitsUnrankedImageView.visibility = View.GONE
                    habitsMedalImageView.visibility = View.VISIBLE
                    habitsMedalImageView.setImageResource(groupColor)
                }
            }else if(leaderboard.challengeTrack == "leaderboard.journaling"){
                journalingRankView.text = groupName
                if(leaderboard.grouping == "leaderboard.group.unranked"){
                    journalingUnrankedImageView.visibility = View.VISIBLE
                    journalingMedalImageView.visibility = View.GONE
                }else{
                    journalingUnrankedImageView.visibility = View.GONE
                    journalingMedalImageView.visibility = View.VISIBLE
                    journalingMedalImageView.setImageResource(groupColor)
                }
            }else if(leaderboard.challengeTrack == "leaderboard.personal.finance"){
                financeRankView.text = groupName
                if(leaderboard.grouping == "leaderboard.group.unranked"){
                    financeUnrankedImageView.visibility = View.VISIBLE
                    financeMedalImageView.visibility = View.GONE
                }else{
                    financeUnrankedImageView.visibility = View.GONE
                    financeMedalImageView.visibility = View.VISIBLE
                    financeMedalImageView.setImageResource(groupColor)
                }
            }else if(leaderboard.challengeTrack == "leaderboard.trivia"){
                triviaRankView.text = groupName
                if(leaderboard.grouping == "leaderboard.group.unranked"){
                    triviaUnrankedImageView.visibility = View.VISIBLE
                    triviaMedalImageView.visibility = View.GONE
                }else{
                    triviaUnrankedImageView.visibility = View.GONE
                    triviaMedalImageView.visibility = View.VISIBLE
                    triviaMedalImageView.setImageResource(groupColor)
                }
            }
        }

        // A missing extra yields null, which falls to the else branch and hides all five challenge
        // layouts.
        val leaderboardType = intent.getStringExtra("intent.activity.type.key")
        when(leaderboardType){
            "leaderboard.productivity"-> {
                productivityChallengeLayout.visibility = View.VISIBLE
                journalChallengeLayout.visibility = View.GONE
                habitsChallengeLayout.visibility = View.GONE
                triviaChallengeLayout.visibility = View.GONE
                financeChallengeLayout.visibility = View.GONE
            }
            "leaderboard.journaling"-> {
                productivityChallengeLayout.visibility = View.GONE
                journalChallengeLayout.visibility = View.VISIBLE
                habitsChallengeLayout.visibility = View.GONE
                triviaChallengeLayout.visibility = View.GONE
                financeChallengeLayout.visibility = View.GONE
            }
            "leaderboard.habits"-> {
                productivityChallengeLayout.visibility = View.GONE
                journalChallengeLayout.visibility = View.GONE
                habitsChallengeLayout.visibility = View.VISIBLE
                triviaChallengeLayout.visibility = View.GONE
                financeChallengeLayout.visibility = View.GONE
            }
            "leaderboard.personal.finance"-> {
                productivityChallengeLayout.visibility = View.GONE
                journalChallengeLayout.visibility = View.GONE
                habitsChallengeLayout.visibility = View.GONE
                triviaChallengeLayout.visibility = View.GONE
                financeChallengeLayout.visibility = View.VISIBLE
            }
            "leaderboard.trivia"-> {
                productivityChallengeLayout.visibility = View.GONE
                journalChallengeLayout.visibility = View.GONE
                habitsChallengeLayout.visibility = View.GONE
                triviaChallengeLayout.visibility = View.VISIBLE
                financeChallengeLayout.visibility = View.GONE
            }
            else->{
                productivityChallengeLayout.visibility = View.GONE
                journalChallengeLayout.visibility = View.GONE
                habitsChallengeLayout.visibility = View.GONE
                triviaChallengeLayout.visibility = View.GONE
                financeChallengeLayout.visibility = View.GONE
            }
        }

        // The spinner is shown right before the loader is queued.
        progressBar.visibility = View.VISIBLE


        // The application's shared executor runs both background tasks below off the main thread.
        val executorService = (applicationContext as ApplicationContext).executorService

        // The filter is the same intent extra, read again here, and may be null. Results reach a
        // ResultListener built around this activity.
        val leaderboardsGroupLoader = LeaderboardGroupLoader(
            context = applicationContext,
            activityFilter = intent.getStringExtra("intent.activity.type.key"),
            callback = ResultListener(this)
        )
        // The loader is queued before the sync task, and before the track key is checked with !!
        // below.
        executorService.execute(leaderboardsGroupLoader)


             // The !! throws NullPointerException when the extra is absent, and by then the loader
             // is already queued. Each key maps to a display name; for example,
             // "leaderboard.habits" maps to "Healthy Habits" and "leaderboard.trivia" maps to
             // "Mental Muscle".
             val syncLeaderboardTask: LeaderboardSync = when(intent.getStringExtra("intent.activity.type.key")!!){
                 "leaderboard.productivity"->{
                     LeaderboardSync(applicationContext, "Productivity")
                 }
                 "leaderboard.journaling"->{
                     LeaderboardSync(applicationContext, "Journaling")
                 }
                 "leaderboard.habits"->{
                     LeaderboardSync(applicationContext, "Healthy Habits")
                 }
                 "leaderboard.personal.finance"->{
                     LeaderboardSync(applicationContext, "Personal Finance")
                 }
                 "leaderboard.trivia"->{
                     LeaderboardSync(applicationContext, "Mental Muscle")
                 }
                 else->{
                     // For an unknown key this leaves onCreate early. Since the sync is the last
                     // step, the only effect is that no sync is queued.
                     return
                 }
             }
             (applicationContext.applicationContext as ApplicationContext).executorService.execute(syncLeaderboardTask)

    }

    /**
     * Back always opens DashboardActivity with page index 1 instead of returning to whatever
     * screen launched this one.
     */
    override fun onBackPressed() {
        startActivity(
            Intent(this@LeaderboardActivity, DashboardActivity::class.java)
                .putExtra("view.page.index.key", 1)
        )
        // finish removes this screen, so the dashboard does not return to it on its own back
        // press.
        finish()
    }

    /**
     * Returns true for every item, so the system treats all selections as handled, but only the
     * home/up item acts by routing to onBackPressed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return true
    }
}
