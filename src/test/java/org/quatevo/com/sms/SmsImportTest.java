package org.quatevo.com.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.quatevo.com.sms.SmsSupport.app;
import static org.quatevo.com.sms.SmsSupport.drainPool;
import static org.quatevo.com.sms.SmsSupport.inbox;
import static org.quatevo.com.sms.SmsSupport.prefs;
import static org.quatevo.com.sms.SmsSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Telephony;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.db.finance.AutoTag;
import app.db.finance.CreditRepayment;
import app.db.finance.FinanceEntry;
import app.db.finance.LoanAccount;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.R;
import org.quatevo.com.background.broadcast.NewSMSBroadcastReceiver;
import org.quatevo.com.database.greendao.entites.metadata.IntermediaryFinanceEntryDao;
import org.quatevo.com.finance.FinanceSupport;
import org.quatevo.com.ui.views.apps.RentaNorActivity;
import org.quatevo.com.ui.views.apps.mpesa.SMSMobileMoneySyncActivity;
import org.quatevo.com.ui.views.onboarding.SubscriptionPlanActivity;
import org.quatevo.com.ui.views.settings.SMSPaymentsImportOnboardingActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Mobile-money SMS import: connecting an SMS source, reviewing and importing
 * the payments read from the inbox, and the notification on a new M-Pesa message.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsImportTest {

    static final String PAID = "SCK1A2B3C4 Confirmed. Ksh1,250.00 paid to JAVA HOUSE. on 12/3/24 at 1:10 PM."
            + " New M-PESA balance is Ksh5,000.00. Transaction cost, Ksh0.00.";
    static final String RECEIVED = "SCK9Z8Y7X6 Confirmed. You have received Ksh3,000.00 from ANN WANJIRU 0712345678"
            + " on 13/3/24 at 9:00 AM New M-PESA balance is Ksh8,000.00.";
    static final String SHOPPING = "SCK5D6E7F8 Confirmed. Ksh2,340.00 paid to NAIVAS WESTGATE. on 14/3/24 at 6:30 PM."
            + " New M-PESA balance is Ksh5,660.00. Transaction cost, Ksh0.00.";
    static final String FAILED = "Failed. You do not have enough money in your M-PESA account to send Ksh900.00.";

    @Before
    public void setUp() {
        prefs().edit().clear().apply();
    }

    /** The M-Pesa tile leads through onboarding and the READ_SMS grant to the sync screen. */
    @Test
    public void connectingMpesaLeadsToTheSyncScreen() {
        RentaNorActivity apps = Robolectric.buildActivity(RentaNorActivity.class).setup().get();
        TextView mpesa = apps.findViewById(R.id.supported_apps_menu_mpesa_kenya);
        assertEquals(apps.getString(R.string.onboarding_title_mpesa), mpesa.getText().toString());
        mpesa.performClick();
        Intent onboarding = shadowOf(apps).getNextStartedActivity();
        assertEquals(SMSPaymentsImportOnboardingActivity.class.getName(), onboarding.getComponent().getClassName());

        SMSPaymentsImportOnboardingActivity intro =
                Robolectric.buildActivity(SMSPaymentsImportOnboardingActivity.class, onboarding).setup().get();
        // the toolbar comes first, Get started below it
        View toolbar = intro.findViewById(R.id.mpesa_activate_integration_toolbar);
        View getStarted = intro.findViewById(R.id.mpesa_import_get_started_button);
        assertTrue(FinanceSupport.onScreen(toolbar));
        assertTrue(toolbar.getBottom() <= getStarted.getTop() && toolbar.getParent() == getStarted.getParent());
        FinanceSupport.tapWord(intro.getWindow().getDecorView(), getStarted, "Mpesa import get started");
        ShadowActivity shadow = shadowOf(intro);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_SMS, request.requestedPermissions[0]);

        shadowOf(app()).grantPermissions(Manifest.permission.READ_SMS);
        intro.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
        assertEquals(SMSMobileMoneySyncActivity.class.getName(),
                shadow.getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The payments in the inbox are listed (a failure notice is skipped), each row reading its
     * name and amount on one line, its arrow toggling the notes; one is given a category through its
     * edit button, and "import all" moves them into the finance ledger.
     */
    @Test
    public void paymentsAreReviewedCategorisedAndImported() throws Exception {
        inbox("MPESA", PAID, "MPESA", FAILED, "MPESA", RECEIVED, "MPESA", SHOPPING);
        prefs().edit().putBoolean("monthly_subscription_activated", true).apply();

        SMSMobileMoneySyncActivity sync = Robolectric.buildActivity(SMSMobileMoneySyncActivity.class).setup().get();
        waitFor(() -> sync.intermediateDataList.size() == 3);
        drainPool();
        assertEquals(View.VISIBLE, sync.transactionListContainer.getVisibility());
        assertTrue(prefs().getBoolean("mpesa.onboarding.completed.key", false));

        View root = sync.getWindow().getDecorView();
        RecyclerView list = sync.findViewById(R.id.mpesa_transactions_recycler_view);
        assertTrue(FinanceSupport.onScreen(list));
        for (int i = 0; i < 3; i++) {
            list.scrollToPosition(i);
            assertTrue(FinanceSupport.onScreen(list));
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            for (int text : new int[]{R.id.item_finance_name_text_view, R.id.item_finance_amount_text_view}) {
                TextView shown = row.findViewById(text);
                assertTrue(FinanceSupport.onScreen(shown));
                assertTrue(shown.getText() + " on one line across the row",
                        shown.getLineCount() == 1 && shown.getWidth() > row.getWidth() / 2);
            }
        }
        int paid = 0;
        while (!sync.intermediateDataList.get(paid).name.contains("JAVA HOUSE")) paid++;
        list.scrollToPosition(paid);
        assertTrue(FinanceSupport.onScreen(list));
        View row = list.findViewHolderForAdapterPosition(paid).itemView;
        View notes = row.findViewById(R.id.item_finance_entry_notes_view);
        FinanceSupport.tap(root, row.findViewById(R.id.dropdown_icon));
        assertTrue(FinanceSupport.onScreen(notes));
        FinanceSupport.tap(root, row.findViewById(R.id.dropdown_icon));
        assertEquals(View.GONE, notes.getVisibility());

        FinanceSupport.tapWord(root, row.findViewById(R.id.item_finance_entry_edit_label_button), "Finance entry");
        RecyclerView ledgers = sync.findViewById(R.id.ledger_list_recycler_view);
        assertTrue("the category sheet opens", FinanceSupport.onScreen(ledgers));
        ledgers.measure(0, 0);
        ledgers.layout(0, 0, 1000, 100000);
        int food = -1;
        for (int i = 0; i < sync.ledgerList.size(); i++) {
            if (sync.ledgerList.get(i).id == 2L) food = i;
        }
        ledgers.findViewHolderForAdapterPosition(food).itemView
                .findViewById(R.id.item_finance_ledger_container).performClick();
        assertEquals(2L, app().getIntermediaryFinanceEntryDao().load(sync.intermediateDataList.get(paid).id).ledgerId);

        sync.findViewById(R.id.add_payments_to_lp_button).performClick();
        drainPool();
        List<FinanceEntry> saved = app().getFinanceEntryDao().loadAll();
        assertEquals(3, saved.size());
        double total = 0;
        for (FinanceEntry e : saved) total += e.amount;
        assertEquals(6590.0, total, 0.001);
        assertEquals(0, app().getIntermediaryFinanceEntryDao().count());
        assertFalse(prefs().getBoolean("show.mpesa.sync.available.pref", true));
    }

    /**
     * A bank text is stored by its direction, a debit an expense "Sent to" and money
     * received an income "Received from" (KCB and Co-op Bank).
     */
    @Test
    public void bankEntriesAreTitledByTheirDirection() throws Exception {
        inbox("KCB", "Your payment of KES 2,750.00 to NAIVAS is completed.",
                "KCB", "KES 1,000.00 to your account JANE DOE has been received.",
                "CoopBank", "You have received KES 6,400 from COOP-4471 on 12/03/2024. Ref 88.",
                "CoopBank", "Dear customer, you have sent KES 500 to PETER OTIENO on 12/03/2024.");
        // KCB's texts are stored at once, Co-op's wait in the review list
        SMSMobileMoneySyncActivity sync = Robolectric.buildActivity(SMSMobileMoneySyncActivity.class).setup().get();
        waitFor(() -> app().getFinanceEntryDao().count() == 2 && sync.intermediateDataList.size() == 2);
        drainPool();
        List<FinanceEntry> stored = app().getFinanceEntryDao().loadAll();
        stored.addAll(sync.intermediateDataList);
        assertEquals(2, app().getIntermediaryFinanceEntryDao().count());
        for (FinanceEntry entry : stored) {
            boolean received = entry.amount == 1000.0 || entry.amount == 6400.0;
            assertEquals(entry.name, received ? 1991 : 1981, entry.entryType);
            assertTrue(entry.name, entry.name.startsWith(received ? "Received from" : "Sent to"));
        }
        assertEquals(1, app().getIntermediaryFinanceEntryDao().queryBuilder().where(
                IntermediaryFinanceEntryDao.Properties.Name.eq("Received from COOP-4471")).count());
    }

    /**
     * A bank text's amount is stored as written: a KCB credit from a payer whose name
     * holds an "h", a Stanbic deposit with cents and an ING credit with a decimal comma.
     */
    @Test
    public void bankAmountsAreStoredAsWritten() throws Exception {
        inbox("KCB", "KES 1,000.00 to your account John Smith has been received.",
                "Stanbic", "A deposit of KES 1,250.50 has been made to your a/c: 0100 from ANN WANJIRU on 12/03/2024.",
                "ING", "\u20ac 12,50 credited to your account.");
        // KCB's and ING's texts are stored at once, Stanbic's waits in the review list
        SMSMobileMoneySyncActivity sync = Robolectric.buildActivity(SMSMobileMoneySyncActivity.class).setup().get();
        waitFor(() -> sync.loadingDataView.getVisibility() == View.GONE);
        drainPool();
        List<FinanceEntry> stored = app().getFinanceEntryDao().loadAll();
        assertEquals(2, stored.size());
        for (FinanceEntry entry : stored) {
            boolean kcb = entry.notes.contains("John Smith has been received");
            assertEquals(entry.notes, kcb ? 1000.0 : 12.5, entry.amount, 0.001);
            assertEquals(entry.notes, 1991, entry.entryType);
            if (kcb) assertEquals("Received from John Smith", entry.name);
        }
        assertEquals(1, sync.intermediateDataList.size());
        assertEquals(1250.5, sync.intermediateDataList.get(0).amount, 0.001);
    }

    /**
     * A Fuliza repayment is listed as a loan repayment (category 3279) and tied to the
     * Fuliza loan account, also when the text gives the limit with a thousands comma.
     */
    @Test
    public void aFulizaRepaymentIsRecorded() throws Exception {
        inbox("MPESA", "SCK4E5F6G7 Confirmed. Ksh 500.00 from your M-PESA has been used to fully pay your"
                + " outstanding Fuliza M-PESA. Available Fuliza M-PESA limit is Ksh 1,000.00.");
        SMSMobileMoneySyncActivity sync = Robolectric.buildActivity(SMSMobileMoneySyncActivity.class).setup().get();
        waitFor(() -> sync.loadingDataView.getVisibility() == View.GONE);
        drainPool();
        assertEquals(1, sync.intermediateDataList.size());
        FinanceEntry repaid = sync.intermediateDataList.get(0);
        assertEquals(500.0, repaid.amount, 0.001);
        assertEquals(3279L, repaid.ledgerId);
        List<CreditRepayment> repayments = app().getCreditRepaymentDao().loadAll();
        assertEquals(1, repayments.size());
        assertEquals(repaid.id, repayments.get(0).financeEntryId);
        LoanAccount fuliza = app().getLoansAccountDao().loadAll().get(0);
        assertEquals("Fuliza MPESA", fuliza.lenderName);
        assertEquals(fuliza.id, repayments.get(0).parentAccountId);
    }

    /** A Tanzanian M-Pesa payment (sender "M-PESA") is listed with its fee beside it. */
    @Test
    public void aTanzaniaPaymentIsListedWithItsFee() throws Exception {
        inbox("M-PESA", "SCK2B3C4D5 Confirmed. Tsh10,000 sent to JOHN DOE 0755123456 on 12/3/24 at 1:10 PM."
                + " Total fee Tsh350.");
        SMSMobileMoneySyncActivity sync = Robolectric.buildActivity(SMSMobileMoneySyncActivity.class).setup().get();
        waitFor(() -> sync.loadingDataView.getVisibility() == View.GONE);
        drainPool();
        assertEquals(2, sync.intermediateDataList.size());
        double total = 0;
        for (FinanceEntry entry : sync.intermediateDataList) {
            assertEquals(entry.name, 1981, entry.entryType);
            total += entry.amount;
        }
        assertEquals(10350.0, total, 0.001);
        assertEquals(2, app().getIntermediaryFinanceEntryDao().count());
    }

    /**
     * An MTN Mobile Money payment is listed under its payee with its fee beside it, a
     * fee with a thousands comma too.
     */
    @Test
    public void anMtnPaymentIsListedWithItsFee() throws Exception {
        inbox("MTNMobMoney", "ID: 4512345678 Confirmed. UGX 250,000.00 sent to JOHN DOE 0772123456 on 12/3/24"
                + " at 1:10 PM. New balance is UGX 80,000.00. Transaction cost, UGX 1,500.00.");
        SMSMobileMoneySyncActivity sync = Robolectric.buildActivity(SMSMobileMoneySyncActivity.class).setup().get();
        waitFor(() -> sync.loadingDataView.getVisibility() == View.GONE);
        drainPool();
        assertEquals(2, sync.intermediateDataList.size());
        double total = 0;
        for (FinanceEntry entry : sync.intermediateDataList) {
            if (entry.amount == 250000.0) assertTrue(entry.name, entry.name.endsWith(" JOHN DOE"));
            total += entry.amount;
        }
        assertEquals(251500.0, total, 0.001);
        assertEquals(0, app().getMPesaProcessingErrorDao().count());
    }

    /**
     * A payment to a payee named like one of the user's categories is filed under it,
     * the longest matching name winning; money received is not tagged.
     */
    @Test
    public void aPaymentIsTaggedWithTheUsersMatchingCategory() throws Exception {
        app().getLedgeEntryDao().insertOrReplace(new AutoTag(9001L, 0, null, 0, "House", true, 1981, "custom"));
        app().getLedgeEntryDao().insertOrReplace(new AutoTag(9002L, 0, null, 0, "Java House", true, 1981, "custom"));
        inbox("MPESA", PAID, "MPESA", RECEIVED);
        SMSMobileMoneySyncActivity sync = Robolectric.buildActivity(SMSMobileMoneySyncActivity.class).setup().get();
        waitFor(() -> sync.intermediateDataList.size() == 2);
        drainPool();
        for (FinanceEntry entry : sync.intermediateDataList) {
            if (entry.entryType == 1981) {
                assertEquals(9002L, entry.ledgerId);
                assertEquals("Java House", entry.name);
            } else {
                assertEquals(413L, entry.ledgerId);
            }
        }
    }

    /** A payment filed under Business shows the Business icon in its row. */
    @Test
    public void aPaymentFiledUnderBusinessShowsItsIcon() throws Exception {
        inbox("MPESA", PAID);
        SMSMobileMoneySyncActivity sync = Robolectric.buildActivity(SMSMobileMoneySyncActivity.class).setup().get();
        waitFor(() -> sync.intermediateDataList.size() == 1);
        drainPool();
        RecyclerView list = sync.findViewById(R.id.mpesa_transactions_recycler_view);
        assertTrue(FinanceSupport.onScreen(list));
        FinanceSupport.tapWord(sync.getWindow().getDecorView(), list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.item_finance_entry_edit_label_button), "Finance entry");
        RecyclerView ledgers = sync.findViewById(R.id.ledger_list_recycler_view);
        assertTrue("the category sheet opens", FinanceSupport.onScreen(ledgers));
        ledgers.measure(0, 0);
        ledgers.layout(0, 0, 1000, 100000);
        int business = -1;
        for (int i = 0; i < sync.ledgerList.size(); i++) {
            if ("Business".equals(sync.ledgerList.get(i).name)) business = i;
        }
        ledgers.findViewHolderForAdapterPosition(business).itemView
                .findViewById(R.id.item_finance_ledger_container).performClick();
        assertTrue(FinanceSupport.onScreen(list));
        ImageView icon = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_finance_entry_image_view);
        assertEquals(R.drawable.ic_business_check, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /**
     * A KCB payment, an NBK Pesalink transfer and a Stanbic payment are filed under the user's
     * category named like them.
     */
    @Test
    public void aBankPaymentIsTaggedWithTheUsersMatchingCategory() throws Exception {
        app().getLedgeEntryDao().insertOrReplace(new AutoTag(9003L, 0, null, 0, "Naivas", true, 1981, "custom"));
        app().getLedgeEntryDao().insertOrReplace(new AutoTag(9004L, 0, null, 0, "Pesalink", true, 1981, "custom"));
        app().getLedgeEntryDao().insertOrReplace(new AutoTag(9005L, 0, null, 0, "Quickmart", true, 1981, "custom"));
        inbox("KCB", "Your payment of KES 2,750.00 to NAIVAS is completed.",
                "NBK", "Ksh 1,500.00 sent via Pesalink Transfer to JANE DOE on 12/03/2024.",
                "Stanbic", "A payment of KES 800.00 has been made from your a/c: 0100 to QUICKMART on 12/03/2024.");
        SMSMobileMoneySyncActivity sync = Robolectric.buildActivity(SMSMobileMoneySyncActivity.class).setup().get();
        waitFor(() -> app().getFinanceEntryDao().count() == 1 && sync.intermediateDataList.size() == 2);
        drainPool();
        assertEquals(9003L, app().getFinanceEntryDao().loadAll().get(0).ledgerId);
        for (FinanceEntry entry : sync.intermediateDataList) {
            assertEquals(entry.notes, entry.amount == 800.0 ? 9005L : 9004L, entry.ledgerId);
        }
    }

    /** Without premium, "import all" opens the plans and moves nothing. */
    @Test
    public void importingNeedsPremium() throws Exception {
        inbox("MPESA", PAID);
        SMSMobileMoneySyncActivity sync = Robolectric.buildActivity(SMSMobileMoneySyncActivity.class).setup().get();
        waitFor(() -> sync.intermediateDataList.size() == 1);
        drainPool();
        sync.findViewById(R.id.add_payments_to_lp_button).performClick();
        assertEquals(SubscriptionPlanActivity.class.getName(),
                shadowOf(sync).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, app().getFinanceEntryDao().count());
        assertEquals(1, app().getIntermediaryFinanceEntryDao().count());
    }

    /** A message already imported is not listed again. */
    @Test
    public void aSecondScanAddsNoDuplicates() throws Exception {
        inbox("MPESA", PAID);
        SMSMobileMoneySyncActivity sync = Robolectric.buildActivity(SMSMobileMoneySyncActivity.class).setup().get();
        waitFor(() -> sync.intermediateDataList.size() == 1);
        drainPool();
        sync.onActionButtonClicked();
        drainPool();
        waitFor(() -> sync.loadingDataView.getVisibility() == View.GONE);
        assertEquals(1, app().getIntermediaryFinanceEntryDao().count());
    }

    /**
     * An M-Pesa SMS after onboarding, delivered as the phone delivers it, notifies and
     * imports it in the background; the one receiver the app registers scans the inbox (its two
     * scans, one "Vodacom" query each) and stores the payment once.
     */
    @Test
    public void aNewMpesaSmsNotifiesAndImports() throws Exception {
        inbox("MPESA", PAID);
        prefs().edit().putBoolean("mpesa.onboarding.completed.key", true)
                .putString("registered_user_name_ref", "Ann Wanjiru").apply();
        Intent sms = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        Bundle extras = new Bundle();
        extras.putSerializable("pdus", new Object[]{SmsSupport.deliverPdu("MPESA", "SCK1A2B3C4 Confirmed. Ksh1,250.00 paid to JAVA HOUSE.")});
        extras.putString("format", "3gpp");
        sms.putExtras(extras);
        app().sendBroadcast(sms);
        waitFor(() -> app().getIntermediaryFinanceEntryDao().count() == 1);
        drainPool();

        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification(8991);
        assertNotNull(shown);
        assertTrue(shadowOf(shown).getContentTitle().toString().startsWith("Ann "));
        assertTrue(prefs().getBoolean("show.mpesa.sync.available.pref", false));
        assertEquals(1, app().getIntermediaryFinanceEntryDao().count());
        assertEquals(2, Collections.frequency(SmsSupport.Inbox.ASKED, "Vodacom"));
    }

    /** Before onboarding, a mobile-money SMS is ignored. */
    @Test
    public void smsBeforeOnboardingIsIgnored() {
        Intent sms = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        Bundle extras = new Bundle();
        extras.putSerializable("pdus", new Object[]{SmsSupport.deliverPdu("MPESA", "SCK1 Confirmed.")});
        sms.putExtras(extras);
        new NewSMSBroadcastReceiver().onReceive(app(), sms);
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).size());
    }
}
