/*
 * Shows the signed-in user's medal rank in five leaderboard categories, along with an avatar or
 * name initial and a country flag, and wires each category tile to a click handler. onViewCreated
 * binds every view and installs the listeners. It then refreshes the profile, but first asks for
 * the country selection sheet if the stored country or avatar is missing. onStart reads the
 * current user's leaderboard rows from the database, fills in labels and medals, and only then
 * registers with the default EventBus; onStop unregisters. While registered, sheet-toggle events
 * drive the shade view and avatar or location events re-run refreshUserProfile.
 */
package app.dashboard

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import app.event.EnabledEvent
import app.prefs.AppPreferences
import com.squareup.picasso.Picasso
import event.CommunityAvatarLocationSelectedEvent
import java.io.File
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.ui.views.community.LeaderboardActivity
import org.quatevo.com.database.greendao.entites.gamification.LeaderboardDao
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
/**
 * All view fields are lateinit and assigned only in onViewCreated, so every method that touches
 * them must run after the view exists; reading one earlier throws
 * UninitializedPropertyAccessException.
 */
class CommunityLeaderboardFragment : Fragment() {
    private lateinit var habitsRankView: TextView
    private lateinit var productivityRankView: TextView
    private lateinit var journalingRankView: TextView
    private lateinit var financeRankView: TextView
    private lateinit var triviaRankView: TextView
    private lateinit var productivityMedalImageView: ImageView
    private lateinit var habitsMedalImageView: ImageView
    private lateinit var journalingMedalImageView: ImageView
    private lateinit var financeMedalImageView: ImageView
    private lateinit var triviaMedalImageView: ImageView
    private lateinit var productivityUnrankedImageView: ImageView
    private lateinit var habitsUnrankedImageView: ImageView
    private lateinit var journalingUnrankedImageView: ImageView
    private lateinit var financeUnrankedImageView: ImageView
    private lateinit var triviaUnrankedImageView: ImageView
    private lateinit var productivityChallengeView: View
    private lateinit var habitsChallengeView: View
    private lateinit var journalingChallengeView: View
    private lateinit var personalFinanceChallengeView: View
    private lateinit var triviaChallengeView: View
    private lateinit var userProfileStatusView: View
    private lateinit var userNameStatusView: View
    private lateinit var userCountryFlagTextView: TextView
    private lateinit var userNameFlagTextView: TextView
    private lateinit var userNameTextView: TextView
    private lateinit var userAvatarImageView: ImageView
    private lateinit var bottomSheetShadeView: View
    /**
     * Zero also serves as the "no medal drawable" marker in the rank map built in onStart, which
     * works because Android never assigns zero as a resource id.
     */
    companion object {
        /**
         * Unranked is the default index.
         */
        const val DEFAULT_RANK_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.layout_community_leaderboard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        productivityChallengeView = view.findViewById(R.id.leaderboard_challenges_productivity)
        habitsChallengeView = view.findViewById(R.id.leaderboard_challenges_habits)
        journalingChallengeView = view.findViewById(R.id.leaderboard_challenges_journaling)
        triviaChallengeView = view.findViewById(R.id.leaderboard_challenges_trivia)
        habitsRankView = view.findViewById(R.id.community_habits_rank_view)
        productivityRankView = view.findViewById(R.id.community_productivity_rank_view)
        productivityUnrankedImageView = view.findViewById(R.id.productivity_unranked_image_view)
        journalingUnrankedImageView = view.findViewById(R.id.journaling_unranked_image_view)
        habitsUnrankedImageView = view.findViewById(R.id.habits_unranked_image_view)
        financeUnrankedImageView = view.findViewById(R.id.finance_unranked_image_view)
        journalingRankView = view.findViewById(R.id.community_journaling_rank_view)
        bottomSheetShadeView = view.findViewById(R.id.bottom_sheet_shade_view)
        financeRankView = view.findViewById(R.id.community_finance_rank_view)
        userProfileStatusView = view.findViewById(R.id.user_avatar_status)
        userAvatarImageView = view.findViewById(R.id.user_avatar_image_view)
        userCountryFlagTextView = view.findViewById(R.id.user_avatar_flag_text_view)
        productivityMedalImageView = view.findViewById(R.id.productivity_medal_image_view)
        triviaMedalImageView = view.findViewById(R.id.trivia_medal_image_view)
        triviaRankView = view.findViewById(R.id.community_trivia_rank_view)
        triviaUnrankedImageView = view.findViewById(R.id.trivia_unranked_image_view)
        userNameStatusView = view.findViewById(R.id.user_name_status)
        userNameTextView = view.findViewById(R.id.user_name_text_view)
        userNameFlagTextView = view.findViewById(R.id.user_name_flag_text_view)
        habitsMedalImageView = view.findViewById(R.id.habits_medal_image_view)
        journalingMedalImageView = view.findViewById(R.id.journaling_medal_image_view)
        financeMedalImageView = view.findViewById(R.id.finance_medal_image_view)
        personalFinanceChallengeView = view.findViewById(R.id.leaderboard_challenges_personal_finance)
        // The productivity, journaling, personal finance and trivia tiles pass their clicks to
        // external listener objects that receive this fragment and an integer case; only the
        // habits tile builds its intent inline below.
        productivityChallengeView.setOnClickListener(app.clicks2.CaseClickListener(this, 24))
        habitsChallengeView.setOnClickListener {
            // No shared dispatcher case opens the habits track; this one does what they do.
            startActivity(Intent(requireContext(), LeaderboardActivity::class.java)
                .putExtra("intent.activity.type.key", "leaderboard.habits"))
            // Finishing the host activity after starting the leaderboard screen removes it from
            // the back stack, so pressing back from LeaderboardActivity does not return here.
            requireActivity().finish()
        }
        journalingChallengeView.setOnClickListener(app.clicks.ClickDispatcher(this, 25))
        personalFinanceChallengeView.setOnClickListener(clicks.ClickDispatcher(this, 24))
        triviaChallengeView.setOnClickListener(com.akexorcist.roundcornerprogressbar.ClickRouter(this, 20))
        // Tapping the dimmed shade posts a disable event; while registered, this fragment's own
        // subscriber then hides the shade.
        bottomSheetShadeView.setOnClickListener {
            // hide the bottom sheet.
            EventBus.getDefault().post(EnabledEvent(false))
        }
        // The avatar view and the initials view post the same enable event, so whichever of the
        // two refreshUserProfile left visible opens the sheet.
        userProfileStatusView.setOnClickListener {
            // show the country selection bottom sheet
            // show the bottom sheet.
            EventBus.getDefault().post(EnabledEvent(true))
        }
        userNameStatusView.setOnClickListener {
            // show the country selection bottom sheet
            // show the bottom sheet.
            EventBus.getDefault().post(EnabledEvent(true))
        }
        // Both the country and the avatar preference must be present; a missing value in either
        // one sends control to the else branch.
        if (requireContext().getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                .getString("community.location.country.pref", null) != null &&
            requireContext().getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                .getString("selected.avatar.pref", null) != null
        ) {
            refreshUserProfile()
        } else {
            // show the bottom sheet for selecting user location picking
            // show the bottom sheet.
            // This fragment registers only in onStart, so it shows its own shade here.
            bottomSheetShadeView.visibility = View.VISIBLE
            EventBus.getDefault().post(EnabledEvent(true))
            // The profile is refreshed even with incomplete settings, so any value that is stored,
            // such as a registered name, still appears behind the sheet.
            refreshUserProfile()
        }
    }

