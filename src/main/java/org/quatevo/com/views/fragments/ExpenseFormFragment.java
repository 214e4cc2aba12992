/*
 * Records one expense for a chosen month, or rewrites an existing one. onViewCreated sets up the
 * views first, then fills the form from the stored entry in edit mode, then loads the expense
 * ledgers into a grid. Tapping a ledger opens a bottom sheet with a number keyboard, which builds
 * the amount as a string. On submit, the amount becomes a FinanceEntry with a negative amount, is
 * written with insertOrReplace, and FinanceMainActivity is restarted. The listeners share the
 * fragment's fields, chiefly amountInput, selectedLedgerEntry and editModeEntry, so the last
 * ledger tapped decides what is saved.
 */
package org.quatevo.com.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbemex.numberkeyboard.NumberKeyboard;
import com.zenbemex.numberkeyboard.NumberKeyboardListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import org.quatevo.com.adapters.FinanceFormAdapter;
import app.db.finance.AutoTag;
import org.quatevo.com.database.greendao.entites.finance.LedgeEntryDao;
import app.db.finance.FinanceEntry;
import org.quatevo.com.database.greendao.entites.finance.FinanceEntryDao;
import org.quatevo.com.utils.DateTimeUtils;
import org.quatevo.com.utils.TextUtils;
import org.quatevo.com.views.FinanceMainActivity;
import org.quatevo.com.views.dialog.CustomLedgerFormDialog;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Each instance serves one month and one year, which it takes from its constructor or from its
 * arguments.
 */
public class ExpenseFormFragment extends Fragment {

    private static final String TAG = "ExpenseFormFragment";

    RecyclerView recyclerView;
    FinanceFormAdapter adapter;
    /**
     * The adapter gets this list by reference, so loadData fills it in place and then tells the
     * adapter to redraw.
     */
    List<AutoTag> ledgeEntryList = new ArrayList<>();
    TextView inputTextView;
    NumberKeyboard keyboard;
    BottomSheetBehavior bottomSheetBehavior;
    /**
     * The amount as typed, built one key at a time; it is turned into a number only on submit.
     */
    String amountInput = "";
    LedgeEntryDao dao;
    /**
     * Stays null until a ledger is tapped, and submit checks it to choose between the tapped
     * ledger and the edited entry.
     */
    AutoTag selectedLedgerEntry;
    TextView itemNameTextView;
    Button addCustomButton;
    ImageView selectedLedgerImageView;
    TextView titleTextView;
    String[] monthsArray;
    /**
     * selectedMonth is zero-based: it indexes monthsArray and is also passed to Calendar.MONTH.
     */
    int selectedYear;
    int selectedMonth;
    View bottomSheetContents;
    View submitFormButton;
    Double ledgerAmount = 0.0;
    boolean isEditMode;
    long editModeEntryId;
    FinanceEntryDao entryDao;
    /**
     * Only handleEditMode loads this, and only in edit mode; otherwise it stays null.
     */
    FinanceEntry editModeEntry;



    /**
     * Opens the form for selectedMonth of selectedYear; when isEditMode is true, it also loads the
     * entry whose id is editModeEntryId.
     */
    public ExpenseFormFragment(boolean isEditMode, long editModeEntryId, int selectedMonth, int selectedYear) {
        this.isEditMode = isEditMode;
        this.editModeEntryId = editModeEntryId;
        this.selectedMonth = selectedMonth;
        this.selectedYear = selectedYear;
        // Kept as arguments too, so a form the framework re-creates opens on the same entry and month.
        Bundle arguments = new Bundle();
        arguments.putBoolean("edit_mode", isEditMode);
        arguments.putLong("edit_mode_entry_id", editModeEntryId);
        arguments.putInt("selected_month", selectedMonth);
        arguments.putInt("selected_year", selectedYear);
        setArguments(arguments);
    }

