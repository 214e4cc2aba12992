/*
 * Shows a screen of supported money services and import options, gives each row a click listener,
 * and then fills the provider logo images from files already cached on the device. All the work
 * happens in onCreate, in a fixed order: theme, layout, row lookup and listener binding, toolbar,
 * status bar styling, and finally a database query. That query returns resource records in the
 * "finance_apps" category, and each record's file name decides which logo view it fills. Logos
 * load through Picasso from the app's private finance_apps directory, and a missing file is only
 * logged. Both the hardware back action and the toolbar up arrow open the dashboard and finish
 * this activity.
 */
package org.quatevo.com.ui.views.apps

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.activity.y_2
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.appbar.MaterialToolbar
import com.squareup.picasso.Picasso
import app.rentanor.onboarding.EquityBankOnboardingClickListener
import app.rentanor.onboarding.KenyanBankOnboardingClickListener
import app.rentanor.onboarding.MobileMoneyImportClickListener
import app.rentanor.onboarding.MobileMoneyOnboardingClickListener
import app.rentanor.onboarding.RegionalBankOnboardingClickListener
import app.rentanor.onboarding.SaccoBankOnboardingClickListener
import app.auth.ThemeHelper.NightModeChecker
import androidx.core.view.WindowInsetsControllerCompat
import java.io.File
import java.io.IOException
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.resources.RemoteResourceDao
import org.quatevo.com.ui.views.landing.dashboard.DashboardActivity
import remote.AvatarItem as RemoteResource

/**
 * Holds one lateinit reference for each menu row and each logo view. All of them are assigned in
 * onCreate, so reading any of them before that throws UninitializedPropertyAccessException.
 */
class RentaNorActivity : AppCompatActivity() {

    lateinit var toolbar: MaterialToolbar
    lateinit var mpesaMenu: View
    lateinit var mpesaMenuLogo: ImageView
    lateinit var airtelMoneyUGMenu: View
    lateinit var airtelMoneyUGMenuLogo: ImageView
    lateinit var mtnMoneyMenu: View
    lateinit var mtnMoneyMenuLogo: ImageView
    lateinit var econetMenu: View
    lateinit var eDahabMenu: View
    lateinit var eDahabMenuLogo : ImageView
    lateinit var vodacomTZMenu: View
    lateinit var vodacomTZMenuLogo: ImageView
    /**
     * csvImportMenu, spreadsheetMenu and econetMenu have no matching logo field, so these rows get
     * click listeners but never receive a cached image from the loop in onCreate.
     */
    lateinit var csvImportMenu: View
    lateinit var spreadsheetMenu : View
    lateinit var kimisituMenu : View
    lateinit var kimisituMenuLogo : ImageView
    lateinit var kcbBankMenu : View
    lateinit var kcbBankMenuLogo : ImageView
    lateinit var equityBankMenu : View
    lateinit var equityBankMenuLogo : ImageView
    lateinit var ecoBankBankMenu : View
    lateinit var ecoBankBankMenuLogo : ImageView
    lateinit var ncbaBankMenu : View
    lateinit var ncbaBankMenuLogo : ImageView
    lateinit var stanChartBankMenu : View
    lateinit var stanChartBankMenuLogo : ImageView
    lateinit var cooperativeBankMenu : View
    lateinit var cooperativeBankLogo : ImageView
    lateinit var stanbicBankMenu : View
    lateinit var stanbicBankMenuLogo : ImageView
    lateinit var nbkBankMenu : View
    lateinit var nbkBankMenuLogo : ImageView
    lateinit var sbmBankMenu : View
    lateinit var sbmBankMenuLogo : ImageView
    lateinit var absaBankMenu : View
    lateinit var absaBankMenuLogo : ImageView
    lateinit var ignBankMenu : View
    lateinit var ignBankMenuLog : ImageView
    lateinit var orangeMoneyMenu : View
    lateinit var orangeMoneyMenuLogo : ImageView
    lateinit var afriMoneyMenu : View
    lateinit var afriMoneyMenuLogo : ImageView
    lateinit var familyBankMenu : View
    lateinit var familyBankMenuLogo : ImageView