    /**
     * Shows the current user's rank in each leaderboard category, then registers for events.
     */
    override fun onStart() {
        super.onStart()
        // Maps a stored group key to its label and medal drawable; the unranked entry carries
        // DEFAULT_RANK_INDEX instead of a drawable. For a row with group
        // "leaderboard.group.silver" this yields the silver label and R.drawable.ic_medal_silver.
        val rankToImageResourceMap = LinkedHashMap<String, Pair<String, Int>>()
        rankToImageResourceMap["leaderboard.group.unranked"] =
            Pair(getString(R.string.you_are_unranked), DEFAULT_RANK_INDEX)
        rankToImageResourceMap["leaderboard.group.bronze"] =
            Pair(getString(R.string.bronze), R.drawable.ic_medal_bronze)
        rankToImageResourceMap["leaderboard.group.silver"] =
            Pair(getString(R.string.silver), R.drawable.ic_medal_silver)
        rankToImageResourceMap["leaderboard.group.gold"] =
            Pair(getString(R.string.gold), R.drawable.ic_medal_gold)
        // Only rows flagged as the current user are read, synchronously on the calling thread.
        // Each row updates one category; if two rows share a category, the later one in the result
        // list wins, and a category with no row keeps whatever the layout already shows.
        for (leaderEntry in (requireContext().applicationContext as ApplicationContext).leaderboardDao.queryBuilder()
            .where(LeaderboardDao.Properties.CurrentUser.eq(true)).list()) {
            // Any group key absent from the map falls back to the unranked label and marker, so an
            // unexpected group never leaves a category without text.
            val rankValue =
                rankToImageResourceMap.getOrElse(leaderEntry.group, {
                    Pair(getString(R.string.you_are_unranked), DEFAULT_RANK_INDEX)
                })
            val (localizedString, medalImageResource) = rankValue
            // Category keys outside these five are ignored. Each branch shows exactly one of the
            // unranked icon or the medal icon; for a habits row in the silver group the rank text
            // becomes the silver label, the unranked icon is hidden and the medal view shows
            // ic_medal_silver.
            when (leaderEntry.category) {
                "leaderboard.productivity" -> {
                    productivityRankView.text = localizedString
                    if (medalImageResource == DEFAULT_RANK_INDEX) {
                        productivityUnrankedImageView.visibility = View.VISIBLE
                        productivityMedalImageView.visibility = View.GONE
                    } else {
                        productivityUnrankedImageView.visibility = View.GONE
                        productivityMedalImageView.visibility = View.VISIBLE
                        productivityMedalImageView.setImageResource(medalImageResource)
                    }
                }
                "leaderboard.habits" -> {
                    habitsRankView.text = localizedString
                    if (medalImageResource == DEFAULT_RANK_INDEX) {
                        habitsUnrankedImageView.visibility = View.VISIBLE
                        habitsMedalImageView.visibility = View.GONE
                    } else {
                        habitsUnrankedImageView.visibility = View.GONE
                        habitsMedalImageView.visibility = View.VISIBLE
                        habitsMedalImageView.setImageResource(medalImageResource)
                    }
                }
                "leaderboard.journaling" -> {
                    journalingRankView.text = localizedString
                    if (medalImageResource == DEFAULT_RANK_INDEX) {
                        journalingUnrankedImageView.visibility = View.VISIBLE
                        journalingMedalImageView.visibility = View.GONE
                    } else {
                        journalingUnrankedImageView.visibility = View.GONE
                        journalingMedalImageView.visibility = View.VISIBLE
                        journalingMedalImageView.setImageResource(medalImageResource)
                    }
                }
                "leaderboard.personal.finance" -> {
                    financeRankView.text = localizedString
                    if (medalImageResource == DEFAULT_RANK_INDEX) {
                        financeUnrankedImageView.visibility = View.VISIBLE
                        financeMedalImageView.visibility = View.GONE
                    } else {
                        financeUnrankedImageView.visibility = View.GONE
                        financeMedalImageView.visibility = View.VISIBLE
                        financeMedalImageView.setImageResource(medalImageResource)
                    }
                }
                "leaderboard.trivia" -> {
                    triviaRankView.text = localizedString
                    if (medalImageResource == DEFAULT_RANK_INDEX) {
                        triviaUnrankedImageView.visibility = View.VISIBLE
                        triviaMedalImageView.visibility = View.GONE
                    } else {
                        triviaUnrankedImageView.visibility = View.GONE
                        triviaMedalImageView.visibility = View.VISIBLE
                        triviaMedalImageView.setImageResource(medalImageResource)
                    }
                }
            }
        }
        // Registration happens after the ranks are drawn; the catch keeps an exception from
        // register, such as one for registering the same subscriber twice, from crashing the
        // screen.
        try {
            EventBus.getDefault().register(this@CommunityLeaderboardFragment)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unregistering before super.onStop pairs with the registration in onStart, so sheet and
     * avatar events are delivered only while the fragment is started.
     */
    override fun onStop() {
        EventBus.getDefault().unregister(this@CommunityLeaderboardFragment)
        super.onStop()
    }

    /**
     * Draws the header from stored preferences: an avatar image if its file exists, otherwise a
     * name initial on a tinted circle, plus the country flag. It can be called repeatedly, and
     * each call resets the visibility of both the avatar and initials views.
     */
    fun refreshUserProfile() {
        val userSelectedAvatarName = AppPreferences.getString(
            requireContext().applicationContext, "selected.avatar.pref", null
        )
        val userRegisteredName = AppPreferences.getString(
            requireContext().applicationContext, "registered_user_name_ref", ""
        )
        // Avatar images are looked up by the stored name inside the app-private avatars folder
        // under filesDir; with no stored name there is no file to check.
        val shareStorageDirectory =
            File(requireContext().filesDir, "avatars")
        val userAvatarFile =
            if (userSelectedAvatarName != null) File(
                shareStorageDirectory, userSelectedAvatarName
            ) else null
        // Both checks are needed: a stored name pointing to a missing file, or to a directory,
        // falls through to the initials branch.
        if (userAvatarFile?.exists() == true && userAvatarFile.isFile) {
            userProfileStatusView.visibility = View.VISIBLE
            Picasso.get().load(userAvatarFile).into(userAvatarImageView)
            //hide name initials view.
            userNameStatusView.visibility = View.GONE
        } else {
            val shape = GradientDrawable()
            shape.shape = GradientDrawable.OVAL
            // The alpha of 25 on the 0 to 255 scale gives the primary theme colour at about ten
            // percent opacity, a faint circle behind the initial.
            shape.setColor(ColorUtils.setAlphaComponent(resources.getColor(R.color.colorThemePrimary), 25))
            userNameStatusView.background = shape
            // With neither a usable avatar file nor a registered name, the else branch leaves the
            // avatar view visible while this method loads no image into it.
            if (!userRegisteredName.isNullOrEmpty()) {
                //hide avatar view.
                userProfileStatusView.visibility = View.GONE
                //show name initials view.
                userNameStatusView.visibility = View.VISIBLE
                // Only the first character of the registered name is shown, so a name starting
                // with "K" displays "K"; the empty check above keeps the index in range.
                userNameTextView.text = userRegisteredName[0].toString()
                userNameTextView.setTextColor(getResources().getColor(R.color.colorThemePrimary))
            } else {
                userProfileStatusView.visibility = View.VISIBLE
                //hide name initials view.
                userNameStatusView.visibility = View.GONE
            }
        }
        // With no stored country the flag views are left exactly as they were.
        val userSelectedCountry = AppPreferences.getString(
            requireContext(),
            "community.location.country.pref",
            null
        )
        if (userSelectedCountry != null) {
            // The stored country value is split on spaces and the first piece goes into both flag
            // views; for a value shaped like "<flag> Country Name" only the part before the first
            // space appears.
            val flagUnicode =
                userSelectedCountry.split(" ").firstOrNull()
            if (flagUnicode != null) {
                userCountryFlagTextView.text = flagUnicode
                userNameFlagTextView.text = flagUnicode
            } else {
                userCountryFlagTextView.visibility = View.GONE
                userNameFlagTextView.visibility = View.GONE
            }
        }
    }

    /**
     * Delivered only while registered between onStart and onStop; events posted while the fragment
     * is stopped are not seen here, and onStart does not refresh the profile itself.
     */
    @Subscribe
    fun newCommunityAvatarLocationSelectedEvent(event: CommunityAvatarLocationSelectedEvent) {
        // refreshUserProfile calls requireContext, which throws when the fragment is detached, so
        // the refresh is skipped in that state.
        if (isAdded) {
            refreshUserProfile()
        }
    }

    /**
     * Every EnabledEvent posted while the fragment is registered arrives here, whether from this
     * fragment's listeners or elsewhere; true shows the shade behind the sheet and false hides it.
     */
    @Subscribe
    fun onToggleCountrySelectionBottomSheetEvent(event: EnabledEvent) {
        bottomSheetShadeView.visibility = if (event.enabled) View.VISIBLE else View.GONE
    }


}
