/*
 * Introduces importing payments from SMS: it shows a logo and title passed in the launching
 * Intent, animates the logos in, and picks one of two description blocks. The get-started button
 * checks READ_SMS. If it is granted, the screen moves straight to SMSMobileMoneySyncActivity;
 * otherwise it requests the permission, and onRequestPermissionsResult either moves on the same
 * way or shows a denial toast. Back and the toolbar up button both go to RentaNorActivity and
 * finish this screen.
 */
package org.quatevo.com.ui.views.settings

import android.Manifest
import android.animation.ObjectAnimator
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.y_2
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.squareup.picasso.Picasso
import java.io.File
import java.io.IOException
import org.quatevo.com.R
import org.quatevo.com.ui.views.apps.RentaNorActivity
import org.quatevo.com.ui.views.apps.mpesa.SMSMobileMoneySyncActivity
import app.auth.ThemeHelper

class SMSPaymentsImportOnboardingActivity : AppCompatActivity() {
    private lateinit var getStartedButton: MaterialButton

    private lateinit var toolbar: MaterialToolbar

    private lateinit var bottomSheetView: View


    private lateinit var syncProgressView: View
    private lateinit var logoImageView: ImageView
    private lateinit var secondLogoImageView: View
    private lateinit var onboardingTitleView: TextView
    private lateinit var onboardingDescriptionView: View
    private lateinit var saccoOnboardingDescriptionView: View

    /**
     * Ties the READ_SMS request made by the get-started button to its answer in
     * onRequestPermissionsResult.
     */
    @JvmField val permissionRequestCode = 3441

    override fun onCreate(bundle: Bundle?) {
        val nightMode = ThemeHelper.NightModeChecker.isNightMode(this)
        // The theme is set before super.onCreate and setContentView so the layout inflates with
        // it; night mode picks the Pink variant.
        setTheme(if (!nightMode) R.style.Theme_MyCollections else R.style.Theme_MyCollections_Pink)
        y_2.u(applicationContext)

        super.onCreate(bundle)
        setContentView(R.layout.activity_sms_payments_import_intro)

        getStartedButton = findViewById(R.id.mpesa_import_get_started_button)
        toolbar = findViewById(R.id.mpesa_activate_integration_toolbar)

        bottomSheetView = findViewById(R.id.financial_data_import_bottom_sheet_view)

        syncProgressView = findViewById(R.id.running_sync_progress_view)
        logoImageView = findViewById(R.id.sync_target_logo_image_view)
        secondLogoImageView = findViewById(R.id.lp_logo_image_view)
        onboardingTitleView = findViewById(R.id.sync_target_title_text_view)
        onboardingDescriptionView = findViewById(R.id.sms_sync_onboarding_description_text_view)
        saccoOnboardingDescriptionView = findViewById(R.id.sacco_onboarding_description_container_view)
        val sheetBehavior = BottomSheetBehavior.from(bottomSheetView)
        // The sheet and the sync progress start hidden and the default description visible;
        // onStart may then swap the description.
        sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN


        syncProgressView.visibility = View.GONE
        onboardingDescriptionView.visibility = View.VISIBLE

        // Makes the toolbar the action bar with the up arrow shown; its click arrives in
        // onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            val supportActionBar2 = supportActionBar
            if (supportActionBar2 != null) {
                supportActionBar2.setDisplayHomeAsUpEnabled(true)
            }

            val supportActionBar3 = supportActionBar
            if (supportActionBar3 != null) {
                supportActionBar3.setHomeButtonEnabled(true)
            }

            val supportActionBar4 = supportActionBar
            if (supportActionBar4 != null) {
                supportActionBar4.setDisplayShowHomeEnabled(true)
            }
        }


        getStartedButton.setOnClickListener {
            val smsPermission = Manifest.permission.READ_SMS
            val isSmsPermissionGranted = ContextCompat.checkSelfPermission(this.applicationContext, smsPermission) == PackageManager.PERMISSION_GRANTED
            if(isSmsPermissionGranted){
                this.startActivity(Intent(this@SMSPaymentsImportOnboardingActivity, SMSMobileMoneySyncActivity::class.java))
                // Finishing removes the onboarding from the back stack once the sync screen is
                // open.
                finish()
            }else{
                // The answer arrives asynchronously in onRequestPermissionsResult with this same
                // code.
                requestPermissions(arrayOf(smsPermission), permissionRequestCode)
            }
        }

