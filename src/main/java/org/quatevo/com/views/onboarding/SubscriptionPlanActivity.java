/*
 * Shows the subscription plan choices, loads their store prices once the billing service reports a
 * connection, and starts a purchase when the user taps a plan. The two SkuDetails fields are the
 * state shared between the price query and the click handlers: a tap launches billing only after
 * the query has filled the matching field, so a tap made earlier only changes the highlight. It
 * also tracks a free trial: the first visit stores today as the start date, and once enough days
 * have passed the skip button is rebound so it shows a dialog instead of leaving. onCreate builds
 * the purchase helper and onStart registers for EventBus, and the connection event delivered
 * through that registration is what triggers the price query.
 */
package org.quatevo.com.views.onboarding;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.quatevo.com.R;
import org.quatevo.com.eventsbus.BillingClientServiceConnectedEvent;
import org.quatevo.com.settings.PlannerPreference;
import org.quatevo.com.subscriptions.PlannerPurchaseHelperListener;
import org.quatevo.com.subscriptions.PurchaseHelper;
import org.quatevo.com.utils.DateTimeUtils;
import org.quatevo.com.views.MainLandingActivity;
import org.quatevo.com.views.landing.MainProductivityDashboardActivity;

public class SubscriptionPlanActivity extends AppCompatActivity {

    private static final String TAG = SubscriptionPlanActivity.class.getSimpleName();
    /**
     * Read by handleLaunchBillingFlowIfNecessary to decide whether the currently selected plan
     * already appears among the purchases.
     */
    List<Purchase> purchaseHistory = new ArrayList<>();
    View monthlySubscriptionView;
    View annualSubscriptionView;
    View skipSubscriptionView;
    TextView annualDetailsTextView;
    TextView monthlyDetailsTextView;
    TextView subLegalTextView;
    /**
     * Product ids sent in every details query; returned details are matched against them
     * case-insensitively.
     */
    public static final String MONTHLY_ONE_DOLLAR_SUBSCRIPTION_SKU = "monthly_one_dollar_subscription";
    public static final String ANNUAL_SEVENTY_SEVEN_DOLLAR_SUBSCRIPTION_SKU = "annual_seventy_seven_dollar_subscription";

    PurchaseHelper purchaseHelper;
    /**
     * Starts as annual and is updated by each plan tap; handleLaunchBillingFlowIfNecessary uses it
     * to choose which product id to check and query.
     */
    boolean isAnnualSubscriptionSelected = true;

