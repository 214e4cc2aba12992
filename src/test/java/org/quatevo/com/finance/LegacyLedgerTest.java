package org.quatevo.com.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.quatevo.com.finance.FinanceSupport.LEGACY;
import static org.quatevo.com.finance.FinanceSupport.clickDialogButton;
import static org.quatevo.com.finance.FinanceSupport.clickRow;
import static org.quatevo.com.finance.FinanceSupport.drain;
import static org.quatevo.com.finance.FinanceSupport.entry;
import static org.quatevo.com.finance.FinanceSupport.intent;
import static org.quatevo.com.finance.FinanceSupport.launch;
import static org.quatevo.com.finance.FinanceSupport.nextStarted;
import static org.quatevo.com.finance.FinanceSupport.onScreen;
import static org.quatevo.com.finance.FinanceSupport.press;
import static org.quatevo.com.finance.FinanceSupport.row;
import static org.quatevo.com.finance.FinanceSupport.session;
import static org.quatevo.com.finance.FinanceSupport.tap;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.db.finance.AutoTag;
import app.db.finance.FinanceEntry;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.R;
import org.quatevo.com.views.FinanceEntryFormActivity;
import org.quatevo.com.views.fragments.IncomeFormFragment;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The legacy month ledger: its add button opens the form for the shown month,
 * where a category tile and a keypad amount record an expense; a tapped entry opens its detail
 * screen, whose delete removes it; its charts show the month's expenses and the year's month by
 * month.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyLedgerTest {

    @Test
    public void aTileAndAKeypadAmountRecordAnExpenseInTheShownMonth() throws Exception {
        session().getLedgeEntryDao().deleteAll();
        session().getLedgeEntryDao().insertOrReplace(
                new AutoTag(11L, R.drawable.money, null, R.drawable.money, "Snacks", true, 1981, "General_items"));

        Activity ledger = launch(intent(LEGACY + "FinanceMainActivity"));
        ledger.findViewById(R.id.finance_add_fab).performClick();
        Intent toForm = nextStarted();
        assertEquals(LEGACY + "FinanceEntryFormActivity", toForm.getComponent().getClassName());
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.MONTH), toForm.getIntExtra("selected_month_key", -1));

        Activity form = launch(toForm);
        View page = form.getWindow().getDecorView();
        // the keypad and submit show in the ledger's sheet once a tile is picked
        View submit = page.findViewById(R.id.ledger_form_submit_button);
        assertFalse(onScreen(submit));
        clickRow(page.findViewById(R.id.finance_form_options_recycler_view), 0, R.id.item_finance_ledger_container);
        assertTrue(onScreen(submit));
        press(page.findViewById(R.id.finance_form_number_keyboard), "4", "5");
        tap(page, submit);

        List<FinanceEntry> entries = session().getFinanceEntryDao().loadAll();
        assertEquals(1, entries.size());
        assertEquals("Snacks", entries.get(0).name);
        assertEquals(-45.0, entries.get(0).amount, 0.001);
        assertEquals(now.get(Calendar.MONTH), entries.get(0).month);
        assertEquals(LEGACY + "FinanceMainActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void aPointAloneIsAZeroAmount() throws Exception {
        session().getLedgeEntryDao().deleteAll();
        session().getLedgeEntryDao().insertOrReplace(
                new AutoTag(13L, R.drawable.money, null, R.drawable.money, "Salary", true, 1991, "General_items"));
        AppCompatActivity form = (AppCompatActivity) launch(intent(LEGACY + "FinanceEntryFormActivity"));
        // the income form is the second page
        ((ViewPager) form.findViewById(R.id.finance_entry_view_pager)).setCurrentItem(1, false);
        drain();
        View page = null;
        for (Fragment shown : form.getSupportFragmentManager().getFragments()) {
            if (shown instanceof IncomeFormFragment) page = shown.getView();
        }
        clickRow(page.findViewById(R.id.finance_form_options_recycler_view), 0, R.id.item_finance_ledger_container);
        View submit = page.findViewById(R.id.ledger_form_submit_button);
        assertTrue(onScreen(submit));
        press(page.findViewById(R.id.finance_form_number_keyboard), ".");
        tap(page, submit);

        assertEquals(0.0, session().getFinanceEntryDao().loadAll().get(0).amount, 0.001);
    }

    @Test
    public void anEntryEditedOntoAnotherTileIsChangedInPlace() throws Exception {
        session().getLedgeEntryDao().deleteAll();
        session().getLedgeEntryDao().insertOrReplace(
                new AutoTag(11L, R.drawable.money, null, R.drawable.money, "Snacks", true, 1981, "General_items"));
        FinanceEntry fuel = entry(12L, "Fuel", 45, 1981, Calendar.getInstance());
        fuel.imageDrawableId = R.drawable.money;
        session().getFinanceEntryDao().update(fuel);

        Activity detail = launch(intent(LEGACY + "FinanceEntryDetailedActivity").putExtra("finance_entry_id_key", 12L));
        detail.findViewById(R.id.edit_ledger_fab).performClick();
        View page = launch(nextStarted()).getWindow().getDecorView();
        clickRow(page.findViewById(R.id.finance_form_options_recycler_view), 0, R.id.item_finance_ledger_container);
        View submit = page.findViewById(R.id.ledger_form_submit_button);
        assertTrue(onScreen(submit));
        press(page.findViewById(R.id.finance_form_number_keyboard), "3", "0");
        tap(page, submit);

        List<FinanceEntry> entries = session().getFinanceEntryDao().loadAll();
        assertEquals(1, entries.size());
        assertEquals("Snacks", entries.get(0).name);
        assertEquals(-30.0, entries.get(0).amount, 0.001);
    }

    @Test
    public void theFormsKeepTheirMonthWhenTheScreenTurns() throws Exception {
        session().getLedgeEntryDao().deleteAll();
        session().getLedgeEntryDao().insertOrReplace(
                new AutoTag(13L, R.drawable.money, null, R.drawable.money, "Salary", true, 1991, "General_items"));
        org.quatevo.com.StartApp.installProviders();
        ActivityController<FinanceEntryFormActivity> controller = Robolectric.buildActivity(FinanceEntryFormActivity.class,
                intent(LEGACY + "FinanceEntryFormActivity").putExtra("selected_month_key", Calendar.MARCH)
                        .putExtra("selected_year_key", 2023)).setup();
        // the device turns
        controller.recreate();
        drain();
        AppCompatActivity form = controller.get();
        ((ViewPager) form.findViewById(R.id.finance_entry_view_pager)).setCurrentItem(1, false);
        drain();
        View page = null;
        for (Fragment shown : form.getSupportFragmentManager().getFragments()) {
            if (shown instanceof IncomeFormFragment) page = shown.getView();
        }
        String march = form.getResources().getStringArray(R.array.material_calendar_months_array)[Calendar.MARCH];
        assertEquals("Record earnings for " + march,
                ((android.widget.TextView) page.findViewById(R.id.finance_form_title_text_view)).getText().toString());
        clickRow(page.findViewById(R.id.finance_form_options_recycler_view), 0, R.id.item_finance_ledger_container);
        View submit = page.findViewById(R.id.ledger_form_submit_button);
        assertTrue(onScreen(submit));
        press(page.findViewById(R.id.finance_form_number_keyboard), "5");
        tap(page, submit);

        FinanceEntry salary = session().getFinanceEntryDao().loadAll().get(0);
        assertEquals(2023, salary.year);
        assertEquals(Calendar.MARCH, salary.month);
    }

    @Test
    public void theStartSeedsEveryExpenseTileBesideTheIncomeOnes() throws Exception {
        session().getLedgeEntryDao().deleteAll();
        launch(intent(LEGACY + "SplashActivity"));
        View page = launch(intent(LEGACY + "FinanceEntryFormActivity")).getWindow().getDecorView();
        // the expense form is the first page
        assertEquals(42, ((RecyclerView) page.findViewById(R.id.finance_form_options_recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void aTappedEntryOpensItsDetailWhereDeleteRemovesIt() throws Exception {
        FinanceEntry snacks = entry(12L, "Snacks", 45, 1981, Calendar.getInstance());
        snacks.imageDrawableId = R.drawable.money;
        session().getFinanceEntryDao().update(snacks);

        Activity ledger = launch(intent(LEGACY + "FinanceMainActivity"));
        View entryRow = row(ledger.findViewById(R.id.finance_entries_recycler_view), 0);
        // a tap on the entry's name, which the row shows
        tap(entryRow, entryRow.findViewById(R.id.item_finance_name_text_view));
        Intent toDetail = nextStarted();
        assertEquals(LEGACY + "FinanceEntryDetailedActivity", toDetail.getComponent().getClassName());
        Activity detail = launch(toDetail);
        detail.findViewById(R.id.delete_ledger_image_view).performClick();
        // this dialog's negative button is the one that deletes
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);

        assertNull(session().getFinanceEntryDao().load(12L));
        assertEquals(LEGACY + "FinanceMainActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void theChartsShowTheMonthByEntryAndEachMonthInItsOwnBar() throws Exception {
        Calendar january = Calendar.getInstance();
        january.set(2023, Calendar.JANUARY, 12);
        entry(1L, "Rent", 300, 1981, january);
        entry(2L, "Food", 100, 1981, january);
        Calendar march = Calendar.getInstance();
        march.set(2023, Calendar.MARCH, 3);
        entry(3L, "Fuel", 40, 1981, march);
        // the legacy form stores each entry with its category's icon, which the charts list shows
        for (FinanceEntry stored : session().getFinanceEntryDao().loadAll()) {
            stored.imageDrawableId = R.drawable.money;
            session().getFinanceEntryDao().update(stored);
        }

        Activity charts = launch(intent(LEGACY + "FinanceChartsActivity")
                .putExtra("selected_year_key", 2023).putExtra("selected_month_key", Calendar.JANUARY));

        assertEquals(2, ((PieChart) charts.findViewById(R.id.ledger_pie_chart)).getData().getDataSetByIndex(0).getEntryCount());
        IBarDataSet year = ((BarChart) charts.findViewById(R.id.char_bar_view)).getData().getDataSetByIndex(0);
        assertEquals(400f, year.getEntryForIndex(0).getY(), 0.01f);
        assertEquals(0f, year.getEntryForIndex(1).getY(), 0.01f);
        assertEquals(40f, year.getEntryForIndex(2).getY(), 0.01f);
    }

    @Test
    public void theMonthPickerOpensOnTheShownMonthAndReachesDecember() throws Exception {
        Calendar december = Calendar.getInstance();
        december.set(2023, Calendar.DECEMBER, 20);
        FinanceEntry gifts = entry(21L, "Gifts", 80, 1981, december);
        gifts.imageDrawableId = R.drawable.money;
        session().getFinanceEntryDao().update(gifts);

        Activity ledger = launch(intent(LEGACY + "FinanceMainActivity"));
        ledger.findViewById(R.id.finance_main_months_spinner_view).performClick();
        android.app.AlertDialog picker = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collectWheels(picker.getWindow().getDecorView(), wheels);
        NumberPicker month = wheels.get(0);
        assertEquals(Calendar.getInstance().get(Calendar.MONTH), month.getValue());
        month.setValue(Calendar.DECEMBER);
        wheels.get(1).setValue(2023);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        drain();

        View entryRow = row(ledger.findViewById(R.id.finance_entries_recycler_view), 0);
        assertEquals("Gifts", ((android.widget.TextView) entryRow.findViewById(R.id.item_finance_name_text_view)).getText().toString());
    }

    private static void collectWheels(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWheels(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }
}
