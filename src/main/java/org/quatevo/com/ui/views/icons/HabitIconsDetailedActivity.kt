/*
 * Shows one category of habit icons in a grid and passes the chosen icon on to the habit form.
 * onCreate reads an integer category from the launching intent, fills iconList with the matching
 * set and lays it out 4 or 5 columns wide. The adapter reports taps back through onIconClicked as
 * a grid position. A tap reads the habit draft id from shared preferences, queues a DeferredTask
 * on the application's executor, opens HabitFormActivity with the icon key and finishes. Back and
 * the toolbar's up arrow both return to HabitIconsCollectionActivity, carrying the same three
 * extras forward.
 */
package org.quatevo.com.ui.views.icons

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.ActivityLocaleHelper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import app.habits.HabitHelper
import app.auth.ThemeHelper
import app.habit.HabitIcon
import app.tasks2.DeferredTask
import habits.HabitIconAdapter
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.ui.views.habits.HabitFormActivity
import java.util.concurrent.ExecutorService
import java.util.concurrent.ThreadPoolExecutor

/**
 * The annotation silences the lint warning for the notifyDataSetChanged calls made after each icon
 * set is added. The activity registers itself as the adapter's click listener, so every tap on a
 * cell lands in onIconClicked on this instance.
 */
@SuppressLint("NotifyDataSetChanged")
class HabitIconsDetailedActivity : AppCompatActivity(), HabitIconAdapter.OnIconClickListener {

    /**
     * Both are set in onCreate after setContentView; reading either before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: HabitIconAdapter
    /**
     * Holds the icons in display order. onIconClicked indexes it by the position the adapter
     * reports, so its order must match the grid's. It starts empty and receives at most one set
     * per onCreate.
     */
    private val iconList = ArrayList<HabitIcon>()
    /**
     * Installed as the support action bar, so the up arrow and title shown on screen come from
     * this view.
     */
    lateinit var toolbar: MaterialToolbar


