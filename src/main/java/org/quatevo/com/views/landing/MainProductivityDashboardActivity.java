/*
 * Hosts the main dashboard: a ViewPager of pages driven by four bottom menu items (home, lists,
 * events, settings). Each menu item has a text and an image view, and one set*MenuSelected method
 * per item restyles all four, so that exactly one item is highlighted. On creation the activity
 * binds its views and wires taps and swipes to the pager. It schedules hourly network-bound
 * background work, creates the default daily reminders when none are stored, and loads the profile
 * picture. Between onStart and onStop it is registered on the EventBus; in onStart it picks the
 * starting page from the launching intent and starts a cloud sync, and on stop it saves the
 * current page to preferences.
 */
package org.quatevo.com.views.landing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.quatevo.com.R;
import org.quatevo.com.adapters.fragments.DashboardViewPagerAdapter;
import org.quatevo.com.api.actions.TaskReminderActions;
import org.quatevo.com.background.tasks.BackgroundCloudSyncWork;
import org.quatevo.com.background.tasks.TaskCheckSubscriptionStatus;
import org.quatevo.com.background.tasks.TaskCloudSyncTask;
import org.quatevo.com.eventsbus.CameraLaunchEvent;
import org.quatevo.com.eventsbus.SettingsEvent;
import org.quatevo.com.settings.PlannerPreference;
import org.quatevo.com.views.MainLandingActivity;

/**
 * onNavigationItemSelected comes from NavigationView.OnNavigationItemSelectedListener; navigation
 * here runs through the four menu views and the pager instead.
 */
