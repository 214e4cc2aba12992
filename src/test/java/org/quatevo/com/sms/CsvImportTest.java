package org.quatevo.com.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.quatevo.com.sms.SmsSupport.app;
import static org.quatevo.com.sms.SmsSupport.idle;
import static org.quatevo.com.sms.SmsSupport.prefs;
import static org.quatevo.com.finance.FinanceSupport.launch;
import static org.quatevo.com.finance.FinanceSupport.onScreen;
import static org.quatevo.com.finance.FinanceSupport.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.db.finance.FinanceEntry;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.R;
import org.quatevo.com.ui.views.apps.RentaNorActivity;
import org.quatevo.com.ui.views.finance.FinanceMainActivity;
import org.quatevo.com.ui.views.onboarding.SubscriptionPlanActivity;
import org.quatevo.com.ui.views.settings.CSVImportDataActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * CSV import: the template is written to the file the user creates; a picked CSV
 * is previewed row by row and, approved, saved as finance entries; picking and saving need premium.
 */
@RunWith(RobolectricTestRunner.class)
public class CsvImportTest {

    @Before
    public void setUp() {
        prefs().edit().clear().apply();
    }

    @Test
    public void theTemplateIsWrittenToTheCreatedFile() throws Exception {
        // The sources screen's CSV tile, named apart from the SMS sources, opens the CSV import.
        RentaNorActivity sources = Robolectric.buildActivity(RentaNorActivity.class).setup().get();
        TextView tile = sources.findViewById(R.id.supported_apps_menu_csv_import);
        assertEquals(sources.getString(R.string.csv_import), tile.getText().toString());
        tile.performClick();
        Intent opened = shadowOf(sources).getNextStartedActivity();
        CSVImportDataActivity csv = Robolectric.buildActivity(CSVImportDataActivity.class, opened).setup().get();
        csv.findViewById(R.id.import_download_csv_template_button).performClick();
        ShadowActivity shadow = shadowOf(csv);
        Intent create = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());

        Uri created = Uri.parse("content://documents/template.csv");
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        shadowOf(csv.getContentResolver()).registerOutputStream(created, file);
        shadow.receiveResult(create, Activity.RESULT_OK, new Intent().setData(created));
        idle();
        assertEquals("date,account,category,amount,currency,description\n", file.toString("UTF-8"));
    }

    @Test
    public void aPickedCsvIsPreviewedAndSavedWhenApproved() throws Exception {
        prefs().edit().putBoolean("monthly_subscription_activated", true).apply();
        File file = File.createTempFile("moneyfy", ".csv");
        Files.write(file.toPath(), ("date,account,category,amount,currency,description\n"
                + "28/10/2020,Cash,Food,-200,KES,lunch\n"
                + "29/10/2020,Bank,Salary,\"42,750\",KES,pay\n"
                + "30/10/2020,Bank,Rent,\"-18,000\",KES,rent\n"
                + "30/10/2020,Cash,Fuel,-960.40,KES,fuel\n"
                + "31/10/2020,Cash,Gift,+310,KES,gift\n"
                + "not a row\n").getBytes(StandardCharsets.UTF_8));

        CSVImportDataActivity csv = Robolectric.buildActivity(CSVImportDataActivity.class).setup().get();
        View preview = csv.findViewById(R.id.imported_entries_recycler_view);
        assertFalse(onScreen(preview));
        csv.findViewById(R.id.import_data_csv_button).performClick();
        ShadowActivity shadow = shadowOf(csv);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
        assertEquals(5, csv.getEntries().size());
        // the preview sheet shows the rows until its Close is tapped
        assertTrue(onScreen(preview));
        for (int row = 0; row < 2; row++) { // several rows show at once in the open sheet
            assertTrue(onScreen(((RecyclerView) preview).findViewHolderForAdapterPosition(row).itemView));
        }
        TextView close = csv.findViewById(R.id.import_data_sheet_close_view);
        assertEquals("Close", close.getText().toString());
        tap(csv.getWindow().getDecorView(), close);
        assertFalse(onScreen(preview));
        // the same file picked again is previewed, and stored, once
        csv.findViewById(R.id.import_data_csv_button).performClick();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        idle();
        assertEquals(5, csv.getEntries().size());

        // Import and Approve stay in view above the open preview, where Approve is tapped
        assertTrue(onScreen(preview) && onScreen(csv.findViewById(R.id.import_data_csv_button)));
        tap(csv.getWindow().getDecorView(), csv.findViewById(R.id.approve_import_button));
        Intent hub = shadow.getNextStartedActivity();
        assertEquals(FinanceMainActivity.class.getName(), hub.getComponent().getClassName());
        // the rows stay as stored once the hub, which runs its duplicate cleaner at each start,
        // has opened and opened again
        for (int opening = 0; opening < 2; opening++) {
            launch(hub).finish();
            Set<Double> amounts = new HashSet<>();
            for (FinanceEntry entry : app().getFinanceEntryDao().loadAll()) {
                amounts.add(entry.amount);
                assertEquals(entry.amount < 0 ? 1981 : 1991, entry.entryType);
                assertEquals(9, entry.month);
            }
            assertEquals(new HashSet<>(Arrays.asList(-200.0, 42750.0, -18000.0, -960.4, 310.0)), amounts);
            assertEquals(5, app().getFinanceEntryDao().count());
        }
    }

    @Test
    public void pickingWithoutPremiumOpensThePlans() {
        CSVImportDataActivity csv = Robolectric.buildActivity(CSVImportDataActivity.class).setup().get();
        csv.findViewById(R.id.import_data_csv_button).performClick();
        assertEquals(SubscriptionPlanActivity.class.getName(),
                shadowOf(csv).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, app().getFinanceEntryDao().count());
    }
}
