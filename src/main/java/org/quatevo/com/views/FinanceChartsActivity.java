/*
 * Shows expense entries, meaning entry type 1981 as the code's own comments call it, for one
 * chosen month and year as a pie chart and a list, plus a bar chart of monthly expense totals
 * across that year. onCreate first wires views and adapters, then loadData fills the shared
 * financeEntryList, notifies both adapters and draws both charts. The month and year come from
 * intent extras and default to the current ones. Picking another month does not reload in place:
 * it restarts the activity with new extras, so every query runs again from onCreate. Both the up
 * arrow and back lead to FinanceMainActivity.
 */
package org.quatevo.com.views;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import org.quatevo.com.adapters.ChartsLedgerItemsAdapter;
import org.quatevo.com.adapters.FinancePieChartEntriesAdapter;
import app.db.finance.FinanceEntry;
import org.quatevo.com.database.greendao.entites.finance.FinanceEntryDao;
import org.greenrobot.greendao.query.QueryBuilder;

public class FinanceChartsActivity extends AppCompatActivity {

    private static final String TAG = "FinanceChartsActivity";
    /**
     * Extra keys for a zero-based Calendar month and a four-digit year; they use the same strings
     * as the keys in FinanceEntryFormActivity.
     */
    public static final String SELECTED_MONTH_KEY  = "selected_month_key";
    public static final String SELECTED_YEAR_KEY = "selected_year_key";

    FinanceEntryDao dao;
    //toolbar
    Toolbar toolbar;
    TextView selectedDateTextView;
    //pie chart
    PieChart pieChart;
    //recycler views
    RecyclerView pieChartEntriesRecyclerView, ledgerItemsRecyclerView;
    //adapters
    FinancePieChartEntriesAdapter pieChartListAdapter;
    //adapters
    ChartsLedgerItemsAdapter ledgerItemsAdapter;
    //list for recycler views
    List<FinanceEntry> financeEntryList;
    //bar chart
    BarChart barChart;

    //selected month and year
    int selectedMonth;
    int selectedYear;

    String[] monthsArray;

    Intent intentData;

