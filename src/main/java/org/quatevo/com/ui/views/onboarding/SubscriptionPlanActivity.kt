/*
 * Shows the onboarding screen where the user picks a paid plan. Two billing helpers fetch product
 * details for the weekly, monthly, quarterly, biannual, yearly and lifetime options, and each
 * matching EventBus event fills in that option's price and period text. onCreate inflates the
 * layout, binds every view, builds both helpers and wires the click listeners. It then uses a
 * stored trial start date to pick the skip handler, or to go straight to the dashboard. onStart
 * registers the activity on the default EventBus, so handlers run only after onCreate has bound
 * the lateinit views, and onBillingClientServiceConnected starts both queries; the shared loaded
 * flags decide when the progress bar hides.
 */
package org.quatevo.com.ui.views.onboarding

import app.finance.ui3.ContextTabsAdapter
import analytics.AnalyticsEvents
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.y_2
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewpager2.widget.ViewPager2
import app.billing.PurchaseContext
import app.billing.PurchaseHelper
import app.billing.PurchaseSession
import app.billing.SubscriptionPurchaseHelper
import billingevents.BiannualSkuDetailsLoadedEvent
import billingevents.QuarterlySkuDetailsLoadedEvent
import billingevents.WeeklySkuDetailsLoadedEvent
import app.finance.ui2.ClickDispatcher
import com.android.billingclient.api.ProductDetails
import com.google.android.material.button.MaterialButton
import com.google.android.material.datepicker.q_2
import dates.toCalendar
import events.AllSubscriptionOptionsLoadedEvent
import org.quatevo.com.eventsbus.BillingClientServiceConnectedEvent
import events.LifetimeSkuDetailsLoadedEvent
import events.MonthlySkuDetailsLoadedEvent
import app.event.YearlySkuDetailsLoadedEvent
import app.clicks.ClickDispatcher as ActivityClickListener
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import clicks.ClickDispatcher as ActionClickListener
import app.clicks2.CaseClickListener
import org.quatevo.com.R
import org.quatevo.com.ui.views.landing.dashboard.DashboardActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.prefs.AppPreferences as PreferenceUtils
import app.background.PasswordResetHelper
import app.ui.listeners2.SubscriptionAutoScrollTask as AutoScrollRunnable
import app.ui.listeners2.DispatchClickListener
import app.ui.listeners2.DotIndicatorPageCallback
import app.auth.ThemeHelper

/**
 * Activity that owns the plan views, both billing helpers and the per-plan loaded flags that the
 * EventBus handlers below write and checkAndHideLoadingView reads.
 */
@SuppressLint("UseCompatLoadingForDrawables")
class SubscriptionPlanActivity : AppCompatActivity() {

    @JvmField var subscriptionsLoaded = false
    @JvmField var selectedSubscriptionSku: String? = null

    lateinit var featuresViewPager: ViewPager2

    lateinit var featuresAdapter: ContextTabsAdapter

    lateinit var autoScrollHandler: Handler

    @JvmField val autoScrollDelayMillis = 5000L // Delay of 5 seconds

    lateinit var firstDotView: ImageView

    lateinit var secondDotView: ImageView

    lateinit var thirdDotView: ImageView

    lateinit var finalDotView: ImageView

    lateinit var monthlySubscriptionView: View

    lateinit var quarterlySubscriptionView: View

    lateinit var weeklySubscriptionView: View

    lateinit var annualSubscriptionView: View

    lateinit var biannualSubscriptionView: View

    private lateinit var lifetimeSubscriptionView: View

    private lateinit var skipSubscriptionView: View

    lateinit var promoCodeProgressBar: View

    lateinit var progressBar: ProgressBar

    /**
     * Nulled in onDestroy, so every use goes through a safe call and is skipped once the activity
     * is torn down.
     */
    var subscriptionBillingManager: SubscriptionPurchaseHelper? = null

    private var inAppBillingManager: PurchaseHelper? = null

    lateinit var annualDetailsTextView: TextView

    lateinit var monthlyDescriptionTextView: TextView