        // The logo comes from a drawable resource id when the drawable extra is present; -1, the
        // default for a missing extra, falls back to an image file named by the file extra.
        val title = intent.getStringExtra("sms.sync.onboarding.title.key")
        val onboardingDrawable = intent.getIntExtra("sms.sync.onboarding.drawable.key", -1)
        if (onboardingDrawable == -1) {
            val onboardingAvatarName = intent.getStringExtra("sms.sync.onboarding.image.file.key")
            if (onboardingAvatarName != null) {
                try {
                    // Looks for the file under filesDir/finance_apps; a missing file raises an
                    // IOException that is caught and printed, leaving the layout's own image in
                    // place.
                    val financeAppsAvatarDirectory = File(this.filesDir, "finance_apps")
                    val file = File(financeAppsAvatarDirectory, onboardingAvatarName)
                    if (file.exists() && file.isFile) {

                        // Picasso decodes the file off the main thread and sets it on the view
                        // when it is ready.
                        Picasso.get().load(file).into(logoImageView)
                    } else {
                        throw IOException("Avatar file is not in system: ${file.absolutePath}")
                    }

                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        } else {
            logoImageView.setImageDrawable(
                ResourcesCompat.getDrawable(resources, onboardingDrawable, null)
            )
        }

        // Without a title extra, the layout's text stays.
        if (title != null) {
            onboardingTitleView.text = title
        }

        // animate scale x and scale y from 0.5f to 1f over 1s
        val anim1 = ObjectAnimator.ofFloat(logoImageView, "scaleX", 0.5f, 1f).apply {
            duration = 1000
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
        val anim2 = ObjectAnimator.ofFloat(logoImageView, "scaleY", 0.5f, 1f).apply {
            duration = 1000
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }

        // In light mode the navigation bar icons are made dark so they remain visible.
        if (!ThemeHelper.NightModeChecker.isNightMode(applicationContext)) {
            WindowInsetsControllerCompat(
                window,
                window.decorView
            ).isAppearanceLightNavigationBars = true
        }

        val anim3 = ObjectAnimator.ofFloat(secondLogoImageView, "scaleX", 0.5f, 1f).apply {
            duration = 1000
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
        val anim4 = ObjectAnimator.ofFloat(secondLogoImageView, "scaleY", 0.5f, 1f).apply {
            duration = 1000
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }

    /**
     * Back does not return to the previous screen; it opens RentaNorActivity and finishes this
     * one.
     */
    override fun onBackPressed() {
        startActivity(
            Intent(
                this@SMSPaymentsImportOnboardingActivity, RentaNorActivity::class.java
            )
        )
        finish()
    }

    /**
     * Returns true for every item, so any item is reported as handled, but only home triggers the
     * back navigation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the READ_SMS request code is handled; any other code is ignored here.
        if (requestCode == permissionRequestCode) {
            // An empty array means the request was interrupted, and it
            // falls through to the denial toast.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivity(
                    Intent(
                        this@SMSPaymentsImportOnboardingActivity,
                        SMSMobileMoneySyncActivity::class.java
                    )
                )
                finish()
                // Returning skips the denial toast after moving on.
                return
            }
            Toast.makeText(
                applicationContext,
                resources.getString(R.string.sms_payments_read_permission_denied),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun onStart() {
        super.onStart()

        // onStart runs after onCreate and again each time the screen comes back into view, so the
        // sacco flag always decides which description is visible, overriding the defaults set in
        // onCreate.
        val isSaccoOnboarding = intent
            .getBooleanExtra("sms.sync.onboarding.sacco.key", false)
        if(isSaccoOnboarding){
            saccoOnboardingDescriptionView.visibility = View.VISIBLE
            onboardingDescriptionView.visibility = View.GONE
        }else{
            saccoOnboardingDescriptionView.visibility = View.GONE
            onboardingDescriptionView.visibility = View.VISIBLE
        }
    }

    companion object {
        /** Value of the companion read in app.planner.ui.ActionClickListener2. */
        const val DEFAULT_VALUE = 0
    }
}