    /**
     * Stays null until a successful details response contains the matching id, which keeps the
     * click handlers from launching billing early.
     */
    SkuDetails monthlySkuDetails;
    SkuDetails annualSkuDetails;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_options_layout);

        monthlySubscriptionView = findViewById(R.id.monthly_subscription_option_view);
        annualSubscriptionView = findViewById(R.id.annual_subscription_option_view);
        annualDetailsTextView = findViewById(R.id.annual_subscription_details_text_view);
        monthlyDetailsTextView = findViewById(R.id.monthly_subscription_description_text_view);
        subLegalTextView = findViewById(R.id.sub_legal_text_view);
        skipSubscriptionView = findViewById(R.id.skip_subscription_view);

        // The listener gets both the application context and this activity, so it can reach the
        // screen as well as app-wide state.
        purchaseHelper = new PurchaseHelper(SubscriptionPlanActivity.this,
                new PlannerPurchaseHelperListener(
                        getApplicationContext(),
                        SubscriptionPlanActivity.this
                )
        );


        monthlySubscriptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Highlight the tapped option and grey out the other; the color alone marks the
                // selection on screen.
                monthlySubscriptionView.setBackgroundColor(getResources().getColor(R.color.orange_A700));
                annualSubscriptionView.setBackgroundColor(getResources().getColor(R.color.grey_600));
                isAnnualSubscriptionSelected = false;
                // Before prices load, this tap only records the choice and changes the colors.
                if (monthlySkuDetails != null) {
                    purchaseHelper.launchBillingFLow(monthlySkuDetails);
                }
            }
        });

        annualSubscriptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                monthlySubscriptionView.setBackgroundColor(getResources().getColor(R.color.grey_600));
                annualSubscriptionView.setBackgroundColor(getResources().getColor(R.color.orange_A700));
                isAnnualSubscriptionSelected = true;
                if (annualSkuDetails != null) {
                    purchaseHelper.launchBillingFLow(annualSkuDetails);
                }
            }
        });

        skipSubscriptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skipping records the subscription as not activated before moving to the landing
                // screen; finish() removes this screen from the back stack.
                PlannerPreference.setMonthlySubscriptionActivated(SubscriptionPlanActivity.this,
                        false);
                startActivity(new Intent(SubscriptionPlanActivity.this,
                        MainLandingActivity.class));
                finish();
            }
        });


        //determine if the free trial is still valid
        handleDetermineFreeTrialValidity();

        //use dark status bar icons
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private void handleDetermineFreeTrialValidity() {
        String freeTrialDateString =
                PlannerPreference.getFreeTrialStartDate(getApplicationContext());
        Log.e(TAG, "handleDetermineFreeTrialValidity: freeTrialDateString:" + freeTrialDateString);
        // A null start date means this is the first visit: store today as the trial start and
        // leave the skip button working.
        if (freeTrialDateString == null) {
            //set the default free trial date
            String currentDateForPref = DateTimeUtils.convertDateToString(Calendar.getInstance());
            PlannerPreference.setFreeTrialStartDate(
                    getApplicationContext(), currentDateForPref
            );
        } else {
            //determine if the current date exceeds free trial date
            Calendar freeTrialDateCalendar = DateTimeUtils.convertSimpleDateTimeStringToCalendarDate(
                    freeTrialDateString
            );
            Calendar todayDateCalendar = Calendar.getInstance();
            // Absolute millisecond difference divided by one day's milliseconds, with integer
            // division rounding down. Example: a start 29 days and 5 hours ago gives 29 and locks
            // the screen; one 28 days and 23 hours ago gives 28 and does not.
            long days = Math.abs(freeTrialDateCalendar.getTime().getTime()
                    - todayDateCalendar.getTime().getTime()) / (24 * 60 * 60 * 1000);
            Log.e(TAG, "handleDetermineFreeTrialValidity: freeTrialDateString days " + days);
            // From 29 whole days on, the skip listener set in onCreate is replaced, so skip can no
            // longer reach the landing screen.
            if (days >= 29) {
                //show alert dialog that will not allow the user to close the subscription screen
                skipSubscriptionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The ContextThemeWrapper applies AppTheme to the dialog; the Continue
                        // button only dismisses it and leaves the user on this screen.
                        new AlertDialog.Builder(new ContextThemeWrapper(
                                SubscriptionPlanActivity.this, R.style.AppTheme)
                        )
                                .setTitle(R.string.free_trial_expired_title)
                                .setMessage(R.string.free_trial_expired_message)
                                .setPositiveButton(R.string.general_title_continue,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int whichButton) {
                                                dialog.dismiss();
                                            }
                                        }
                                )
                                .create().show();
                    }
                });
            }

        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        try {
            // EventBus throws if this subscriber is already registered, for example on a second
            // onStart; the catch logs that instead of crashing.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            Log.e(TAG, "onStart: " + e);
        }
    }

    @Subscribe
    public void onBillingClientServiceConnected(BillingClientServiceConnectedEvent event) {
        // Only a connected event starts the price query; a failed connection just shows a message
        // and leaves the placeholders in place.
        if (event.isConnected()) {
            //check available subscriptions
            handleCheckSkuDetails();
        } else {
            Toast.makeText(
                    getApplicationContext(), getResources().getString(R.string.general_connection_failed_msg), Toast.LENGTH_LONG
            ).show();
        }
    }

    private void handleCheckSkuDetails() {
        // The list order does not matter, because the response is matched by id and not by
        // position.
        List<String> subsSkuList = new ArrayList<>();
        subsSkuList.add(ANNUAL_SEVENTY_SEVEN_DOLLAR_SUBSCRIPTION_SKU);
        subsSkuList.add(MONTHLY_ONE_DOLLAR_SUBSCRIPTION_SKU);
        purchaseHelper.getSkuDetails(subsSkuList,
                BillingClient.SkuType.SUBS, new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                && skuDetailsList != null) {
                            // These placeholders remain if the response leaves out one of the ids,
                            // so the text still renders.
                            String annualPriceString = "--.--";
                            String monthlyPriceString = "--.--";
                            for (SkuDetails skuDetails : skuDetailsList) {
                                if (skuDetails.getSku().equalsIgnoreCase(ANNUAL_SEVENTY_SEVEN_DOLLAR_SUBSCRIPTION_SKU)) {
                                    annualSkuDetails = skuDetails;
                                    annualPriceString = skuDetails.getPrice();
                                } else if (skuDetails.getSku().equalsIgnoreCase(
                                        MONTHLY_ONE_DOLLAR_SUBSCRIPTION_SKU)) {
                                    monthlyPriceString = skuDetails.getPrice();
                                    monthlySkuDetails = skuDetails;
                                }
                            }
                            // Price followed by a label, e.g. "4.99" and the yearly-save string
                            // give "4.99 " plus that string.
                            annualDetailsTextView.setText(String.format(Locale.getDefault(),
                                    "%s %s", annualPriceString,
                                    getResources().getString(R.string.general_yearly_save)));
                            monthlyDetailsTextView.setText(String.format(Locale.getDefault(),
                                    "%s %s", monthlyPriceString,
                                    getResources().getString(R.string.general_monthly)));
                            //legal text
                            //show the subscription legal text
                            try {
                                // The legal template takes the monthly price first and the annual
                                // price second; if formatting throws, the catch below blanks the
                                // text.
                                subLegalTextView.setText(String.format(Locale.getDefault(),
                                        getResources().getString(R.string.legal_subscription_terms_msg),
                                        monthlyPriceString, annualPriceString));
                            } catch (Exception e) {
                                Log.e(TAG, "onSkuDetailsResponse: ");
                                subLegalTextView.setText("");
                            }

                        } else {
                            Toast.makeText(
                                    getApplicationContext(),
                                    getResources().getString(R.string.general_will_try_msg),
                                    Toast.LENGTH_LONG
                            ).show();
                            // After a failed query, the helper is asked to reconnect its billing
                            // client.
                            purchaseHelper.reconnectBillingClient();
                        }
                    }
                }
        );
    }

    /**
     * If the purchase list already holds the selected plan, the user goes straight to the
     * dashboard; otherwise details for only that one product id are fetched and billing is
     * launched with the first result.
     */
    private void handleLaunchBillingFlowIfNecessary() {
        boolean isUserAlreadySubscribed = false;

        for (Purchase purchase : purchaseHistory) {
            // getProducts() returns the product ids of a purchase, so a single purchase can match
            // by containing the id.
            if (!isAnnualSubscriptionSelected
                    && purchase.getProducts().contains(MONTHLY_ONE_DOLLAR_SUBSCRIPTION_SKU)) {
                isUserAlreadySubscribed = true;
                break;
            } else if (isAnnualSubscriptionSelected
                    && purchase.getProducts().contains(ANNUAL_SEVENTY_SEVEN_DOLLAR_SUBSCRIPTION_SKU)) {
                isUserAlreadySubscribed = true;
                break;
            }
        }
        if (isUserAlreadySubscribed) {
            handleUserAlreadySubscribed();
        } else {
            List<String> subscriptionSkuList = new ArrayList<>();
            if (isAnnualSubscriptionSelected) {
                subscriptionSkuList.add(ANNUAL_SEVENTY_SEVEN_DOLLAR_SUBSCRIPTION_SKU);
            } else {
                subscriptionSkuList.add(MONTHLY_ONE_DOLLAR_SUBSCRIPTION_SKU);
            }
            purchaseHelper.getSkuDetails(subscriptionSkuList,
                    BillingClient.SkuType.SUBS, new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                            // Both branches launch the first entry because the query asked for
                            // only the selected plan's id.
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                                //determine if it is annual or monthly subscription
                                if (isAnnualSubscriptionSelected) {
                                    //prepare yearly subscription
                                    purchaseHelper.launchBillingFLow(skuDetailsList.get(0));
                                } else {
                                    purchaseHelper.launchBillingFLow(skuDetailsList.get(0));
                                }
                            } else {
                                Toast.makeText(
                                        getApplicationContext(),
                                        getResources().getString(R.string.general_will_try_msg),
                                        Toast.LENGTH_LONG
                                ).show();
                            }
                        }
                    }
            );
        }
    }

    /**
     * The subscription flag is set to true before opening the dashboard, and finish() keeps the
     * user from going back to this screen.
     */
    private void handleUserAlreadySubscribed() {
        Toast.makeText(getApplicationContext(),
                getResources().getString(R.string.general_already_subscribed_msg), Toast.LENGTH_LONG
        ).show();
        PlannerPreference.setMonthlySubscriptionActivated(
                SubscriptionPlanActivity.this, true
        );
        startActivity(new Intent(SubscriptionPlanActivity.this,
                MainProductivityDashboardActivity.class));
        finish();
    }
}
