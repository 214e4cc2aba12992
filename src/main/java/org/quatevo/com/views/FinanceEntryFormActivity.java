/*
 * Hosts a ViewPager of entry forms bound to one month and year, either to add entries or to edit
 * one. initializeResources reads the edit flag, the entry id (default -1), the month and year
 * (default current) and a title string from the intent, and passes all but the title to
 * FinanceFormsAdapter. Tapping the toolbar opens a month picker; confirming a month restarts the
 * activity with the new month, year and title only. The restarted screen therefore falls back to
 * add mode with id -1. Up and back both go to FinanceMainActivity.
 */
package org.quatevo.com.views;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.util.Calendar;
import java.util.Locale;

import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import org.quatevo.com.adapters.fragments.FinanceFormsAdapter;
import org.quatevo.com.database.greendao.entites.finance.FinanceEntryDao;

public class FinanceEntryFormActivity extends AppCompatActivity {

    private static final String TAG = "FinanceEntryFormActivit";
    public static final String DATE_DESC_KEY = "date_for_entry_key";
    public static final String EDIT_MODE_STATUS = "edit_mode_status_key";
    public static final String EDIT_MODE_ENTRY_ID = "edit_mode_entry_id_key";

    /**
     * These month and year keys use the same strings as in FinanceChartsActivity, with a
     * zero-based month.
     */
    public static final String SELECTED_MONTH_KEY  = "selected_month_key";
    public static final String SELECTED_YEAR_KEY = "selected_year_key";

    //data
    String[] monthsArray;
    //dao
    FinanceEntryDao dao;
    //views
    ViewPager viewPager;
    FinanceFormsAdapter adapter;
    //restore date
    private int selectedMonth = Calendar.getInstance().get(Calendar.MONTH);
    private int selectedYear = Calendar.getInstance().get(Calendar.YEAR);
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_entry_form_view);
        initializeResources();
    }

    private void initializeResources() {
        viewPager  = findViewById(R.id.finance_entry_view_pager);
        toolbar  = findViewById(R.id.ledger_form_toolbar);
        monthsArray = getResources().getStringArray(R.array.material_calendar_months_array);
        dao = ((ApplicationContext)getApplicationContext()).getFinanceEntryDao();
        // get edit mode status and entry Id
        Intent intentData = getIntent();
        boolean isEditModeEnabled = intentData.getBooleanExtra(EDIT_MODE_STATUS, false);
        // -1 when no entry id is supplied, for example outside edit mode.
        long entryId = intentData.getLongExtra(EDIT_MODE_ENTRY_ID, -1);
        //selected month and year to localize this activity to the required date
        selectedMonth = intentData.getIntExtra(SELECTED_MONTH_KEY, selectedMonth);
        selectedYear = intentData.getIntExtra(SELECTED_YEAR_KEY, selectedYear);
        Log.e(TAG, "FinanceEntryFormActivity initializeResources: selectedYear "+selectedYear + ":"+selectedMonth );
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed and the
        // other pages stop at STARTED.
        adapter = new FinanceFormsAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, getApplicationContext(),
                isEditModeEnabled, entryId, selectedMonth, selectedYear);

        //set adapter
        viewPager.setAdapter(adapter);

        //toolbar settings
        setSupportActionBar(toolbar);
        //set title to parent layout date
        String dateDesc = intentData.getStringExtra(DATE_DESC_KEY);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(dateDesc);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // The whole toolbar opens the month picker when tapped.
        toolbar.setOnClickListener(view -> showMonthPicker());
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        
    }

    /**
     * Confirming stores month and year and restarts the screen, while scrolling months changes
     * only selectedMonth.
     */
    private void showMonthPicker() {
        MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(this, new MonthPickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(int selectedMonth, int selectedYear) {
                Log.e(TAG, "onDateSet: "+selectedMonth +":"+selectedYear );
                FinanceEntryFormActivity.this.selectedMonth = selectedMonth;
                FinanceEntryFormActivity.this.selectedYear = selectedYear;
                //load new data using selected dates
                handleDateSelectionUpdated();
            }
        }, selectedYear, selectedMonth);

        // Any month from January through December can be picked, starting from the shown year.
        builder.setActivatedMonth(selectedMonth)
                .setActivatedYear(selectedYear)
                .setTitle(getString(R.string.general_select_month))
                .setMonthRange(Calendar.JANUARY, Calendar.DECEMBER)
                .setOnMonthChangedListener(new MonthPickerDialog.OnMonthChangedListener() {
                    @Override
                    public void onMonthChanged(int selectedMonth) {
                        //update the selected month
                        FinanceEntryFormActivity.this.selectedMonth = selectedMonth;
                    }
                })
                .build()
                .show();
    }

    private void handleDateSelectionUpdated() {
        Log.e(TAG, "handleDateSelectionUpdated: year| "+selectedYear +": month| " + selectedMonth );
        // For example, selectedMonth 0 gives the first month name followed by a space and the
        // year.
        String dateForEntryStr = String.format(Locale.getDefault(), "%s %d", monthsArray[selectedMonth], selectedYear);
        //restart current activity
        Intent intent = new Intent(getApplicationContext(), FinanceEntryFormActivity.class);
        intent.putExtra(DATE_DESC_KEY, dateForEntryStr);
        intent.putExtra(SELECTED_YEAR_KEY, selectedYear);
        intent.putExtra(SELECTED_MONTH_KEY, selectedMonth);
        startActivity(intent);
        finish();

    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up goes explicitly to the main finance screen.
            startActivity(new Intent(getApplicationContext(), FinanceMainActivity.class));
            finish();
        }
        // Returns true for every item, so all menu selections count as handled.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back starts the main screen and finishes this form.
        startActivity(new Intent(getApplicationContext(), FinanceMainActivity.class));
        finish();
    }
}