    lateinit var lifetimeDescriptionTextView: TextView

    lateinit var weeklyDescriptionTextView: TextView

    private lateinit var quarterlyDescriptionTextView: TextView

    lateinit var biannualDescriptionTextView: TextView

    lateinit var monthlyPricingTextView: TextView

    lateinit var lifetimePricingTextView: TextView

    lateinit var weeklyPricingTextView: TextView

    private lateinit var quarterlyPricingTextView: TextView

    private lateinit var yearlyPricingTextView: TextView

    lateinit var biannualPricingTextView: TextView

    private lateinit var subLegalTextView: TextView

    lateinit var restorePurchasesButton: MaterialButton

    /**
     * Each stays null until its plan's EventBus event arrives; the handlers read the price from
     * oneTimePurchaseOfferDetails, so a null detail or offer leaves a null price in the formatted
     * text.
     */
    var weeklyProductDetails: ProductDetails? = null
    var monthlyProductDetails: ProductDetails? = null
    var quarterlyProductDetails: ProductDetails? = null
    var annualProductDetails: ProductDetails? = null
    var biannualProductDetails: ProductDetails? = null
    private var lifetimeProductDetails: ProductDetails? = null

    /** The lifetime product and its billing manager, as the lifetime button reads them. */
    val selectedProduct: ProductDetails? get() = lifetimeProductDetails
    val billingManager: PurchaseHelper? get() = inAppBillingManager

    /**
     * Gates for checkAndHideLoadingView, each set once by its handler and never reset; lifetime
     * has no flag, so the lifetime query never holds the progress bar up.
     */
    @JvmField var weeklyDetailsLoaded = false
    @JvmField var monthlyDetailsLoaded = false
    @JvmField var quarterlyDetailsLoaded = false
    @JvmField var annualDetailsLoaded = false
    @JvmField var biannualDetailsLoaded = false

    /**
     * Runs the body on the UI thread because EventBus delivers on the posting thread by default,
     * which may not be the main thread, and only the main thread may touch the views.
     */
    @Subscribe
    fun monthlySkuDetailsLoadedEvent(monthlySkuDetailsLoadedEvent: MonthlySkuDetailsLoadedEvent) {
        runOnUiThread {
            monthlyDetailsLoaded = true

            monthlyProductDetails = monthlySkuDetailsLoadedEvent.monthlySkuDetails

            val formattedPrice = monthlyProductDetails?.oneTimePurchaseOfferDetails?.formattedPrice

            monthlyPricingTextView.text = getString(R.string.monthly_subscription_pricing, formattedPrice)

            // A format mismatch in the localized string throws, so the catch blanks the
            // description instead of crashing; the argument 1 is the number of months this plan
            // covers.
            try {
                monthlyDescriptionTextView.text = String.format(getString(R.string.premium_mode_for_months), 1)
            } catch (e: Exception) {
                monthlyDescriptionTextView.text = ""
            }

            // Called last, after this plan's flag is set, so the check sees the new state.
            checkAndHideLoadingView()
        }
    }

    @Subscribe
    fun biannualSkuDetailsLoadedEvent(biannualSkuDetailsLoadedEvent: BiannualSkuDetailsLoadedEvent) {
        runOnUiThread {
            biannualDetailsLoaded = true

            biannualProductDetails = biannualSkuDetailsLoadedEvent.biannualSkuDetails

            val formattedPrice = biannualProductDetails?.oneTimePurchaseOfferDetails?.formattedPrice

            biannualPricingTextView.text = getString(R.string.biannual_subscription_pricing, formattedPrice)

            try {
                // Six months for the biannual plan; on a format error the text is blanked, as in
                // the monthly handler.
                biannualDescriptionTextView.text = String.format(getString(R.string.premium_mode_for_months), 6)
            } catch (e: Exception) {
                biannualDescriptionTextView.text = ""
            }

            checkAndHideLoadingView()
        }
    }

