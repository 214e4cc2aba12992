/*
 * Lets the user name a new custom ledger category, stores it, then reopens the finance entry form
 * for the same period. On submit with a non-empty name, the dialog builds an AutoTag with the
 * given ledger type and a generic icon, and writes it through the ledger DAO. It then starts
 * FinanceEntryFormActivity with the year and month it was given and finishes the calling activity.
 */
package org.quatevo.com.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Random;

import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import app.db.finance.AutoTag;
import org.quatevo.com.database.greendao.entites.finance.LedgeEntryDao;
import org.quatevo.com.views.FinanceEntryFormActivity;

public class CustomLedgerFormDialog extends Dialog {

    /**
     * Copied as is onto every entry this dialog creates; no range check is made here.
     */
    private int ledgerType;
    private EditText nameEditText;
    private Button submitButton;
    private Activity activity;
    private LedgeEntryDao dao;
    /**
     * Only passed on as intent extras, so the reopened form shows the same year and month.
     */
    private int year, month;

    public CustomLedgerFormDialog(Context context, int type, Activity activity, int year, int month) {
        super(context);
        this.ledgerType = type;
        this.activity = activity;
        this.year = year;
        this.month = month;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_custom_ledger);

        initializeResources();
    }

    /**
     * Must run after setContentView, because findViewById on a dialog finds views only once the
     * layout is set. The activity's application object must be an ApplicationContext, or the cast
     * throws ClassCastException.
     */
    private void initializeResources() {
        nameEditText = (EditText) findViewById(R.id.new_ledger_name_edit_text);
        submitButton = (Button) findViewById(R.id.new_ledger_submit_button);
        ApplicationContext applicationContext = (ApplicationContext) activity.getApplicationContext();
        dao = applicationContext.getLedgeEntryDao();

        setCancelable(true);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameEditText.getText().toString();
                // An empty name does nothing: no error is shown and the dialog stays open. A name
                // of only spaces passes this check.
                if (!name.isEmpty()) {
                    AutoTag entry = new AutoTag();
                    // The id is a random long, so if it equals an existing row's id,
                    // insertOrReplace overwrites that row instead of adding a new one.
                    entry.setId(new Random().nextLong());
                    entry.setImageId(R.drawable.ic_action_others_plain);
                    entry.setLedgeType(ledgerType);
                    entry.setName(name);
                    dao.insertOrReplace(entry);
                    Toast.makeText(getContext(), "Entry created", Toast.LENGTH_LONG).show();
                    Intent createLedgeEntryIntent = new Intent(activity, FinanceEntryFormActivity.class);
                    // These keys must match the ones FinanceEntryFormActivity reads, or it falls
                    // back to its own defaults.
                    createLedgeEntryIntent.putExtra("selected_year_key", year);
                    createLedgeEntryIntent.putExtra("selected_month_key", month);
                    activity.startActivity(createLedgeEntryIntent);
                    activity.finish();
                }
            }
        });
    }
}
