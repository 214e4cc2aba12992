/*
 * Shows a grid of habit icon tiles and opens a detail screen for the tile the user picks. onCreate
 * applies the day or night theme, binds the views, wires each tile's click listener and fills
 * eight preview images from PNG files stored under the app's files directory. openIconDetail
 * copies the draft, origin and habit id extras from the incoming intent into the detail screen's
 * intent. The toolbar's Up button and the system back both return to HabitFormActivity with the
 * habit id, and both paths finish this activity.
 */
package org.quatevo.com.ui.views.icons

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.activity.y_2
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat
import app.clicks2.CaseClickListener
import clicks.ClickDispatcher
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.datepicker.q_2
import com.squareup.picasso.Picasso
import app.clicks.ClickDispatcher as DispatchClickListener
import remote.AvatarItem
import app.ui.icons.IconPickerClickListener
import app.ui.icons.IconPickerSecondaryClickListener
import java.io.File
import java.io.IOException
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.resources.RemoteResourceDao
import org.quatevo.com.ui.views.habits.HabitFormActivity
import org.greenrobot.greendao.query.QueryBuilder
import app.auth.ThemeHelper

class HabitIconsCollectionActivity : AppCompatActivity(){

    /**
     * These fields stay null until onCreate assigns them, and later code dereferences them with
     * !!, so a layout without the matching id throws NullPointerException during creation.
     */
    private var foodDrinksIcon: ImageView? = null
    private var bicycleIcon: ImageView? = null
    private var lifeIcon: ImageView? = null
    private var sportsIcon: ImageView? = null
    private var activitiesIcon: ImageView? = null
    private var cleanFrontIcon: ImageView? = null
    private var cleanBackIcon: ImageView? = null
    private var fishingIcon: ImageView? = null
    /**
     * The option views are the clickable tiles, while the ImageView fields above only display
     * loaded previews.
     */
    private var hungerOption: View? = null
    private var homeOption: View? = null
    private var helpOption: View? = null
    private var stretchingOption: View? = null
    private var trafficOption: View? = null
    private var bluetoothOption: View? = null
    private var airplaneOption: View? = null
    private var eyeOption: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        // Check if the night mode is active
        val isNightMode: Boolean = ThemeHelper.NightModeChecker.isNightMode(this)