    public FinanceChartsActivity() {
        // Created in the constructor so the list exists when initializeResources hands it to the
        // adapters.
        financeEntryList  = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_charts_layout);
        // Must run first, because loadData needs dao and both adapters to be set.
        initializeResources();
        loadData();
        plotPieChart();
        plotBarChart();
    }

    private void initializeResources() {
        //init dao
         dao = ((ApplicationContext)getApplicationContext()).getFinanceEntryDao();
        toolbar = findViewById(R.id.chart_toolbar_bar);
        pieChart = findViewById(R.id.ledger_pie_chart);
        pieChartEntriesRecyclerView = findViewById(R.id.ledger_chart_items_recycler_view);
        ledgerItemsRecyclerView = findViewById(R.id.chart_listings_recycler_view);
        barChart = findViewById(R.id.char_bar_view);
        intentData = getIntent();
        // Zero-based month, 0 to 11, because it indexes monthsArray and is compared with stored
        // months.
        selectedMonth = intentData.getIntExtra(SELECTED_MONTH_KEY, Calendar.getInstance().get(Calendar.MONTH));
        selectedYear = intentData.getIntExtra(SELECTED_YEAR_KEY, Calendar.getInstance().get(Calendar.YEAR));

        selectedDateTextView = findViewById(R.id.chart_view_selected_month_text_view);
        //init pie chart list adapter
        pieChartListAdapter = new FinancePieChartEntriesAdapter(financeEntryList);
        ledgerItemsAdapter = new ChartsLedgerItemsAdapter(financeEntryList, getApplicationContext());
        //init recycler view
        ledgerItemsRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        pieChartEntriesRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        ledgerItemsRecyclerView.setAdapter(ledgerItemsAdapter);
        pieChartEntriesRecyclerView.setAdapter(pieChartListAdapter);
        //get material calendar months
        monthsArray = getResources().getStringArray(R.array.material_calendar_months_array);
        // For example, selectedMonth 0 shows the first name in the months array, then " | " and
        // the year.
        selectedDateTextView.setText(String.format(Locale.getDefault(), "%s | %d", monthsArray[selectedMonth],  selectedYear));
        selectedDateTextView.setOnClickListener(view -> showMonthPicker());


        setSupportActionBar(toolbar);
        if(getSupportActionBar()!=null){
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The light status bar flag makes the system draw dark status bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private void loadData() {
        //get selected month from intent data
        Intent intent = getIntent();
        // Reads the same extras as initializeResources, so the values do not change here.
        selectedMonth = intent.getIntExtra(SELECTED_MONTH_KEY, Calendar.getInstance().get(Calendar.MONTH));
        selectedYear = intent.getIntExtra(SELECTED_YEAR_KEY, Calendar.getInstance().get(Calendar.YEAR));
        //query expense entries (type 1981) and update views
        QueryBuilder<FinanceEntry> queryBuilder = dao.queryBuilder();
        // greenDAO joins separate where calls with AND, so only expense rows of this exact year
        // and zero-based month match.
        queryBuilder.where(FinanceEntryDao.Properties.EntryType.eq(1981));
        queryBuilder.where(FinanceEntryDao.Properties.Year.eq(selectedYear));
        queryBuilder.where(FinanceEntryDao.Properties.Month.eq(selectedMonth));
        // Appends to the list; it starts empty on each launch because a date change creates a new
        // activity.
        financeEntryList.addAll(queryBuilder.list());
        //notify adapters
        pieChartListAdapter.notifyDataSetChanged();
        ledgerItemsAdapter.notifyDataSetChanged();
        //plot data
        plotBarChart();
        plotPieChart();
    }

    private void plotBarChart() {
        BarDataSet dataSet = populateBarChartEntries();
        BarData barData = new BarData(dataSet);
        // Bar width is in x-axis units, and the month x values are 1 apart.
        barData.setBarWidth(1.2f);
        barChart.setData(barData);
        barChart.invalidate();
    }

    /**
     * Queries the whole year's expense rows without a month filter and sums the absolute amounts
     * for each month into a map keyed 1 to 12.
     */
    private BarDataSet populateBarChartEntries() {
        List<BarEntry> barEntryList = new ArrayList<>();
        QueryBuilder<FinanceEntry> queryBuilder = dao.queryBuilder();
        queryBuilder.where(FinanceEntryDao.Properties.EntryType.eq(1981));
        queryBuilder.where(FinanceEntryDao.Properties.Year.eq(selectedYear));
        List<FinanceEntry> list = queryBuilder.list();
        for (FinanceEntry e: list) {
            Log.e(TAG, "populateBarChartEntries: entry "+e.getYear()+e.getMonth()+e.getName()+":"+e.getAmount() );
        }
        //total expenses per month
        Map<Integer, Float> monthAmountMap = new HashMap<>();
        // Each of the 12 passes scans every entry, so n entries cost 12 × n checks.
        for (int i=1; i<=12;i++) {
            //loop through the entry list
            float amount = 0;
            for (FinanceEntry entry: list) {
                Calendar  calendar = Calendar.getInstance();
                // Day 1 is set first so that setting MONTH cannot roll over. With today on the
                // 31st, an entry month of 30 days would otherwise move to the next month.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.YEAR, entry.getYear());
                calendar.set(Calendar.MONTH, entry.getMonth());
                // Lenient Calendar normalizes an out-of-range month, for example month 12 of year
                // Y becomes January of Y+1. This check then drops such entries.
                if (calendar.get(Calendar.YEAR) == selectedYear) {
                    // The loop counter is one-based and Calendar.MONTH is zero-based, so a stored
                    // month 0 is counted when i is 1.
                    if (i == calendar.get(Calendar.MONTH) + 1) {
                        // Absolute values, so negative stored amounts still add to the bar height.
                        amount += Math.abs(entry.getAmount());
                    }
                }
            }
            //add the value to the map
            monthAmountMap.put(i, amount);
        }

        barEntryList = handleComposeBarEntries(monthAmountMap);
        // The legend label is the year followed by " Expenses".
        BarDataSet barDataSet = new BarDataSet(barEntryList, selectedYear+" Expenses");
        barDataSet.setColors(ColorTemplate.MATERIAL_COLORS);
        barDataSet.setBarBorderWidth(0.1f);
        barDataSet.setStackLabels(new String[]{"Jan","Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"});
        barDataSet.setBarBorderColor(getResources().getColor(R.color.white));
        return barDataSet;

    }

    /**
     * Turns the 1 to 12 map into bar entries with x as the month number and y as the total. A null
     * value or any total below 1 becomes 0, so 0.75 shows as 0 and 1.0 stays.
     */
    private ArrayList<BarEntry> handleComposeBarEntries(Map<Integer, Float> monthAmountMap) {
        ArrayList<BarEntry> barEntryList = new ArrayList<BarEntry>();
        for (int i = 1; i<=12; i++) {
            Float value  = monthAmountMap.get(i);
            if (value == null || value < 1) {
                value = 0f;
            }
            BarEntry barEntry = new BarEntry(i, value);
            barEntryList.add(barEntry);
        }
        //just show them
        for (BarEntry e: barEntryList){
            Log.e(TAG, "handleComposeBarEntries: x " + e.getX() + " y " + e.getY());
        }
        return barEntryList;
    }

    /**
     * One slice for each row in financeEntryList, so the pie covers only the selected month.
     */
    private void plotPieChart() {
        ArrayList<PieEntry> pieEntries = new ArrayList<>();
        pieEntries = populatePieEntries();
        PieDataSet pieDataSet = new PieDataSet(pieEntries, "Expenses");
        pieDataSet.setColors(ColorTemplate.MATERIAL_COLORS);
        PieData pieData  = new PieData(pieDataSet);
        pieChart.setData(pieData);
        pieChart.invalidate();
        //set pie chart description
        pieChart.getDescription().setText("");
        pieChart.setCenterText("Expense Data");
        pieChart.setCenterTextColor(Color.BLACK);
        pieChart.setEntryLabelColor(Color.BLACK);
        // This later call takes effect, so slice labels are drawn white.
        pieChart.setEntryLabelColor(Color.WHITE);
    }

    /**
     * Entries are not grouped, so two rows with the same name make two slices, each sized by its
     * absolute amount.
     */
    private ArrayList<PieEntry> populatePieEntries() {
        ArrayList<PieEntry> pieEntries = new ArrayList<>();
        for (FinanceEntry entry:financeEntryList) {
            float value = (float) Math.abs(entry.getAmount());
            PieEntry pieEntry = new PieEntry(value, entry.getName());
            pieEntries.add(pieEntry);
        }
        return pieEntries;
    }

    /**
     * Opens the picker on the current selection. Confirming stores both values and restarts the
     * screen, while scrolling months only updates the selectedMonth field.
     */
    private void showMonthPicker() {
        MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(this, new MonthPickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(int selectedMonth, int selectedYear) {
                //update selected month and year
                FinanceChartsActivity.this.selectedMonth = selectedMonth;
                FinanceChartsActivity.this.selectedYear = selectedYear;

                //load new data using selected dates
                handleDateSelectionUpdated();
            }
        }, selectedYear, selectedMonth);

        // January through December can be picked.
        builder.setActivatedMonth(selectedMonth)
                .setActivatedYear(selectedYear)
                .setTitle(getString(R.string.general_select_month))
                .setMonthRange(Calendar.JANUARY, Calendar.DECEMBER)
                .setOnMonthChangedListener(new MonthPickerDialog.OnMonthChangedListener() {
                    @Override
                    public void onMonthChanged(int selectedMonth) {
                        //update the selected month
                        FinanceChartsActivity.this.selectedMonth = selectedMonth;
                    }
                })
                .build()
                .show();
    }

    /**
     * Updates the label, then starts a fresh instance carrying the new month and year and finishes
     * this one, so the data is queried again through onCreate.
     */
    private void handleDateSelectionUpdated() {
        Log.e(TAG, "handleDateSelectionUpdated: selectedYear " + selectedYear + " Month " + selectedMonth);
        String mSelectedMonth = monthsArray[selectedMonth];
        selectedDateTextView.setText(String.format(Locale.getDefault(), "%s | %d", mSelectedMonth,  selectedYear));
        //restart current activity
        Intent intent = new Intent(getApplicationContext(), FinanceChartsActivity.class);
        intent.putExtra(SELECTED_YEAR_KEY, selectedYear);
        intent.putExtra(SELECTED_MONTH_KEY, selectedMonth);
        startActivity(intent);
        finish();

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up goes explicitly to the main finance screen and does not pop the back stack.
            startActivity(new Intent(getApplicationContext(), FinanceMainActivity.class));
            finish();
        }
        // Returns true for every item, so all menu selections count as handled.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back also starts the main screen and finishes this one.
        startActivity(new Intent(getApplicationContext(), FinanceMainActivity.class));
        finish();
    }
}
