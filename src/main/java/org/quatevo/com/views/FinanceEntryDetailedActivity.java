/*
 * Shows one finance entry, loaded by the id in its intent, with edit and delete actions. onCreate
 * runs initializeResources to bind views and listeners and get the dao, then loadData to fetch the
 * entry, then renderData to build the entry's calendar and fill the views. Edit opens
 * FinanceEntryFormActivity in edit mode with the id and the entry's month and year. Delete asks
 * for confirmation, removes the row and returns to FinanceMainActivity.
 */
package org.quatevo.com.views;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.Calendar;
import java.util.Locale;

import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import app.db.finance.FinanceEntry;
import org.quatevo.com.database.greendao.entites.finance.FinanceEntryDao;

public class FinanceEntryDetailedActivity extends AppCompatActivity {

    /**
     * Extra key for the entry's long id; a missing extra reads as -1.
     */
    public static final String FINANCE_ENTRY_ID_KEY = "finance_entry_id_key";
    //dao
    FinanceEntryDao dao;
    //ledger entry
    FinanceEntry entry;

    //calendar
    Calendar calendar;

    String[] monthsArray;
    View deleteView;
    ImageView ledgerImageView;
    TextView nameTextView, amountTextView, monthTextView, yearTextView, categoryTextView;

    FloatingActionButton editFab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_entry_detailed);
        initializeResources();
        loadData();
        renderData();
    }

    private void initializeResources() {
        deleteView = findViewById(R.id.delete_ledger_image_view);
        ledgerImageView  = findViewById(R.id.ledger_image_view);
        editFab  = findViewById(R.id.edit_ledger_fab);
        categoryTextView = findViewById(R.id.ledger_category_image_view);
        nameTextView = findViewById(R.id.ledger_name_text_view);
        amountTextView = findViewById(R.id.ledger_amount_text_view);
        monthTextView = findViewById(R.id.ledger_month_text_view);
        yearTextView = findViewById(R.id.ledger_year_text_view);

        monthsArray = getResources().getStringArray(R.array.material_calendar_months_array);

        // Reads the calendar set in renderData; this works because clicks only arrive after
        // onCreate has finished.
        editFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //get long data
                Intent intentData = getIntent();
                // The id is read again from the intent rather than from the loaded entry.
                long entryId = intentData.getLongExtra(FINANCE_ENTRY_ID_KEY, -1);
                //get string data
                String dateForEntryStr = String.format(Locale.getDefault(), "%s %d", monthsArray[calendar.get(Calendar.MONTH)], calendar.get(Calendar.YEAR));
                //go to form activity with edit status enabled
                Intent intent = new Intent(getApplicationContext(), FinanceEntryFormActivity.class);
                intent.putExtra(FinanceEntryFormActivity.DATE_DESC_KEY, dateForEntryStr);
                intent.putExtra(FinanceEntryFormActivity.EDIT_MODE_STATUS, true);
                intent.putExtra(FinanceEntryFormActivity.EDIT_MODE_ENTRY_ID, entryId);
                // The month is passed zero-based, as Calendar returns it.
                intent.putExtra(FinanceEntryFormActivity.SELECTED_YEAR_KEY, calendar.get(Calendar.YEAR));
                intent.putExtra(FinanceEntryFormActivity.SELECTED_MONTH_KEY, calendar.get(Calendar.MONTH));
                startActivity(intent);
                finish();
            }
        });

        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The positive button is labelled Cancel and only dismisses the dialog; the
                // negative button labelled Delete removes the entry.
                new AlertDialog.Builder(FinanceEntryDetailedActivity.this)
                        .setTitle("Delete "+entry.getName())
                        .setMessage("Do you want to delete this entry ?")
                        .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .setNegativeButton("Delete", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                //delete ledger entry and return to main activity
                                dao.delete(entry);
                                Snackbar.make(findViewById(R.id.finance_entry_detailed_container), entry.getName()+" Deleted...", Snackbar.LENGTH_LONG).show();
                                startActivity(new Intent(getApplicationContext(), FinanceMainActivity.class));
                                finish();
                            }
                        })
                        .create().show();
            }
        });

        // Set after the listeners, which is enough because they use dao only when clicked and
        // loadData runs after this method.
        dao = ((ApplicationContext)(getApplicationContext())).getFinanceEntryDao();
    }

    private void loadData() {
        //get entry data from database
        long entryId = getIntent().getLongExtra(FINANCE_ENTRY_ID_KEY, -1);
        // renderData reads this entry straight away, so the id must match a stored row.
        entry = dao.load(entryId);

    }

    private void renderData() {
        calendar = Calendar.getInstance();
        // Day 1 is set before year and month so that setting the month cannot roll over into the
        // next one; the edit button reuses this calendar.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, entry.getYear());
        calendar.set(Calendar.MONTH, entry.getMonth());
        String month = monthsArray[calendar.get(Calendar.MONTH)];
        //show entry data on the activity
        nameTextView.setText(entry.getName());
        amountTextView.setText(String.valueOf(entry.getAmount()));
        monthTextView.setText(month);
        //entry type 1981 marks expenses
        categoryTextView.setText(entry.getEntryType() == 1981 ? "Expenses": "Income");
        yearTextView.setText(String.valueOf(calendar.get(Calendar.YEAR)));
        // The image comes from a drawable resource id stored on the entry.
        ledgerImageView.setImageDrawable(getResources().getDrawable(entry.getImageDrawableId()));
    }

    @Override
    public void onBackPressed() {
        // Back starts the main screen and finishes this one instead of popping the stack.
        startActivity(new Intent(getApplicationContext(), FinanceMainActivity.class));
        finish();
    }
}