    /**
     * Order matters here. setTheme and the locale call run before super.onCreate and
     * setContentView, because views inflated afterwards take their styling from the theme in
     * effect at that point.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The category code is read once from the intent below. context is reassigned to
        // applicationContext inside each branch and once more after the when.
        val habitIcon: Int
        var context: Context
        // Night mode picks the dark edit-text theme and otherwise the light one. The same check
        // decides the status bar icons at the end of onCreate.
        setTheme(if (ThemeHelper.NightModeChecker.isNightMode(this)) R.style.Theme_App_EditText_Dark else R.style.Theme_App_EditText_Light);
        ActivityLocaleHelper.applyLocale(applicationContext)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_habit_icons_detailed)

        recyclerView = findViewById(R.id.icon_detailed_recycler_view)
        toolbar = findViewById(R.id.icon_selection_view_view)

        // The adapter is built on the still-empty list. The icon set is added afterwards and
        // announced with notifyDataSetChanged.
        adapter = HabitIconAdapter(iconList, this);

        // The isTablet boolean resource decides the column count. For example, the 11 food icons
        // fill rows of 4, 4 and 3 on a phone, and rows of 5, 5 and 1 on a tablet.
        val isTablet = resources.getBoolean(R.bool.isTablet)
        val spanCount = if (isTablet) 5 else 4
        val gridLayoutManager = GridLayoutManager(applicationContext, spanCount)
        recyclerView.layoutManager = gridLayoutManager;

        recyclerView.adapter = adapter;

        // Setup toolbar before any usage of supportActionBar
        setSupportActionBar(toolbar)
        val habit_id = intent.getLongExtra("selected_habit_db_id_key", -1);
        // The ?. call runs the block only when an action bar exists. With home-as-up enabled,
        // tapping the arrow reaches onOptionsItemSelected as android.R.id.home.
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true);
            setDisplayShowHomeEnabled(true);
            setDisplayShowTitleEnabled(true);
        }

        // A missing extra gives -1, which the guard below skips, so the grid stays empty. Values 1
        // to 7 and 9 each choose a set. The when has no else branch, so any other value also
        // leaves iconList empty.
        habitIcon = intent.getIntExtra("habit_icon_key", -1);
        if (habitIcon != -1) {
        when(habitIcon) {
            1 -> {
                context = applicationContext;
                // Each entry is built from the icon file HabitHelper returns for a key, with the
                // same key passed as the second argument. These 11 entries end with bread.
                iconList.addAll(
                    listOf(
                        HabitIcon(
                            HabitHelper.getHabitIconFile(context, "food_a"), "food_a"),
                            HabitIcon(HabitHelper.getHabitIconFile(context, "food_b"), "food_b"),
                            HabitIcon(HabitHelper.getHabitIconFile(context, "food_c"), "food_c"),
                            HabitIcon(HabitHelper.getHabitIconFile(context, "food_d"), "food_d"),
                            HabitIcon(HabitHelper.getHabitIconFile(context, "food_drinks"), "food_drinks"),
                            HabitIcon(HabitHelper.getHabitIconFile(context, "food_e"), "food_e"),
                            HabitIcon(HabitHelper.getHabitIconFile(context, "food_f"), "food_f"),
                            HabitIcon(HabitHelper.getHabitIconFile(context, "food_j"), "food_j"),
                            HabitIcon(HabitHelper.getHabitIconFile(context, "food_h"), "food_h"),
                            HabitIcon(HabitHelper.getHabitIconFile(context, "food_g"), "food_g"),
                            HabitIcon(HabitHelper.getHabitIconFile(context, "bread"), "bread"),
                    ))
                // Tells the adapter the data changed after addAll. The same call closes every
                // branch, so the grid redraws with whichever set was added.
                adapter.notifyDataSetChanged()
            }
            2 -> {
                context = applicationContext;
                // This set has 52 entries, giving 13 full rows on a phone and 11 rows on a tablet
                // (10 full rows plus 2 cells). dumbbell and pilates appear twice in it, and keys
                // such as bicycle and reading appear in other sets too. Cells are told apart only
                // by position, so two cells built from one key send the same key.
                iconList.addAll(
                    listOf(
                        HabitIcon(HabitHelper.getHabitIconFile(context, "activities_a"), "activities_a"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "activities_b"), "activities_b"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "activities_c"), "activities_c"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "food_drinks"), "food_drinks"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "activities_d"), "activities_d"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "activities_e"), "activities_e"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "activities_f"), "activities_f"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "dumbbell"), "dumbbell"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "treadmill"), "treadmill"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "activities_g"), "activities_g"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "activities_h"), "activities_h"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "activities_i"), "activities_i"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "man_reading"), "man_reading"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "music_listening"), "music_listening"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "reading"), "reading"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "open_book"), "open_book"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "running_icon"), "running_icon"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "bicycle"), "bicycle"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "jogging_icon"), "jogging_icon"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "dumbbell"), "dumbbell"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "swimming_icon"), "swimming_icon"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "yoga_icon"), "yoga_icon"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "pilates_icon"), "pilates_icon"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "team_sports_icon"), "team_sports_icon"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "hiking_icon"), "hiking_icon"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "martial_arts_icon"), "martial_arts_icon"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "dance_icon"), "dance_icon"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "indoor_walk_icon"), "indoor_walk_icon"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "outdoor_walk_icon"), "outdoor_walk_icon"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "outdoor_run_icon"), "outdoor_run_icon"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "indoor_run_icon"), "indoor_run_icon"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "outdoor_cycle_icon"), "outdoor_cycle_icon"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "indoor_cycle_icon"), "indoor_cycle_icon"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "pool_swim_icon"), "pool_swim_icon"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "open_water_swim_icon"), "open_water_swim_icon"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "elliptical_icon"), "elliptical_icon"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "rowing_machine_icon"), "rowing_machine_icon"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "kickboxing_icon"), "kickboxing_icon"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "pilates_icon"), "pilates_icon"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "tai_chi_icon"), "tai_chi_icon"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "badminton_icon"), "badminton_icon"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "basketball_icon"), "basketball_icon"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "surfing_icon"), "surfing_icon"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "table_tennis_icon"), "table_tennis_icon"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "tennis_icon"), "tennis_icon"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "archery_icon"), "archery_icon"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "baseball_icon"), "baseball_icon"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "bowling_icon"), "bowling_icon"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "boxing_icon"), "boxing_icon"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "skiing_icon"), "skiing_icon"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "fencing_icon"), "fencing_icon"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "chess_icon"), "chess_icon"),
                    ))
                adapter.notifyDataSetChanged()
            }

            3 -> {
                context = applicationContext;
                // Thirteen icons, which fill rows of 4, 4, 4 and 1 on a phone.
                iconList.addAll(
                    listOf(
                        HabitIcon(HabitHelper.getHabitIconFile(context, "life_a"), "life_a"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "life_b"), "life_b"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "life_c"), "life_c"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "life_d"), "life_d"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "life_e"), "life_e"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "life_f"), "life_f"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "life_g"), "life_g"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "life_h"), "life_h"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "life_i"), "life_i"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "no_alcohol"), "no_alcohol"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "no_phone"), "no_phone"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "no_smoking"), "no_smoking"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "no_coffee"), "no_coffee"),
                    ))
                adapter.notifyDataSetChanged()
            }

            4 -> {
                context = applicationContext
                // Twelve icons: three full rows on a phone, and rows of 5, 5 and 2 on a tablet.
                iconList.addAll(
                    listOf(
                        HabitIcon(HabitHelper.getHabitIconFile(context, "sports_a"), "sports_a"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "sports_b"), "sports_b"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "sports_c"), "sports_c"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "dumbbell"), "dumbbell"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "treadmill"), "treadmill"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "bicycle"), "bicycle"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "sports_d"), "sports_d"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "sports_e"), "sports_e"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "sports_f"), "sports_f"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "sports_g"), "sports_g"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "sports_h"), "sports_h"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "sports_i"), "sports_i"),
                    ))
                adapter.notifyDataSetChanged()
            }

            5 -> {
                context = applicationContext;
                // Fifteen icons, making three full rows on a tablet. It shares clean_workplace
                // with set 6 and several reading keys with set 2.
                iconList.addAll(
                    listOf(
                        HabitIcon(HabitHelper.getHabitIconFile(context, "edu_a"), "edu_a"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "edu_b"), "edu_b"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "edu_c"), "edu_c"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "activities_h"), "activities_h"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "bicycle"), "bicycle"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "edu_e"), "edu_e"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "edu_f"), "edu_f"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "edu_g"), "edu_g"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "clean_workplace"), "clean_workplace"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "edu_h"), "edu_h"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "edu_i"), "edu_i"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "audiobook"), "audiobook"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "reading"), "reading"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "man_reading"), "man_reading"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "open_book"), "open_book"),
                    ))
                adapter.notifyDataSetChanged()
            }

            6 -> {
                context = applicationContext;
                // Ten icons, which fill rows of 4, 4 and 2 on a phone.
                iconList.addAll(
                    listOf(
                        HabitIcon(HabitHelper.getHabitIconFile(context, "clean_a"), "clean_a"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "clean_b"), "clean_b"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "clean_c"), "clean_c"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "clean_d"), "clean_d"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "clean_e"), "clean_e"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "clean_f"), "clean_f"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "clean_workplace"), "clean_workplace"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "clean_g"), "clean_g"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "clean_h"), "clean_h"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "clean_i"), "clean_i"),
                    ))
                adapter.notifyDataSetChanged()
            }

            7 -> {
                context = applicationContext;
                // Uses the same clean_a to clean_i keys as set 6, but with teeth at the end in
                // place of clean_workplace.
                iconList.addAll(
                    listOf(
                        HabitIcon(HabitHelper.getHabitIconFile(context, "clean_a"), "clean_a"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "clean_b"), "clean_b"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "clean_c"), "clean_c"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "clean_d"), "clean_d"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "clean_e"), "clean_e"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "clean_f"), "clean_f"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "clean_g"), "clean_g"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "clean_h"), "clean_h"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "clean_i"), "clean_i"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "teeth"), "teeth"),
                    ))
                adapter.notifyDataSetChanged()
            }

            9 -> {
                context = applicationContext
                // Ten icons. hiking_icon, outdoor_walk_icon and surfing_icon also appear in set 2.
                iconList.addAll(
                    listOf(
                        HabitIcon(HabitHelper.getHabitIconFile(context, "fishing_icon"), "fishing_icon"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "hiking_icon"), "hiking_icon"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "outdoor_walk_icon"), "outdoor_walk_icon"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "picnic_icon"), "picnic_icon"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "stargazing_icon"), "stargazing_icon"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "surfing_icon"), "surfing_icon"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "climbing_icon"), "climbing_icon"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "kayaking_icon"), "kayaking_icon"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "photography_icon"), "photography_icon"),
                        HabitIcon(HabitHelper.getHabitIconFile(context, "bird_watching_icon"), "bird_watching_icon"),
                    ))
                adapter.notifyDataSetChanged()
            }
        }
        }

        // The night-mode check is repeated here so that the status bar matches the theme chosen at
        // the top of onCreate.
        context = applicationContext;
        if (!ThemeHelper.NightModeChecker.isNightMode(context)) {
            // Outside night mode the status bar uses dark icons on a light background
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
        }


    }

    /**
     * The draft id is read and checked first, so a missing draft throws before any task is queued
     * or screen opened. execute only submits the DeferredTask and returns at once, so the task may
     * still be running after this activity finishes.
     */
    override fun onIconClicked(position: Int) {
        // The habit draft being edited receives the chosen icon
        var habitDraftId = 1L
        // Looks up habit.draft.id.pref and defaults to -1 when the key is absent. If the key holds
        // a value that is not a long, getLong throws ClassCastException, which is caught and
        // leaves the initial 1L in place.
        try {
            habitDraftId = getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).getLong("habit.draft.id.pref", -1L)
        } catch (e: ClassCastException) {
        }
        // The AssertionError is not caught in this method, so an absent draft id ends the click
        // with nothing queued and no screen opened.
        if (habitDraftId == -1L) {
            throw AssertionError("Invalid transaction, habit draft is not set: $habitDraftId")
        }
        // The application object must be this app's ApplicationContext and its executor a
        // ThreadPoolExecutor, or a cast throws ClassCastException. The task receives this
        // activity, the clicked icon's fileName and the draft id.
        val executorService: ExecutorService = (applicationContext as ApplicationContext).getExecutorService()
        (executorService as ThreadPoolExecutor).execute(DeferredTask(this, iconList[position].fileName, habitDraftId))