    /**
     * Unlike the other handlers, this one sets no loaded flag and does not call
     * checkAndHideLoadingView; the price is shown as-is, with no surrounding string resource.
     */
    @Subscribe
    fun lifetimeSkuDetailsLoadedEvent(lifetimeSkuDetailsLoadedEvent: LifetimeSkuDetailsLoadedEvent) {
        runOnUiThread {
            lifetimeProductDetails = lifetimeSkuDetailsLoadedEvent.lifetimeSkuDetails

            val formattedPrice = lifetimeProductDetails?.oneTimePurchaseOfferDetails?.formattedPrice

            lifetimePricingTextView.text = formattedPrice
        }
    }

    @Subscribe
    fun quarterlySkuDetailsLoadedEvent(quarterlySkuDetailsLoadedEvent: QuarterlySkuDetailsLoadedEvent) {
        runOnUiThread {
            quarterlyDetailsLoaded = true

            quarterlyProductDetails = quarterlySkuDetailsLoadedEvent.quarterlySkuDetails

            val formattedPrice = quarterlyProductDetails?.oneTimePurchaseOfferDetails?.formattedPrice

            quarterlyPricingTextView.text =
                getString(R.string.quarterly_subscription_pricing, formattedPrice)

            try {
                quarterlyDescriptionTextView.text = String.format(getString(R.string.premium_mode_for_months), 3)
            } catch (e: Exception) {
                quarterlyDescriptionTextView.text = ""
            }

            checkAndHideLoadingView()
        }
    }