        // Apply the theme based on the night mode
        if (isNightMode) {
            // setTheme must run before super.onCreate and setContentView so the inflated views
            // pick up the chosen style.
            setTheme(
                R.style.Widget_QuateVo_LoadingLargeBar_DarkMode
            ) // Set the dark mode theme here
        } else {
            setTheme(
                R.style.Widget_QuateVo_LoadingLargeBar_LightMode
            ) // Set the light mode theme here
        }
        y_2.u(applicationContext)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_habit_icons_collection)
        hungerOption = findViewById(R.id.idHabitIconHunger)
        homeOption = findViewById(R.id.idHabitIconHome)
        helpOption = findViewById(R.id.idHabitIconHelp)
        stretchingOption = findViewById(R.id.idHabitIconStretching)
        trafficOption = findViewById(R.id.idHabitIconTraffic)
        bluetoothOption = findViewById(R.id.idHabitIconBluetooth)
        airplaneOption = findViewById(R.id.idHabitIconAirplane)
        eyeOption = findViewById(R.id.idHabitIconEye)
        foodDrinksIcon = findViewById(R.id.idFoodDrinksHabitIcon)
        bicycleIcon = findViewById(R.id.idBicycleHabitIcon)
        lifeIcon = findViewById(R.id.idLifeHabitIcon)
        sportsIcon = findViewById(R.id.idSportHabitIcon)
        activitiesIcon = findViewById(R.id.idMoreActivitiesHabitIcon)
        cleanFrontIcon = findViewById(R.id.idCleanFrontHabitIcon)
        cleanBackIcon = findViewById(R.id.idCleanBackHabitIcon)
        fishingIcon = findViewById(R.id.idFishingHabitIcon)
        // Making the toolbar the action bar routes its Up arrow to onOptionsItemSelected as
        // android.R.id.home.
        val toolbar = findViewById<MaterialToolbar?>(R.id.idHabitIconsAppBarTv)
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            setDisplayShowHomeEnabled(true)

            // Enable the Up button (home button)
            setDisplayHomeAsUpEnabled(true)
        }
        val receivingIntent = intent
        // Use the default value in case the extra is not present in the intent
        val selectedHabitId: Long = receivingIntent.getLongExtra(
            "selected_habit_db_id_key", -1L)
        // Each option pairs a listener type with an integer. hungerOption/airplaneOption and homeOption/eyeOption
        // use the same type and differ only by 0 versus 1.
        hungerOption!!.setOnClickListener(IconPickerClickListener(this, 0))
        homeOption!!.setOnClickListener(IconPickerSecondaryClickListener(this, 0))
        // helpOption, trafficOption and bluetoothOption all pass 23 but with three different
        // listener types, and stretchingOption passes 22.
        helpOption!!.setOnClickListener(CaseClickListener(this, 23))
        stretchingOption!!.setOnClickListener(q_2(this, 22))
        trafficOption!!.setOnClickListener(DispatchClickListener(this, 23))
        bluetoothOption!!.setOnClickListener(ClickDispatcher(this, 23))
        airplaneOption!!.setOnClickListener(IconPickerClickListener(this, 1))
        eyeOption!!.setOnClickListener(IconPickerSecondaryClickListener(this, 1))
        // Dark status bar icons are requested only in day mode, so they stay readable on a light
        // background.
        if (!ThemeHelper.NightModeChecker.isNightMode(applicationContext)) {
            val windowInsetsController: WindowInsetsControllerCompat = WindowInsetsControllerCompat(this.window, this.window.decorView)
            windowInsetsController.isAppearanceLightStatusBars = true
        }
        // Each key gets ".png" appended and is matched in the "habit_icons" category, so "bicycle"
        // needs a row named "bicycle.png" and a file at filesDir/habit_icons/bicycle.png.
        loadHabitIcon("food_drinks", foodDrinksIcon!!)
        loadHabitIcon("bicycle", bicycleIcon!!)
        loadHabitIcon("life_h", lifeIcon!!)
        loadHabitIcon("sports_h", sportsIcon!!)
        loadHabitIcon("activities_h", activitiesIcon!!)
        loadHabitIcon("clean_f", cleanFrontIcon!!)
        loadHabitIcon("clean_b", cleanBackIcon!!)
        loadHabitIcon("fishing_icon", fishingIcon!!)
    }

    /**
     * Every item returns true and counts as handled, even ids other than home, which do nothing.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle menu item clicks using a switch on IDs
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return true
    }

    /**
     * When no row matches, the view keeps whatever the layout gave it. When a row matches but the
     * file is missing, the IOException is caught and printed, and the view is also left unchanged.
     * A failing cast of the application object or a failing query is not caught.
     */
    private fun loadHabitIcon(fileName: String, imageView: ImageView) {
        try {
            val applicationContext: ApplicationContext =
                this.applicationContext as ApplicationContext
            // Build query to fetch AvatarItem for the specified fileName
            val avatarItemQueryBuilder: QueryBuilder<AvatarItem?> = applicationContext.remoteResourceDao.queryBuilder()

            // Get the first AvatarItem from the result
            val avatarItem: AvatarItem? = avatarItemQueryBuilder.where(
                RemoteResourceDao.Properties.Category.eq("habit_icons")
            ).where(
                RemoteResourceDao.Properties.FileName.eq(fileName + ".png")
            ).list().firstOrNull()

            if (avatarItem != null) {
                val remoteResourcesDirectory: File = File(
                    this.filesDir, "habit_icons"
                )
                val avatarFile: File =
                    File(remoteResourcesDirectory, avatarItem.fileName)
                // Both checks are needed because a directory with the same name exists but is not
                // a file.
                if (!avatarFile.exists() || !avatarFile.isFile()) {
                    throw IOException(
                        "Habit icon file is not in system: " + avatarFile.getAbsolutePath()
                    )
                }
                // Picasso loads and decodes the file off the main thread and sets the image into
                // the view once it is ready.
                Picasso.get().load(avatarFile).into(imageView)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * The int argument travels as "habit_icon_key". The string extras become null when the
     * incoming intent lacks them, and the habit id falls back to -1. finish() keeps this screen
     * off the back stack, so leaving the detail screen does not return here.
     */
    fun openIconDetail(detailIconName: Int) {
        val detailIntent: Intent =
            Intent(applicationContext, HabitIconsDetailedActivity::class.java)
        detailIntent.putExtra("habit_icon_key", detailIconName)
        detailIntent.putExtra(
            "savings_goal_draft_key",
            this@HabitIconsCollectionActivity.intent.getStringExtra("savings_goal_draft_key")
        )
        detailIntent.putExtra(
            "origin_activity_key",
            this@HabitIconsCollectionActivity.intent.getStringExtra("origin_activity_key")
        )
        detailIntent.putExtra(
            "selected_habit_db_id_key",
            this@HabitIconsCollectionActivity.intent.getLongExtra(
                "selected_habit_db_id_key", -1L))
        this@HabitIconsCollectionActivity.startActivity(detailIntent)
        finish()
    }

    /**
     * super is not called, so back never pops to the previous screen. It always opens
     * HabitFormActivity with the incoming habit id, or -1 when none was sent.
     */
    override fun onBackPressed() {
        val receivingIntent = this@HabitIconsCollectionActivity.getIntent()
        // Use the default value in case the extra is not present in the intent
        val selectedHabitId: Long = receivingIntent.getLongExtra(
            "selected_habit_db_id_key", -1L)
        val backIntent: Intent = Intent(
            applicationContext, HabitFormActivity::class.java)
        backIntent.putExtra("selected_habit_db_id_key", selectedHabitId)
        this@HabitIconsCollectionActivity.startActivity(backIntent)
        this@HabitIconsCollectionActivity.finish()
    }

    /** The icon group tiles open the same detail screen. */
    fun selectIconGroup(detailIconName: Int) = openIconDetail(detailIconName)

    companion object { const val DEFAULT_VALUE = 0 }
}