        // Get the selected icon
        val selectedIcon = iconList[position]
        // Reads the activity's own launching intent. The local val intent declared two lines below
        // shadows that property from then on, so this line must stay above it. A missing extra
        // passes -1 on to the form.
        val habit_id = intent.getLongExtra("selected_habit_db_id_key", -1);
        val selected_image = selectedIcon.fileName
        // HabitFormActivity receives the icon's fileName under selected_image_icon, plus the habit
        // id unchanged.
        val intent = Intent(applicationContext, HabitFormActivity::class.java);
        intent.putExtra("selected_image_icon", selected_image);
        intent.putExtra("selected_habit_db_id_key", habit_id);
        startActivity(intent);
        // finish removes this grid, so it is not left in the back stack beneath the form.
        finish();
    }

    /**
     * Instead of only finishing, this starts HabitIconsCollectionActivity afresh with the three
     * extras this screen was given, then finishes. getIntent() is spelled out because the local
     * val intent shadows the property.
     */
    override fun onBackPressed() {
        val intent = Intent(applicationContext, HabitIconsCollectionActivity::class.java);
        // Missing string extras are forwarded as null, and a missing habit id is forwarded as -1.
        intent.putExtra("savings_goal_draft_key", getIntent().getStringExtra("savings_goal_draft_key"));
        intent.putExtra("selected_habit_db_id_key", getIntent().getLongExtra("selected_habit_db_id_key", -1));
        intent.putExtra("origin_activity_key", getIntent().getStringExtra("origin_activity_key"));
        startActivity(intent);
        finish();
    }
    /**
     * The up arrow does the same as back and forwards the same three extras. Every item returns
     * true whether handled or not, and super is never called.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                val intent = Intent(applicationContext, HabitIconsCollectionActivity::class.java);
                intent.putExtra("selected_habit_db_id_key", getIntent().getLongExtra("selected_habit_db_id_key", -1));
                intent.putExtra("savings_goal_draft_key", getIntent().getStringExtra("savings_goal_draft_key"));
                intent.putExtra("origin_activity_key", getIntent().getStringExtra("origin_activity_key"));
                startActivity(intent);
                finish();
            }
        }
        return true;
    }

}