    @Subscribe
    fun yearlySkuDetailsLoadedEvent(yearlySkuDetailsLoadedEvent: YearlySkuDetailsLoadedEvent) {
        runOnUiThread {
            annualDetailsLoaded = true

            annualProductDetails = yearlySkuDetailsLoadedEvent.annualSkuDetails

            val formattedPrice = annualProductDetails?.oneTimePurchaseOfferDetails?.formattedPrice

            // Builds a second copy of the price with every ".99" replaced by ".98", for example
            // "59.99" becomes "59.98"; a price without ".99" stays the same.
            val strikedMonthlyPrice = annualProductDetails?.oneTimePurchaseOfferDetails?.formattedPrice?.replace(".99", ".98")

            // Create a SpannableString from your string
            val spannableString = SpannableString(strikedMonthlyPrice ?: "")

            // The strikethrough span covers the whole copy, from index 0 to its length; when the
            // price is null the copy is empty and the span has zero length.
            spannableString.setSpan(StrikethroughSpan(), 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            yearlyPricingTextView.text = getString(R.string.annual_subscription_pricing, spannableString, formattedPrice)

            try {
                // Twelve months for the yearly plan; on a format error the text is blanked.
                annualDetailsTextView.text = String.format(getString(R.string.premium_mode_for_months), 12)
            } catch (e: Exception) {
                annualDetailsTextView.text = ""
            }

            checkAndHideLoadingView()
        }

    }

    @Subscribe
    fun weeklySkuDetailsLoadedEvent(weeklySkuDetailsLoadedEvent: WeeklySkuDetailsLoadedEvent) {
        runOnUiThread {
            weeklyDetailsLoaded = true

            weeklyProductDetails = weeklySkuDetailsLoadedEvent.weeklySkuDetails

            val formattedPrice = weeklyProductDetails?.oneTimePurchaseOfferDetails?.formattedPrice

            weeklyPricingTextView.text = getString(R.string.weekly_subscription_pricing, formattedPrice)

            try {
                // The weekly plan uses the days string with 7 rather than the months string.
                weeklyDescriptionTextView.text = String.format(getString(R.string.premium_mode_for_days), 7)
            } catch (e: Exception) {
                weeklyDescriptionTextView.text = ""
            }

            checkAndHideLoadingView()
        }
    }

    /**
     * Hides the progress bar only when all five subscription flags and subscriptionsLoaded are
     * true. For example, if four plans have loaded and weekly has not, the bar stays visible until
     * the weekly handler runs this check again.
     */
    private fun checkAndHideLoadingView() {
        if (weeklyDetailsLoaded && monthlyDetailsLoaded
            && quarterlyDetailsLoaded && annualDetailsLoaded
            && biannualDetailsLoaded && subscriptionsLoaded) {
            progressBar.visibility = View.GONE
        }
    }

    /**
     * When posted from the subs query callback below, the post happens on the UI thread, so with
     * EventBus's default delivery this handler also runs there and can touch views directly.
     */
    @Subscribe
    fun allSubscriptionOptionsLoadedEvent(allSubscriptionOptionsLoadedEvent: AllSubscriptionOptionsLoadedEvent) {
        try {
            // Reads an optional language code from the app's private preferences; a missing key
            // yields null.
            val appLocaleLanguageCode = applicationContext.getSharedPreferences(
                "org.aplus.planner.prefs",
                Context.MODE_PRIVATE
            ).getString("global.locale.code.pref", null)

            // Falls back to the device locale when no code is stored, for example null gives
            // Locale.getDefault(), while "de" gives Locale("de").
            val subLegalTextLocale = appLocaleLanguageCode?.let { Locale(it) }
                ?: Locale.getDefault()

            val subscriptionLegalText = String.format(
                subLegalTextLocale, "%s", resources.getString(2131955232)
            )

            // Hides the bar unconditionally here, unlike checkAndHideLoadingView; any exception in
            // this block skips it and blanks the legal text instead.
            progressBar.visibility = View.GONE

            subLegalTextView.text = subscriptionLegalText
        } catch (e: Exception) {
            subLegalTextView.text = ""
        }
    }

    /**
     * Starts both product queries once the billing service reports a connection; the two lists are
     * split because in-app and subscription products are queried with different product types.
     */
    @Subscribe
    fun onBillingClientServiceConnected(billingClientServiceConnectedEvent: BillingClientServiceConnectedEvent) {

        val subscriptionSKUList = listOf(
            "plus_weekly_subscription",
            "vat_adjusted_monthly_subscription",
            "plus_quarterly_subscription",
            "plus_biannual_subscription",
            "exp_yearly_subscription"
        )

        val inAppSKUList = listOf(
            "lifetime_license"
        )

        //Billing Client
        inAppBillingManager?.querySkuDetails(
            inAppSKUList,
            "inapp"
        ) {
            // The in-app callback only re-runs the loading check on the UI thread; lifetime text
            // is filled by its own event handler.
            runOnUiThread {
                checkAndHideLoadingView()
            }
        }

        //Billing Client
        subscriptionBillingManager?.querySkuDetails(
            subscriptionSKUList,
            "subs"
        ) {
            // Completion of the subscription query is announced as an
            // AllSubscriptionOptionsLoadedEvent, which this same activity receives while
            // registered.
            runOnUiThread {
                EventBus.getDefault().post(
                    AllSubscriptionOptionsLoadedEvent()
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The theme has to be applied before setContentView so the inflated views pick it up.
        setTheme(
            if(!ThemeHelper.isDarkThemeOn(this)) {
                2132017165
            } else {
                2132017164
            }
        )
        y_2.u(applicationContext)
        setContentView(2131558483)

        // Bound to the main looper so posted runnables run on the UI thread.
        autoScrollHandler = Handler(Looper.getMainLooper())

        featuresAdapter = ContextTabsAdapter(supportFragmentManager, lifecycle, applicationContext)

        monthlySubscriptionView = findViewById(R.id.monthly_subscription_option_view)
        quarterlySubscriptionView = findViewById(R.id.quarterly_subscription_option_view)
        weeklySubscriptionView = findViewById(R.id.weekly_subscription_option_view)
        annualSubscriptionView = findViewById(R.id.annual_subscription_option_view)
        biannualSubscriptionView = findViewById(R.id.biannual_subscription_option_view)
        lifetimeSubscriptionView = findViewById(R.id.lifetime_subscription_option_view)
        restorePurchasesButton = findViewById(R.id.restore_purchases_button)

        annualDetailsTextView = findViewById(R.id.annual_subscription_details_text_view)
        monthlyDescriptionTextView = findViewById(R.id.monthly_subscription_description_text_view)
        lifetimeDescriptionTextView = findViewById(R.id.lifetime_subscription_description_text_view)
        weeklyDescriptionTextView = findViewById(R.id.weekly_subscription_description_text_view)
        quarterlyDescriptionTextView = findViewById(R.id.quarterly_subscription_description_text_view)
        biannualDescriptionTextView = findViewById(R.id.biannual_subscription_description_text_view)
        monthlyPricingTextView = findViewById(R.id.monthly_subscription_pricing_description)
        lifetimePricingTextView = findViewById(R.id.lifetime_subscription_pricing_description)
        yearlyPricingTextView = findViewById(R.id.yearly_subscription_pricing_description)
        quarterlyPricingTextView = findViewById(R.id.quarterly_subscription_pricing_description)
        weeklyPricingTextView = findViewById(R.id.weekly_subscription_pricing_description)
        biannualPricingTextView = findViewById(R.id.biannual_subscription_pricing_description)
        val annualPeriodOptionTextView = findViewById<TextView>(R.id.annual_subscription_period_option_text_view)
        promoCodeProgressBar = findViewById(R.id.promo_code_progress_bar)
        firstDotView = findViewById(R.id.onboarding_first_stepper_view)
        secondDotView = findViewById(R.id.onboarding_second_stepper_view)
        thirdDotView = findViewById(R.id.onboarding_third_stepper_view)
        finalDotView = findViewById(R.id.onboarding_last_stepper_view)
        progressBar = findViewById(R.id.subscriptions_view_progress_bar)
        featuresViewPager = findViewById(R.id.subscribe_features_view_pager)
        subLegalTextView = findViewById(R.id.sub_legal_text_view)
        skipSubscriptionView = findViewById(R.id.skip_subscription_view)
        // Looked up but not stored in a field; only the local is bound.
        val subscriptionDetailsLoadingBar =
            findViewById<ProgressBar>(R.id.subscription_loader_progress_bar)

        // Setup ViewPager2 and Adapter
        featuresAdapter = ContextTabsAdapter(
            supportFragmentManager, lifecycle, applicationContext
        )
        featuresViewPager.adapter = featuresAdapter

        // Both helpers hold the activity through WeakReference.
        subscriptionBillingManager = SubscriptionPurchaseHelper(
            WeakReference(this), PurchaseSession(
                this.applicationContext, WeakReference(this)
            )
        )

        inAppBillingManager = PurchaseHelper(
            WeakReference(this), PurchaseContext(
                this.applicationContext, WeakReference(this)
            )
        )

        // Each of the five subscription options gets its own listener, built with its view, the
        // whole list and index 0.
        val viewsList = listOf(
            weeklySubscriptionView,
            monthlySubscriptionView,
            quarterlySubscriptionView,
            annualSubscriptionView,
            biannualSubscriptionView
        )

        for (view in viewsList) {
            view.setOnClickListener(DispatchClickListener(this, view, viewsList, 0))
        }

        // The lifetime option gets a separate listener, outside the list above.
        lifetimeSubscriptionView.setOnClickListener(ClickDispatcher(this, 22))

        featuresViewPager.registerOnPageChangeCallback(
            DotIndicatorPageCallback(this)
        )

        // The first skip listener; the trial check below can replace it, and it stays only when
        // the stored date yields no Calendar.
        skipSubscriptionView.setOnClickListener(CaseClickListener(this, 26))

        restorePurchasesButton.setOnClickListener(q_2(this, 25))

        var freeTrialStartDatePref = PreferenceUtils.getString(
            applicationContext, "free_trial_start_date", null
        )

        // On first launch there is no stored date, so today is saved in yyyy.MM.dd form and read
        // back, so the check below always works from the stored value.
        if (freeTrialStartDatePref == null) {
            val calendarInstance = Calendar.getInstance()

            val freeTrialStartDateFormattedText = SimpleDateFormat(
                "yyyy.MM.dd", Locale.getDefault()
            ).format(calendarInstance.time)

            PreferenceUtils.putString(
                applicationContext,
                "free_trial_start_date",
                freeTrialStartDateFormattedText
            )

            freeTrialStartDatePref = PreferenceUtils.getString(
                applicationContext, "free_trial_start_date", null
            )
        }

        if (freeTrialStartDatePref != null) {
            val freeTrialStartDate = freeTrialStartDatePref.toCalendar()
            if (freeTrialStartDate != null) {
                // Start minus now is normally negative, so abs is taken below; toDays truncates
                // toward zero. For example, a start 40 days ago gives -40, and abs 40 ≥ 30 takes
                // the elapsed branch, while 29.9 days gives 29 and takes the else branch.
                val diffInMillis = freeTrialStartDate.timeInMillis - Calendar.getInstance().timeInMillis
                val maxFreeTrialDuration = TimeUnit.MILLISECONDS.toDays(diffInMillis)

                if (abs(
                        maxFreeTrialDuration
                    ) >= 30L
                ) {
                    // With 30 or more days elapsed, a whitelisted user or one with an active promo
                    // subscription goes straight to the dashboard; everyone else gets a different
                    // skip listener.
                    if (!PreferenceUtils.getBoolean(this, "white_list_status_pref", false)) {
                        if (!PreferenceUtils.isPromoSubscriptionActive(applicationContext)) {
                            skipSubscriptionView.setOnClickListener(ActivityClickListener(this, 26))
                        } else {
                            // This finishes the activity from inside onCreate.
                            navigateToDashboard()
                        }
                    } else {
                        navigateToDashboard()
                    }
                } else {
                    // With fewer than 30 days elapsed, the skip view gets a third listener type
                    // with the same 26 argument.
                    skipSubscriptionView.setOnClickListener(ActionClickListener(this, 26))
                }
            }
        }

        // Dark status-bar icons are requested only on the light theme, so they stay readable
        // against a light background.
        if (!ThemeHelper.isDarkThemeOn(applicationContext)) {
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
        }
    }

    override fun onStart() {
        super.onStart()
        // If registration throws, the error is printed and updateStepperDots is skipped, since it
        // follows in the same try.
        try {
            EventBus.getDefault().register(this)
            updateStepperDots()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Posts a new runnable on each onStart; it first runs after autoScrollDelayMillis on the
        // main looper.
        autoScrollHandler.postDelayed(AutoScrollRunnable(this), autoScrollDelayMillis)

        PasswordResetHelper.resetPasswordIfLegacyHash(applicationContext)
    }

    /**
     * Marks the first of the four dots active and the other three inactive.
     */
    private fun updateStepperDots() {
        firstDotView.setImageDrawable(ThemeHelper.getActiveStepIconResource(applicationContext))
        secondDotView.setImageDrawable(ThemeHelper.getInactiveStepIconResource(applicationContext))
        thirdDotView.setImageDrawable(ThemeHelper.getInactiveStepIconResource(applicationContext))
        finalDotView.setImageDrawable(ThemeHelper.getInactiveStepIconResource(applicationContext))
    }

    /**
     * Passes the companion's event id to the dashboard as an extra; finish removes this screen
     * from the back stack.
     */
    fun navigateToDashboard() {
        val nextActivity = Intent(applicationContext, DashboardActivity::class.java)

        nextActivity.putExtra("exit_screen_analytics_event_id", exitScreenAnalyticsEventId)

        startActivity(nextActivity)
        finish()
    }

    /**
     * Clears the subscription helper and unregisters from EventBus; any failure is ignored, and
     * the finally block guarantees super.onDestroy runs, which Android requires.
     */
    override fun onDestroy() {
        try {
            subscriptionBillingManager = null
            EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
            // Nothing to do
        } finally {
            super.onDestroy()
        }
    }


    companion object {
        /**
         * Generated once, when the companion is first initialized, and shared by every instance of
         * the activity in the process.
         */
        @JvmField val exitScreenAnalyticsEventId = AnalyticsEvents.generateEventId()

        /** The no-flag values the skip and billing handlers of this screen read. */
        const val defaultFlags: Int = 0
        const val stableFlags: Int = 0
    }
}