public class MainProductivityDashboardActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Intent extra key read in onStart to choose the first page shown; it defaults to 0 (home)
     * when absent.
     */
    public static final String DASHBOARD_FRAGMENT_INDEX = "dashboard_fragment_index_key";
    /**
     * Reference strings passed to TaskReminderActions to tell the plan-your-day reminder from the
     * review-your-day reminder.
     */
    public static final String PLAN_DAY_TASK_REFERENCE = "CONT-PLAN-DAY-TASK";
    public static final String REVIEW_DAY_TASK_REFERENCE = "CONT-REVIEW-DAY-TASK";
    /**
     * Hours of the day (24-hour clock) at which the default review (18) and plan (8) reminders are
     * scheduled.
     */
    public static final int DEFAULT_REVIEW_HOUR_OF_DAY = 18;
    private static final Integer DEFAULT_PLAN_HOUR_OF_DAY = 8;
    private static final String TAG = "MainDashboardActivity";
    Toolbar toolbar;
    ViewPager viewPager;
    DashboardViewPagerAdapter dashboardViewPagerAdapter;
    ImageView homeDashboardImageView, listDashboardImageView, eventsDashboardImageView;
    CircleImageView settingsDashboardImageView;
    TextView homeDashboardTextView, listDashboardTextView, eventsDashboardTextView, settingsDashboardTextView;
    View homeDashboardMenuView, listDashboardMenuView, eventsDashboardMenuView, settingsDashboardMenuView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initializeResources must bind settingsDashboardImageView before
        // handleLoadUserProfilePicture loads an image into it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_dashboard);
        initializeResources();
        handleScheduleDefaultRemindersIfNeccessary();
        handleLoadUserProfilePicture();
        handleScheduleSubscriptionCheckTask();
    }

    /**
     * Enqueues a periodic TaskCheckSubscriptionStatus job that runs about once an hour and only
     * when a network connection is present. It uses plain enqueue rather than a unique work name,
     * so each call to onCreate adds another request.
     */
    private void handleScheduleSubscriptionCheckTask() {
        Log.e(TAG, "handleScheduleSubscriptionCheckTask: ");
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        PeriodicWorkRequest periodicWorkRequest = new PeriodicWorkRequest.Builder(TaskCheckSubscriptionStatus.class, 1,
                TimeUnit.HOURS).setConstraints(constraints).build();
        WorkManager.getInstance(getApplicationContext()).enqueue(periodicWorkRequest);
    }

    /**
     * The stored preference holds a JSON string that Jackson reads back into a File. If the
     * preference is null, the method returns before parsing. If parsing fails, the IOException is
     * only logged and the default image stays in place.
     */
    private void handleLoadUserProfilePicture() {
        String userProfileUri = PlannerPreference.getUserProfileUriPref(this);
        ObjectMapper objectMapper = new ObjectMapper();
        if (userProfileUri == null) return;
        try {
            File userProfilePicture = objectMapper.readValue(userProfileUri, File.class);
            if (userProfilePicture != null)
                Picasso.get().load(userProfilePicture).into(settingsDashboardImageView);
        } catch (IOException e) {
            Log.e(TAG, "setUserProperties: unable to load user profile picture " + e);
        }
    }

    /**
     * Creates each default reminder only when its reminder id preference is null, so a reminder
     * that has already been stored is not scheduled again. Each message template is filled with
     * the registered user name using the device locale.
     */
    private void handleScheduleDefaultRemindersIfNeccessary() {
        String planReminderId = PlannerPreference.getPlanYourDayReminderUuidPref(getApplicationContext());
        String reviewReminderId = PlannerPreference.getReviewYourDayReminderUuidPref(getApplicationContext());
        if (planReminderId == null) {
            //Schedule default reminder for plan your day
            String reminderMessageTemplate = String.format(Locale.getDefault(), getString(R.string.general_plan_your_day_message_template),
                    PlannerPreference.getRegisteredUserName(getApplicationContext()));
            // Plan reminder: the flag is false, the hour is 8 and the reference is
            // PLAN_DAY_TASK_REFERENCE.
            TaskReminderActions.handleScheduleDailyReminder(getApplicationContext(), false, reminderMessageTemplate, PLAN_DAY_TASK_REFERENCE, DEFAULT_PLAN_HOUR_OF_DAY);
        }
        if (reviewReminderId == null) {
            //Schedule default reminder for review your day
            String reminderMessageTemplate = String.format(Locale.getDefault(), getString(R.string.general_review_your_day_message_template),
                    PlannerPreference.getRegisteredUserName(getApplicationContext()));
            // Review reminder: the flag is true, the hour is 18 and the reference is
            // REVIEW_DAY_TASK_REFERENCE.
            TaskReminderActions.handleScheduleDailyReminder(getApplicationContext(), true, reminderMessageTemplate, REVIEW_DAY_TASK_REFERENCE, DEFAULT_REVIEW_HOUR_OF_DAY);
        }
    }

    /**
     * Binds every view field, then attaches the pager adapter and the listeners. It must run after
     * setContentView, because the findViewById calls return views only from the layout that has
     * been set.
     */
    private void initializeResources() {
        toolbar = findViewById(R.id.main_activity_toolbar);
        viewPager = findViewById(R.id.main_activity_view_pager);
        homeDashboardMenuView = findViewById(R.id.dashboard_home_menu_view);
        listDashboardMenuView = findViewById(R.id.dashboard_lists_menu_view);
        eventsDashboardMenuView = findViewById(R.id.dashboard_events_menu_view);
        settingsDashboardMenuView = findViewById(R.id.dashboard_settings_menu_view);
        homeDashboardTextView = findViewById(R.id.home_menu_title_text_view);
        listDashboardTextView = findViewById(R.id.list_dashboard_text_view);
        eventsDashboardTextView = findViewById(R.id.events_dashboard_text_view);
        settingsDashboardTextView = findViewById(R.id.settings_dashboard_text_view);
        homeDashboardImageView = findViewById(R.id.dashboard_home_image_view);
        listDashboardImageView = findViewById(R.id.dashboard_lists_image_view);
        eventsDashboardImageView = findViewById(R.id.dashboard_events_image_view);
        settingsDashboardImageView = findViewById(R.id.dashboard_settings_image_view);
        // Pages are indexed from 0: home, lists, events, settings. The click listeners, onStart,
        // onBackPressed and the page listener all rely on this order.
        dashboardViewPagerAdapter = new DashboardViewPagerAdapter(getSupportFragmentManager(), 1);
        viewPager.setAdapter(dashboardViewPagerAdapter);
        // Each tap both moves the pager and restyles the menu directly, so the highlight changes
        // at once and does not wait for the page scroll.
        homeDashboardMenuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
                setHomeMenuSelected();
            }
        });
        listDashboardMenuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
                setListMenuSelected();
            }
        });
        eventsDashboardMenuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(2);
                setEventsMenuSelected();
            }
        });
        settingsDashboardMenuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(3);
                setSettingsMenuSelected();
            }
        });
        // The highlight is updated from onPageScrolled, where position is the leftmost visible
        // page. During a swipe from lists (1) to events (2), lists stays highlighted until events
        // settles at offset 0 and reports position 2.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (position == 0) {
                    setHomeMenuSelected();
                } else if (position == 1) {
                    setListMenuSelected();
                } else if (position == 2) {
                    setEventsMenuSelected();
                } else if (position == 3) {
                    setSettingsMenuSelected();
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Schedules the hourly sync work each time resources are initialised, which happens once
        // per onCreate.
        handleScheduleBackgroundSyncWork();
        // Requests dark status bar icons so that they show against a light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Same pattern as the subscription check: a periodic BackgroundCloudSyncWork request, about
     * hourly, requiring a connected network and enqueued without a unique name.
     */
    private void handleScheduleBackgroundSyncWork() {
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        PeriodicWorkRequest periodicWorkRequest = new PeriodicWorkRequest.Builder(BackgroundCloudSyncWork.class, 1, TimeUnit.HOURS).setConstraints(constraints).build();
        WorkManager.getInstance(getApplicationContext()).enqueue(periodicWorkRequest);
    }

    /**
     * Each set*MenuSelected method turns its own item red at 14sp and turns the other three black
     * at 12sp. It also swaps the home, lists and events icons between their selected and normal
     * drawables. The settings item is a CircleImageView showing the profile picture, so its image
     * is never replaced.
     */
    private void setSettingsMenuSelected() {
        settingsDashboardTextView.setTextColor(getResources().getColor(android.R.color.holo_red_light));
        listDashboardTextView.setTextColor(getResources().getColor(android.R.color.black));
        eventsDashboardTextView.setTextColor(getResources().getColor(android.R.color.black));
        homeDashboardTextView.setTextColor(getResources().getColor(android.R.color.black));
        listDashboardImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_lists_menu));
        eventsDashboardImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_events_menu));
        homeDashboardImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_home_menu));
        settingsDashboardTextView.setTextSize(14F);
        listDashboardTextView.setTextSize(12F);
        eventsDashboardTextView.setTextSize(12F);
        homeDashboardTextView.setTextSize(12F);
    }

    private void setEventsMenuSelected() {
        eventsDashboardTextView.setTextColor(getResources().getColor(android.R.color.holo_red_light));
        listDashboardTextView.setTextColor(getResources().getColor(android.R.color.black));
        homeDashboardTextView.setTextColor(getResources().getColor(android.R.color.black));
        settingsDashboardTextView.setTextColor(getResources().getColor(android.R.color.black));
        eventsDashboardImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_events_menu_selected));
        listDashboardImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_lists_menu));
        homeDashboardImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_home_menu));
        eventsDashboardTextView.setTextSize(14F);
        listDashboardTextView.setTextSize(12F);
        homeDashboardTextView.setTextSize(12F);
        settingsDashboardTextView.setTextSize(12F);
    }

    private void setListMenuSelected() {
        listDashboardTextView.setTextColor(getResources().getColor(android.R.color.holo_red_light));
        homeDashboardTextView.setTextColor(getResources().getColor(android.R.color.black));
        eventsDashboardTextView.setTextColor(getResources().getColor(android.R.color.black));
        settingsDashboardTextView.setTextColor(getResources().getColor(android.R.color.black));
        listDashboardImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_list_menu_selected));
        eventsDashboardImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_events_menu));
        homeDashboardImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_home_menu));
        listDashboardTextView.setTextSize(14F);
        homeDashboardTextView.setTextSize(12F);
        eventsDashboardTextView.setTextSize(12F);
        settingsDashboardTextView.setTextSize(12F);
    }

    /**
     * Resets all four items to black at 12sp with unselected icons, leaving no item highlighted.
     */
    private void setTodayMenuSelected() {
        homeDashboardTextView.setTextColor(getResources().getColor(android.R.color.black));
        listDashboardTextView.setTextColor(getResources().getColor(android.R.color.black));
        eventsDashboardTextView.setTextColor(getResources().getColor(android.R.color.black));
        settingsDashboardTextView.setTextColor(getResources().getColor(android.R.color.black));
        listDashboardImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_lists_menu));
        eventsDashboardImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_events_menu));
        homeDashboardImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_home_menu));
        homeDashboardTextView.setTextSize(12F);
        listDashboardTextView.setTextSize(12F);
        eventsDashboardTextView.setTextSize(12F);
        settingsDashboardTextView.setTextSize(12F);
    }

    private void setHomeMenuSelected() {
        homeDashboardTextView.setTextColor(getResources().getColor(android.R.color.holo_red_light));
        listDashboardTextView.setTextColor(getResources().getColor(android.R.color.black));
        eventsDashboardTextView.setTextColor(getResources().getColor(android.R.color.black));
        settingsDashboardTextView.setTextColor(getResources().getColor(android.R.color.black));
        homeDashboardImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_home_menu_selected));
        listDashboardImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_lists_menu));
        eventsDashboardImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_events_menu));
        homeDashboardTextView.setTextSize(14F);
        listDashboardTextView.setTextSize(12F);
        eventsDashboardTextView.setTextSize(12F);
        settingsDashboardTextView.setTextSize(12F);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request code 2120 with RESULT_OK posts a SettingsEvent. Other results go straight
        // to the default handling.
        if (requestCode == 2120 && resultCode == RESULT_OK) {
            EventBus.getDefault().post(new SettingsEvent());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Returning false tells the NavigationView that no item was handled.
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration is paired with the unregister call in onStop, so @Subscribe methods receive
        // events only while the activity is started.
        EventBus.getDefault().register(this);
        // Highlights home first, so a fragment index outside 0 to 4 still leaves one item
        // highlighted.
        setHomeMenuSelected();
        // The index comes from the intent that launched the activity, so every onStart returns to
        // that page, even after the user has moved elsewhere.
        int dashboardFragmentIndex = getIntent().getIntExtra(DASHBOARD_FRAGMENT_INDEX, 0);
        viewPager.setCurrentItem(dashboardFragmentIndex);
        if (dashboardFragmentIndex == 0)
            setHomeMenuSelected();
        if (dashboardFragmentIndex == 1)
            setListMenuSelected();
        if (dashboardFragmentIndex == 2)
            setEventsMenuSelected();
        if (dashboardFragmentIndex == 3)
            setSettingsMenuSelected();
        // Indexes 3 and 4 both highlight the settings item.
        if (dashboardFragmentIndex == 4)
            setSettingsMenuSelected();
        //Handle Cloud Sync
        TaskCloudSyncTask taskCloudSyncTask = new TaskCloudSyncTask();
        // Starts a new TaskCloudSyncTask on every onStart and passes this activity as its only
        // parameter.
        taskCloudSyncTask.execute(new Context[]{this});
    }

    /**
     * Called through the EventBus while registered; it moves the pager to the page index carried
     * by the event.
     */
    @Subscribe
    public void cameraLaunchEvent(CameraLaunchEvent cameraLaunchEvent) {
        int dashboardLastActiveFragmentIndex = cameraLaunchEvent.getFragmentIndex();
        viewPager.setCurrentItem(dashboardLastActiveFragmentIndex);
    }

    @Override
    protected void onStop() {
        // Saves the current page before unregistering from the EventBus; onDestroy saves it again.
        PlannerPreference.setDashboardLastActiveFragmentPref(this, viewPager.getCurrentItem());
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // Here 2120 is compared with the result code, not a request code, and page 4 is selected.
        if (resultCode == 2120) {
            viewPager.setCurrentItem(4);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PlannerPreference.setDashboardLastActiveFragmentPref(this, viewPager.getCurrentItem());
    }

    /**
     * Back steps one page to the left, from settings to events to lists to home. Only on home does
     * it open MainLandingActivity and finish this activity.
     */
    @Override
    public void onBackPressed() {
        if (viewPager.getCurrentItem() == 3) {
            viewPager.setCurrentItem(2);
        } else if (viewPager.getCurrentItem() == 2) {
            viewPager.setCurrentItem(1);
        } else if (viewPager.getCurrentItem() == 1) {
            viewPager.setCurrentItem(0);
        } else {
            startActivity(new Intent(getApplicationContext(), MainLandingActivity.class));
            finish();
        }
    }
}
