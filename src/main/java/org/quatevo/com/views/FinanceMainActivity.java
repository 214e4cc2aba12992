/*
 * Shows the finance entries stored for one chosen month and year, with income, expense and balance
 * totals above the list. selectedMonth and selectedYear start at the current calendar month and
 * are the shared state. The month picker writes them, loadData queries by them, and the add button
 * and charts view pass them on as extras. Every reload clears and refills financeEntryList in
 * place, then recomputes the totals from it. Opening the add form or an entry finishes this
 * screen, and back always returns to the landing screen.
 */
package org.quatevo.com.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import org.quatevo.com.adapters.FinanceDashboardAdapter;
import app.db.finance.FinanceEntry;
import org.quatevo.com.database.greendao.entites.finance.FinanceEntryDao;
import org.greenrobot.greendao.query.QueryBuilder;

public class FinanceMainActivity extends AppCompatActivity
        implements FinanceDashboardAdapter.OnFinanceEntryClickedListener {

    RecyclerView recyclerView;
    TextView totalExpenseAmountTextView;
    TextView totalIncomeAmountTextView;
    TextView totalBalanceAmountTextView;
    FloatingActionButton addActionFab;
    View noDataLayoutView;
    View monthsSpinnerView;
    View dataLayoutView;
    View chartsAccessView;
    /**
     * Month names from resources, indexed by the zero-based month numbers that Calendar and the
     * picker use, so index 0 must be the first month and the array needs at least twelve entries.
     */
    String[] monthsArray;
    TextView selectedMonthTextView;

    FinanceDashboardAdapter adapter;
    /**
     * Created here and handed to the adapter once. It is only ever cleared and refilled, never
     * replaced, so the adapter keeps drawing from the current data.
     */
    List<FinanceEntry> financeEntryList = new ArrayList<>();

    FinanceEntryDao financeEntryDao;
    int selectedYear = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Zero-based month, as Calendar.MONTH returns it: 0 is the first month and 11 the last.
     */
    int selectedMonth = Calendar.getInstance().get(Calendar.MONTH);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_main_view);
        initializeResource();
        loadData();
    }

    /**
     * Changing the month in the picker leaves selectedMonth as it is; it, the label and the list
     * update only when onDateSet fires.
     */
    private void showMonthPicker() {
        // The dialog opens on the current selection. The range 0 to 11 allows all twelve
        // zero-based months, the same indexes that monthsArray uses.
        new MonthPickerDialog.Builder(FinanceMainActivity.this, new MonthPickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(int selectedMonth, int selectedYear) {
                // Assigns through FinanceMainActivity.this because the callback's parameters have
                // the same names and shadow the fields.
                FinanceMainActivity.this.selectedMonth = selectedMonth;
                FinanceMainActivity.this.selectedYear = selectedYear;
                FinanceMainActivity.this.handleDateSelectionUpdated();
            }
        }, selectedYear, selectedMonth)
                .setActivatedMonth(selectedMonth)
                .setActivatedYear(selectedYear)
                .setTitle(getString(R.string.general_select_month))
                .setMonthRange(0, 11)
                .setOnMonthChangedListener(new MonthPickerDialog.OnMonthChangedListener() {
                    @Override
                    public void onMonthChanged(int selectedMonth) {
                        // The month is committed only in onDateSet.
                    }
                })
                .build()
                .show();
    }

    /**
     * Updates the label, then reloads. With selectedMonth 2 the label shows the third name in
     * monthsArray, a bar, and the year. It is called from the picker callback and once during
     * initialization.
     */
    private void handleDateSelectionUpdated() {
        String selectedMonthWords = monthsArray[selectedMonth];
        selectedMonthTextView
                .setText(String.format(Locale.getDefault(), "%s | %d", selectedMonthWords, selectedYear));
        loadData();
    }

    private void initializeResource() {

        recyclerView = (RecyclerView) findViewById(R.id.finance_entries_recycler_view);
        totalExpenseAmountTextView = (TextView) findViewById(R.id.finance_total_expense_text_view);
        totalIncomeAmountTextView = (TextView) findViewById(R.id.finance_total_income_text_view);
        totalBalanceAmountTextView = (TextView) findViewById(R.id.finance_total_balance_text_view);
        addActionFab = (FloatingActionButton) findViewById(R.id.finance_add_fab);
        noDataLayoutView = findViewById(R.id.finance_view_no_data_layout);
        monthsSpinnerView = findViewById(R.id.finance_main_months_spinner_view);
        dataLayoutView = findViewById(R.id.finance_recycler_view_card_view);
        chartsAccessView = findViewById(R.id.finance_chart_access_view);

        // The adapter reports taps back to this activity's onFinanceEntryClicked with the tapped
        // position.
        adapter = new FinanceDashboardAdapter(financeEntryList,
                this.getApplicationContext(), this);

        monthsArray = getResources().getStringArray(R.array.material_calendar_months_array);
        selectedMonthTextView = (TextView) findViewById(R.id.finance_view_selected_month_text_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(this.getApplicationContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this.getApplicationContext(),
                DividerItemDecoration.VERTICAL));

        // This must stay after the adapter, the views and monthsArray are assigned, because it
        // sets the label and calls loadData, which uses all of them.
        handleDateSelectionUpdated();

        monthsSpinnerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonthPicker();
            }
        });

        chartsAccessView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FinanceMainActivity.this.getApplicationContext(),
                        FinanceChartsActivity.class);
                // The extras let the charts screen open on the month shown here.
                intent.putExtra("selected_year_key", selectedYear);
                intent.putExtra("selected_month_key", selectedMonth);
                startActivity(intent);
            }
        });

        addActionFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The form receives the month twice: as a readable label such as a month name and
                // year, and as the numeric year and zero-based month.
                String selectedDate = String.format(Locale.getDefault(), "%s %d",
                        monthsArray[selectedMonth], selectedYear);
                Intent intent = new Intent(FinanceMainActivity.this.getApplicationContext(),
                        FinanceEntryFormActivity.class);
                intent.putExtra("date_for_entry_key", selectedDate);
                intent.putExtra("selected_year_key", selectedYear);
                intent.putExtra("selected_month_key", selectedMonth);
                startActivity(intent);
                // This screen is removed rather than left on the back stack behind the form.
                FinanceMainActivity.this.finish();
            }
        });

        // Requests dark status bar icons, which suit a light background behind the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

    }

    private void loadData() {
        financeEntryList.clear();
        financeEntryDao = ((ApplicationContext) this.getApplicationContext())
                .getFinanceEntryDao();
        QueryBuilder<FinanceEntry> queryBuilder = financeEntryDao.queryBuilder();

        // The two where calls are combined with AND, so only entries that match both the year and
        // the zero-based month are listed.
        queryBuilder.where(FinanceEntryDao.Properties.Year.eq(selectedYear));
        queryBuilder.where(FinanceEntryDao.Properties.Month.eq(selectedMonth));

        financeEntryList.addAll(queryBuilder.list());

        // An empty month swaps the list card for the no-data layout. The totals below still run
        // and show zero.
        if (!financeEntryList.isEmpty()) {
            noDataLayoutView.setVisibility(View.GONE);
            dataLayoutView.setVisibility(View.VISIBLE);
        } else {
            noDataLayoutView.setVisibility(View.VISIBLE);
            dataLayoutView.setVisibility(View.GONE);
        }

        adapter.notifyDataSetChanged();
        renderTotals();
    }

    /**
     * Sums over the loaded month only. Income is added as stored, and expense as its absolute
     * value, so an expense saved as -120 or as 120 adds 120 either way. Any other entry type
     * counts toward neither total. Example: income 500 with expenses -120 and 30 gives expense
     * 150.00, income 500.00 and balance 350.00. Formatting follows the default locale, so the
     * decimal separator may be a comma.
     */
    private void renderTotals() {
        double expense = 0.0;
        double income = 0.0;
        // 1991 marks cash in, 1981 marks cash out
        for (FinanceEntry entry : financeEntryList) {
            if (entry.getEntryType() == 1991)
                income += entry.getAmount();
            else if (entry.getEntryType() == 1981)
                expense += Math.abs(entry.getAmount());
        }
        totalExpenseAmountTextView.setText(String.format(Locale.getDefault(), "%.2f", expense));
        totalIncomeAmountTextView.setText(String.format(Locale.getDefault(), "%.2f", income));
        totalBalanceAmountTextView.setText(String.format(Locale.getDefault(), "%.2f", income-expense));
    }

    @Override
    public void onFinanceEntryClicked(int position) {
        // position indexes financeEntryList, the same list the adapter draws from. Only the
        // entry's id travels in the Intent.
        FinanceEntry financeEntry = financeEntryList.get(position);
        Intent intent = new Intent(this.getApplicationContext(), FinanceEntryDetailedActivity.class);
        intent.putExtra("finance_entry_id_key", financeEntry.getId());
        startActivity(intent);
        finish();
    }

    /**
     * Back always starts the landing screen fresh and finishes this one, instead of returning to
     * whatever was below it.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this.getApplicationContext(), MainLandingActivity.class);
        startActivity(intent);
        finish();
    }
}