    /** Used by the framework when it re-creates the form; onCreate reads the values back. */
    public ExpenseFormFragment() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the fields keep what the constructor set, or Java defaults (not edit
        // mode, id 0, month 0) after the no-argument constructor.
        Bundle arguments = getArguments();
        if (arguments != null) {
            isEditMode = arguments.getBoolean("edit_mode");
            editModeEntryId = arguments.getLong("edit_mode_entry_id");
            selectedMonth = arguments.getInt("selected_month");
            selectedYear = arguments.getInt("selected_year");
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflatedLayout = LayoutInflater.from(container.getContext())
                .inflate(R.layout.fragment_finance_entry_view, container, false);
        return inflatedLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The order matters: handleEditMode uses entryDao and the views set up first, and loadData
        // notifies the adapter created there.
        initializeResources(view);
        handleEditMode();
        loadData();
    }

    private void initializeResources(View mainView){
        recyclerView = mainView.findViewById(R.id.finance_form_options_recycler_view);
        // The grid shows three ledger tiles per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        monthsArray = getResources().getStringArray(R.array.material_calendar_months_array);
        keyboard = mainView.findViewById(R.id.finance_form_number_keyboard);
        inputTextView = mainView.findViewById(R.id.input_value_texgt_view);
        titleTextView = mainView.findViewById(R.id.finance_form_title_text_view);
        addCustomButton = mainView.findViewById(R.id.finance_add_category_button);
        itemNameTextView = mainView.findViewById(R.id.finance_form_item_name);
        submitFormButton = mainView.findViewById(R.id.ledger_form_submit_button);
        selectedLedgerImageView = mainView.findViewById(R.id.selected_ledger_image_view);
        bottomSheetContents = mainView.findViewById(R.id.finance_ledger_bottom_sheet);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetContents);
        // For example, selectedMonth 2 puts the third name of the months array into the title.
        titleTextView.setText(String.format(Locale.getDefault(), "Record expenses for %s", monthsArray[selectedMonth]));

        addCustomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1981 is the same ledger type that loadData filters on, so the dialog is opened
                // for this form's kind of ledger.
                CustomLedgerFormDialog ledgerFormDialog = new CustomLedgerFormDialog(getContext(), 1981, getActivity()
                        , selectedYear, selectedMonth);
                ledgerFormDialog.show();
            }
        });

        adapter = new FinanceFormAdapter(getContext(), ledgeEntryList, new FinanceFormAdapter.OnLedgerClickedListener() {
            @Override
            public void onLedgerClickedListener(ImageView imageView, int position) {
                // The tapped item is stored before the name check, so it is held in both branches.
                selectedLedgerEntry = ledgeEntryList.get(position);
                // An item named "Add", in any letter case, opens the new-ledger dialog instead of
                // the amount sheet.
                if(selectedLedgerEntry.getName().equalsIgnoreCase("Add")){
                    CustomLedgerFormDialog ledgerFormDialog = new CustomLedgerFormDialog(getContext(), 1981, getActivity()
                            , selectedYear, selectedMonth);
                    ledgerFormDialog.show();
                }
                else{
                    // Picking a ledger clears any earlier amount, so a value typed for one ledger
                    // is not carried over to the next.
                    inputTextView.setText("--.--");
                    amountInput = "";
                    ledgerAmount = 0.0;
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    itemNameTextView.setText(selectedLedgerEntry.getName());
                    selectedLedgerImageView.setImageDrawable(getResources().getDrawable(selectedLedgerEntry.getImageId()));
                }
            }
        });

        // Sets the starting state of the sheet; the code opens it only when a ledger is tapped or
        // when handleEditMode expands it.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.setHideable(true);
        // This is fetched here because handleEditMode, which runs next, loads the edited entry
        // through it.
        entryDao = ((ApplicationContext) getActivity().getApplicationContext()).getFinanceEntryDao();

        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // A sheet that reaches the collapsed state is hidden at once, so it is either
                // fully open or out of sight.
                if(newState == BottomSheetBehavior.STATE_COLLAPSED){
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        submitFormButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "onClick: selectedYear "+selectedYear+" selectedMonth "+selectedMonth );
                Calendar calendar = Calendar.getInstance();
                Random random = new Random();
                // A new entry gets a random id; in edit mode the branches below replace it with
                // the loaded entry's id.
                long id = random.nextLong();
                String itemName;
                int itemImageRes;


                // A picked ledger takes precedence over the edited entry. In edit mode the save
                // keeps the loaded entry's id, so it replaces that row instead of adding a new one.
                if(selectedLedgerEntry !=  null){
                    if(isEditMode){
                        id = editModeEntryId;
                    }
                    itemName = selectedLedgerEntry.getName();
                    itemImageRes = selectedLedgerEntry.getImageId();
                    // Only year and month are kept by the entry. The day is set to the 1st first,
                    // so a month shorter than today's date cannot roll over into the next one.
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                    calendar.set(Calendar.MONTH, selectedMonth);
                    calendar.set(Calendar.YEAR, selectedYear);
                }
                else {
                    // This branch runs when no ledger was tapped; in edit mode it keeps the loaded
                    // entry's name, image and month, so only the amount changes.
                    itemName = editModeEntry.getName();
                    id = editModeEntryId;
                    itemImageRes = editModeEntry.getImageDrawableId();
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                    calendar.set(Calendar.MONTH, editModeEntry.getMonth());
                    calendar.set(Calendar.YEAR, editModeEntry.getYear());
                }
                // With an empty amount nothing is written, and the sheet is just hidden below.
                if(amountInput != null && !amountInput.isEmpty()){
                    Log.e(TAG, "onClick: recording date "+ DateTimeUtils.convertDateToString(calendar));
                    // For example, keys 4, 5, point, 5 give "45.5", which parses to 45.5.
                    ledgerAmount = Double.parseDouble(amountInput);
                    FinanceEntry financeEntry = new FinanceEntry();
                    financeEntry.setId(id);
                    financeEntry.setName(itemName);
                    // Expenses are stored as negative amounts, so 45.5 is saved as -45.5;
                    // handleEditMode takes the sign off again with Math.abs.
                    financeEntry.setAmount(-ledgerAmount);
                    // Year and month are read back from the calendar set above, so they equal the
                    // values chosen in the branch.
                    financeEntry.setYear(calendar.get(Calendar.YEAR));
                    financeEntry.setMonth(calendar.get(Calendar.MONTH));
                    financeEntry.setEntryType(1981);
                    financeEntry.setImageDrawableId(itemImageRes);
                    FinanceEntryDao entryDao = ((ApplicationContext) getActivity().getApplicationContext()).getFinanceEntryDao();
                    // insertOrReplace overwrites the row with the same id, which is how edit mode
                    // replaces the entry rather than adding a second one.
                    entryDao.insertOrReplace(financeEntry);
                    Snackbar.make(mainView, financeEntry.getName()+" Expense recorded...", Snackbar.LENGTH_LONG).show();
                    // After a save, the app starts FinanceMainActivity and finishes the activity
                    // that hosts this form.
                    Intent intent = new Intent(getActivity().getApplicationContext(), FinanceMainActivity.class);
                    startActivity(intent);
                    getActivity().finish();

                }
                // This runs whether or not anything was saved.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });
        recyclerView.setAdapter(adapter);
        keyboard.setListener(new NumberKeyboardListener() {
            @Override
            public void onNumberClicked(int number) {

                // Clears the amount if it holds the "--.--" placeholder text.
                if(amountInput.contains("--.--")){
                    amountInput = "";
                    inputTextView.setText("");
                }
                // Each digit goes on the end, so 1 then 2 gives "12".
                amountInput = amountInput.concat(String.valueOf(number));
                inputTextView.setText(amountInput);

            }

            @Override
            public void onLeftAuxButtonClicked() {
                // Allows at most one decimal point. Pressing 1, 2, point, 5 gives "12.5", and a
                // second point is ignored. A point on an empty amount gives "0.", which parses.
                if(!amountInput.contains(".")) {
                    amountInput = (amountInput.isEmpty() ? "0" : amountInput).concat(".");
                    inputTextView.setText(amountInput);
                }
            }

            @Override
            public void onRightAuxButtonClicked() {
                // Works as backspace: both the amount and the display take the result of
                // TextUtils.removeLastCharacter.
                String newInput = TextUtils.removeLastCharacter(amountInput);
                Log.e(TAG, "onRightAuxButtonClicked: amountInput"+amountInput+" newInput "+newInput );
                amountInput = newInput;
                inputTextView.setText(amountInput);
            }
        });
    }


    /**
     * Reads every ledger of the expense type and appends them to the shared list.
     */
    private void loadData(){
        dao = ((ApplicationContext) getActivity().getApplicationContext()).getLedgeEntryDao();
        QueryBuilder<AutoTag> builder = dao.queryBuilder();
        // 1981 is the expense ledger type
        builder.where(LedgeEntryDao.Properties.LedgeType.eq(1981));
        // addAll appends, so anything already in the list stays; onViewCreated calls this once for
        // each view.
        ledgeEntryList.addAll(builder.list());
        adapter.notifyDataSetChanged();
    }

    /**
     * In edit mode, fills the sheet from the stored entry and opens it, so the user can change the
     * amount without picking a ledger.
     */
    private void handleEditMode(){
        if(isEditMode){
            // The id comes from the constructor, or from the arguments that onCreate restores.
            editModeEntry = entryDao.load(editModeEntryId);
            // The stored expense is negative, so Math.abs turns -45.5 into 45.5 for display.
            double amount = Math.abs(editModeEntry.getAmount());
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            itemNameTextView.setText(editModeEntry.getName());
            selectedLedgerImageView.setImageDrawable(getActivity().getApplicationContext().getResources().getDrawable(editModeEntry.getImageDrawableId()));
            // String.valueOf writes a double with a point, such as "40.0" for 40, and
            // Double.parseDouble reads it back on submit; since it already has a point, the point
            // key adds no second one.
            amountInput = String.valueOf(amount);
            ledgerAmount = amount;
            inputTextView.setText(amountInput);
        }
    }
}