    /**
     * Builds the whole screen in one pass. The order matters because the theme has to be applied
     * before super.onCreate and setContentView inflate any views, and every findViewById call
     * needs the layout to be set first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        //Apply either night mode or day mode depending on what it set
        setTheme(if (!NightModeChecker.isNightMode(this)) R.style.AppTheme_Light_NoActionBar else R.style.AppTheme_Dark_NoActionBar)

        y_2.u(applicationContext)

        super.onCreate(savedInstanceState)

        //Set the content view
        setContentView(R.layout.activity_renta_nor)

        //Define all variables
        toolbar = findViewById(R.id.supported_apps_toolbar)
        // Each lookup assumes the id exists in activity_renta_nor. findViewById returns null for a
        // missing id, and assigning that null to these non-null Kotlin fields fails at runtime.
        mpesaMenu = findViewById(R.id.supported_apps_menu_mpesa_kenya)
        airtelMoneyUGMenu = findViewById(R.id.airtel_money_ug_menu)
        mtnMoneyMenu = findViewById(R.id.mtn_money_menu)
        econetMenu = findViewById(R.id.econent_money_zw_menu)
        csvImportMenu = findViewById(R.id.supported_apps_menu_csv_import)
        spreadsheetMenu = findViewById(R.id.supported_apps_menu_spreadsheet_import)
        eDahabMenu = findViewById(R.id.edahab_money_somalia_menu)
        kimisituMenu = findViewById(R.id.sacco_menu_kimisitu)
        kcbBankMenu = findViewById(R.id.kcb_bank_connected_service_menu)
        equityBankMenu = findViewById(R.id.equity_bank_connected_service_menu)
        ecoBankBankMenu = findViewById(R.id.ecobank_bank_connected_service_menu)
        ncbaBankMenu = findViewById(R.id.ncba_bank_connected_service_menu)
        stanChartBankMenu = findViewById(R.id.stanchart_bank_connected_service_menu)
        cooperativeBankMenu = findViewById(R.id.coop_bank_connected_service_menu)
        stanbicBankMenu = findViewById(R.id.stanbic_bank_connected_service_menu)
        nbkBankMenu = findViewById(R.id.nbk_bank_connected_service_menu)
        familyBankMenu = findViewById(R.id.family_bank_connected_service_menu)
        sbmBankMenu = findViewById(R.id.sbm_bank_connected_service_menu)
        absaBankMenu = findViewById(R.id.absa_bank_connected_service_menu)
        ignBankMenu = findViewById(R.id.ign_bank_connected_service_menu)
        vodacomTZMenu = findViewById(R.id.vodacom_connected_service_menu)
        orangeMoneyMenu = findViewById(R.id.orange_money_menu)
        afriMoneyMenu = findViewById(R.id.afrimoney_connected_service_menu)

        // Every listener is built from this activity and an integer from 0 to 3. The same listener
        // class is used on several rows with different integers, and the same integer appears with
        // different classes. When moving or copying a binding, keep both constructor arguments
        // exactly as they are.
        mpesaMenu.setOnClickListener(
            MobileMoneyOnboardingClickListener(this, 0)
        )

        orangeMoneyMenu.setOnClickListener(
            MobileMoneyImportClickListener(this, 1)
        )


        afriMoneyMenu.setOnClickListener(
            EquityBankOnboardingClickListener(this, 2)
        )

        vodacomTZMenu.setOnClickListener(
            RegionalBankOnboardingClickListener(this, 2)
        )

        csvImportMenu.setOnClickListener(
            MobileMoneyImportClickListener(this, 2)
        )

        spreadsheetMenu.setOnClickListener(
            MobileMoneyOnboardingClickListener(this, 3)
        )

        airtelMoneyUGMenu.setOnClickListener(
            SaccoBankOnboardingClickListener(this, 3)
        )

        mtnMoneyMenu.setOnClickListener(
            KenyanBankOnboardingClickListener(this, 3)
        )

        econetMenu.setOnClickListener(
            EquityBankOnboardingClickListener(this, 3)
        )
        eDahabMenu.setOnClickListener(
            RegionalBankOnboardingClickListener(this, 3)
        )
        kimisituMenu.setOnClickListener(
            SaccoBankOnboardingClickListener(this, 0)
        )

        kcbBankMenu.setOnClickListener(
            KenyanBankOnboardingClickListener(this, 0)
        )

        equityBankMenu.setOnClickListener(
            EquityBankOnboardingClickListener(this, 0)
        )

        ecoBankBankMenu.setOnClickListener(
            RegionalBankOnboardingClickListener(this, 0)
        )

        familyBankMenu.setOnClickListener(
            MobileMoneyImportClickListener(this, 0)
        )

        ncbaBankMenu.setOnClickListener(
            MobileMoneyOnboardingClickListener(this, 1)
        )

        stanChartBankMenu.setOnClickListener(
            SaccoBankOnboardingClickListener(this, 1)
        )

        cooperativeBankMenu.setOnClickListener(
            KenyanBankOnboardingClickListener(this, 1)
        )

        stanbicBankMenu.setOnClickListener(
            EquityBankOnboardingClickListener(this, 1)
        )

        nbkBankMenu.setOnClickListener(
            RegionalBankOnboardingClickListener(this, 1)
        )

        sbmBankMenu.setOnClickListener(
            MobileMoneyOnboardingClickListener(this, 2)
        )

        absaBankMenu.setOnClickListener(
            SaccoBankOnboardingClickListener(this, 2)
        )

        ignBankMenu.setOnClickListener(
            KenyanBankOnboardingClickListener(this, 2)
        )

        //Set the toolbar
        setSupportActionBar(toolbar)
        // display an arrow on the UI that indicates the back operation
        if(supportActionBar != null){
            // supportActionBar is read again for each call. It is normally non-null after
            // setSupportActionBar(toolbar), and these checks stop the !! from throwing if it is
            // not. Taps on the up arrow arrive in onOptionsItemSelected as android.R.id.home.
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        if (supportActionBar != null) {
            supportActionBar!!.setHomeButtonEnabled(true)
        }

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }

        //Adjust the status bar appearance outside night mode
        if (!NightModeChecker.isNightMode(applicationContext)) {

            // This runs only in day mode. setAppearanceLightStatusBars(true) asks for dark status
            // bar icons so they stay readable over the light theme. In night mode the default
            // status bar appearance is left unchanged.
            val decorView = window.decorView
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowInsetsControllerCompat(window, decorView)
            }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                WindowInsetsControllerCompat(window, decorView)
            }else{
                WindowInsetsControllerCompat(window, decorView)
            }).setAppearanceLightStatusBars(true)

        }

        //Logo views of the supported providers
        mpesaMenuLogo = findViewById(R.id.mpesa_logo)
        // The logo views are looked up here, after listener binding and before the cache query
        // below, because that query writes images into them.
        airtelMoneyUGMenuLogo = findViewById(R.id.airtel_uganda_logo)
        mtnMoneyMenuLogo = findViewById(R.id.mtn_logo)
        eDahabMenuLogo = findViewById(R.id.dahab_logo)
        vodacomTZMenuLogo = findViewById(R.id.vodacom_logo)
        kimisituMenuLogo = findViewById(R.id.saccos_kimisitu)
        kcbBankMenuLogo = findViewById(R.id.kcb_logo)
        equityBankMenuLogo = findViewById(R.id.equity_bank_logo)
        ecoBankBankMenuLogo = findViewById(R.id.ecobank_logo)
        cooperativeBankLogo = findViewById(R.id.cooperative_bank_logo)
        ncbaBankMenuLogo = findViewById(R.id.ncba_logo)
        stanChartBankMenuLogo = findViewById(R.id.stanchart_logo)
        stanbicBankMenuLogo = findViewById(R.id.stanbic_logo)
        nbkBankMenuLogo = findViewById(R.id.national_bank_logo)
        sbmBankMenuLogo = findViewById(R.id.sbm_bank_logo)
        absaBankMenuLogo = findViewById(R.id.absa_bank_logo)
        ignBankMenuLog = findViewById(R.id.ign_logo)
        orangeMoneyMenuLogo = findViewById(R.id.orange_money_logo)
        afriMoneyMenuLogo = findViewById(R.id.afrimoney_logo)
        familyBankMenuLogo = findViewById(R.id.family_bank_logo)

        //Fetch cached data for these app logos
        //Fetch all financial apps
        val applicationContext = applicationContext.applicationContext as ApplicationContext
        // The application object is cast to ApplicationContext to reach its remoteResourceDao, so
        // running under any other Application class throws ClassCastException at the cast. The
        // query builder then keeps only the records whose Category equals "finance_apps".
        val remoteResourceDaoQueryBuilder = applicationContext.remoteResourceDao.queryBuilder()
        remoteResourceDaoQueryBuilder.where(RemoteResourceDao.Properties.Category.eq("finance_apps"))

        // list() runs the query synchronously on the main thread while onCreate is still
        // executing. An empty result skips the loop and leaves every logo view showing whatever
        // the layout inflated.
        val listOfLogoFiles: List<RemoteResource> = remoteResourceDaoQueryBuilder.list()
        for (serviceLogoFile in listOfLogoFiles) {
            // Both variables are declared without a value. Kotlin's definite assignment rule
            // therefore requires every when branch, including else, to assign both of them before
            // the try block reads them.
            var fileName: String
            var avatarView: ImageView
            // The record's fileName selects the target ImageView by exact, case-sensitive string
            // match, and fileName is set to that same record name in every branch. For example, a
            // record named "kcb_logo.jpg" sets avatarView to kcbBankMenuLogo and then reads
            // filesDir/finance_apps/kcb_logo.jpg.
            when (serviceLogoFile.fileName) {
                "mpesa.png" -> {
                    fileName = serviceLogoFile.fileName
                    avatarView = mpesaMenuLogo
                }
                "airtel_log.jpg" -> {
                    fileName = serviceLogoFile.fileName
                    avatarView = airtelMoneyUGMenuLogo
                }
                "mtn_logo.png" -> {
                    fileName = serviceLogoFile.fileName
                    avatarView = mtnMoneyMenuLogo
                }
                "edahab_logo.png" -> {
                    fileName = serviceLogoFile.fileName
                    avatarView = eDahabMenuLogo
                }
                "vodacom_logo.png" -> {
                    fileName = serviceLogoFile.fileName
                    avatarView = vodacomTZMenuLogo
                }
                "saccos_kimisitu.png" -> {
                    fileName = serviceLogoFile.fileName
                    avatarView = kimisituMenuLogo
                }
                "kcb_logo.jpg" -> {
                    fileName = serviceLogoFile.fileName
                    avatarView = kcbBankMenuLogo
                }
                "equity_bank_logo.png" -> {
                    fileName = serviceLogoFile.fileName
                    avatarView = equityBankMenuLogo
                }
                "ecobank_logo.png" -> {
                    fileName = serviceLogoFile.fileName
                    avatarView = ecoBankBankMenuLogo
                }
                "ncba_logo.jpg" -> {
                    fileName = serviceLogoFile.fileName
                    avatarView = ncbaBankMenuLogo
                }
                "stanchart.jpg" -> {
                    fileName = serviceLogoFile.fileName
                    avatarView = stanChartBankMenuLogo
                }
                "stanbic_logo.png" -> {
                    fileName = serviceLogoFile.fileName
                    avatarView = stanbicBankMenuLogo
                }
                "national_bank_logo.png" -> {
                    fileName = serviceLogoFile.fileName
                    avatarView = nbkBankMenuLogo
                }
                "sbm_bank.png" -> {
                    fileName = serviceLogoFile.fileName
                    avatarView = sbmBankMenuLogo
                }
                "absa_bank_logo.png" -> {
                    fileName = serviceLogoFile.fileName
                    avatarView = absaBankMenuLogo
                }
                "ignbank_logo.png" -> {
                    fileName = serviceLogoFile.fileName
                    avatarView = ignBankMenuLog
                }
                "orange_money.png" -> {
                    fileName = serviceLogoFile.fileName
                    avatarView = orangeMoneyMenuLogo
                }
                "africell.png" -> {
                    fileName = serviceLogoFile.fileName
                    avatarView = afriMoneyMenuLogo
                }
                "family_bank.jpg" -> {
                    fileName = serviceLogoFile.fileName
                    avatarView = familyBankMenuLogo
                }
                else -> {
                    fileName = serviceLogoFile.fileName
                    avatarView = familyBankMenuLogo
                }
            }
            // These File objects are only paths. Nothing is created or downloaded here, so the
            // logo must already be stored under filesDir/finance_apps from an earlier fetch.
            try {
                val fileStorage = File(
                    filesDir, "finance_apps"
                )
                //fetch the previously downloaded file
                val avatarFile = File(
                    fileStorage, fileName
                )

                // Checking isFile as well as exists skips a directory that happens to carry the
                // logo's name, which Picasso could not decode.
                if (avatarFile.exists() && avatarFile.isFile) {

                    val avatarUri = avatarFile

                    // Picasso decodes the file off the main thread and sets the bitmap on
                    // avatarView once it is ready. A decoding failure inside Picasso is not thrown
                    // back to this call, so it never reaches the catch block below.
                    Picasso.get().load(avatarUri).into(avatarView)

                }else {
                    // A missing file is turned into an IOException so it follows the same catch
                    // path as a real I/O error. The stack trace is printed, that view stays
                    // unchanged, and the loop carries on with the next record.
                    throw IOException("Avatar file is not in system: " + avatarFile.absolutePath)
                }


            } catch (e: IOException) {
                //Log the error
                e.printStackTrace()

            }
        }
    }

    //Implement the onBack pressed with a return to dashboard
    override fun onBackPressed() {

        // Back always opens a new DashboardActivity and finishes this one, instead of running the
        // default back behaviour. The dashboard therefore appears whichever screen opened this
        // activity.
        val dashboardIntent = Intent(this, DashboardActivity::class.java)
        startActivity(dashboardIntent)
        // finish() is called after startActivity so that this screen is removed from the back
        // stack. Pressing back on the dashboard then does not return here.
        finish()

    }


    /**
     * Only the home item, which is the toolbar up arrow, triggers navigation. It goes through
     * onBackPressed so both back paths share the same dashboard handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        //Add this so that the onBackPressed method can be called
        if(item.itemId === android.R.id.home){
            onBackPressed()
        }
        // Returning true for every item marks all menu selections as handled. Any item other than
        // home is consumed silently.
        return true
    }

    companion object{
        const val DEFAULT_INDEX = 0
    }
}
