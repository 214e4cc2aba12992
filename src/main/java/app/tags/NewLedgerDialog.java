/*
 * Dialog for entering a new ledger's name and choosing its icon from a four-column grid. onCreate
 * inflates the layout, prefills the name when initialName is non-empty, hides the error text and
 * watches the name field, and colours the submit button when the parent activity's intent marks an
 * income origin. It also wires the submit and close clicks to separate listener objects. It then
 * loads the expense ledger entries, drops two reserved ids, keeps one entry per image id and
 * refills iconList, the list the grid's adapter was built with, before notifying the adapter. Icon
 * taps are routed to an IconSelectionListener built with this dialog.
 */
package app.tags;

import org.quatevo.com.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import clicks.ClickDispatcher;
import app.db.finance.AutoTag;
import app.ledger.LedgerDefaults;
import habits.IconPickerAdapter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.auth.ThemeHelper.NightModeChecker;

import java.util.ArrayList;
import java.util.Iterator;

@SuppressLint("NotifyDataSetChanged")

public final class NewLedgerDialog extends Dialog {

    public static final int defaultValue = 0;


    public ImageView closeButton;

    public EditText nameEditText;

    public final int ledgerType;

    public final Context context;

    public Button submitButton;

    public TextView errorTextView;

    /**
     * selectedIcon and isIconChosen are not set in onCreate; they start as null and false.
     */
    public AutoTag selectedIcon;

    public boolean isIconChosen;

    public View iconEntryContainer;

    /**
     * Final and refilled in place rather than replaced, because this same list object is the one
     * passed to the adapter's constructor.
     */
    public final ArrayList<AutoTag> iconList = new ArrayList<>();

    public RecyclerView iconsRecyclerView;

    public ImageView selectedIconImageView;

    /**
     * Must not be null, because onCreate calls length() on it.
     */
    public final String initialName;

    public IconPickerAdapter iconsAdapter;

    /**
     * Its intent supplies the income_origin_activity flag read in onCreate.
     */
    public final Activity parentActivity;



    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_new_ledger);
        View viewFindViewById = findViewById(R.id.new_ledger_name_edit_text);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(R.id.new_ledger_name_edit_text)");
        this.nameEditText = (EditText) viewFindViewById;
        View viewFindViewById2 = findViewById(R.id.new_ledger_submit_button);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(R.id.new_ledger_submit_button)");
        this.submitButton = (Button) viewFindViewById2;
        View viewFindViewById3 = findViewById(R.id.custom_ledger_close_pop_up_view);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(R.id.custom_ledger_close_pop_up_view)");
        this.closeButton = (ImageView) viewFindViewById3;
        View viewFindViewById4 = findViewById(R.id.custom_ledger_name_already_exists_text_view);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "findViewById(R.id.custom…already_exists_text_view)");
        this.errorTextView = (TextView) viewFindViewById4;
        View viewFindViewById5 = findViewById(R.id.custom_ledger_icons_recycler_view);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById5, "findViewById(R.id.custom…dger_icons_recycler_view)");
        this.iconsRecyclerView = (RecyclerView) viewFindViewById5;
        View viewFindViewById6 = findViewById(R.id.item_ledger_selected_icon_image_view);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById6, "findViewById(R.id.item_l…selected_icon_image_view)");
        this.selectedIconImageView = (ImageView) viewFindViewById6;
        View viewFindViewById7 = findViewById(R.id.item_finance_entry_image_container);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById7, "findViewById(R.id.item_f…ce_entry_image_container)");
        this.iconEntryContainer = viewFindViewById7;
        // The adapter is built before the list is filled, so it first sees an empty iconList. The
        // contents arrive at the end of onCreate.
        this.iconsAdapter = new IconPickerAdapter(this.context, this.iconList, new IconSelectionListener(this));
        RecyclerView recyclerView = this.iconsRecyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("iconsRecyclerView");
            throw null;
        }
        // Four columns, so twelve icons fill three rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this.context, 4));
        RecyclerView recyclerView2 = this.iconsRecyclerView;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("iconsRecyclerView");
            throw null;
        }
        IconPickerAdapter iconPickerAdapter = this.iconsAdapter;
        if (iconPickerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("iconsAdapter");
            throw null;
        }
        recyclerView2.setAdapter(iconPickerAdapter);
        String str = this.initialName;
        // An empty initialName leaves the field as the layout defines it. A name such as "Travel"
        // is written into the field.
        if (str.length() > defaultValue) {
            EditText editText = this.nameEditText;
            if (editText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("nameEditText");
                throw null;
            }
            editText.setText(str);
        }
        // Cancelable, so pressing back can close the dialog without the submit click running.
        setCancelable(true);
        Window window = getWindow();
        if (window != null) {
            androidx.emoji2.text.h_2.g(defaultValue, window);
        }
        TextView textView = this.errorTextView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("errorTextView");
            throw null;
        }
        // The error text starts hidden. ErrorTextWatcher is then attached to the
        // same name field.
        textView.setVisibility(View.GONE);
        EditText editText2 = this.nameEditText;
        if (editText2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nameEditText");
            throw null;
        }
        editText2.addTextChangedListener(new ErrorTextWatcher(this));
        // The extra defaults to false, so an intent without it leaves the submit button's
        // background as the layout defines it.
        boolean fromIncomeActivity = this.parentActivity.getIntent().getBooleanExtra("income_origin_activity", false);
        Context context = this.context;
        if (fromIncomeActivity) {
            Button button = this.submitButton;
            if (button == null) {
                Intrinsics.throwUninitializedPropertyAccessException("submitButton");
                throw null;
            }
            // The colour comes from NightModeChecker for this context, not from the layout.
            button.setBackgroundColor(NightModeChecker.Companion.backgroundColor(context));
        }
        Button button2 = this.submitButton;
        if (button2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("submitButton");
            throw null;
        }
        button2.setOnClickListener(new ClickDispatcher(this, 5));
        ImageView imageView = this.closeButton;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("closeDialogView");
            throw null;
        }
        imageView.setOnClickListener(new app.clicks.ClickDispatcher(this, 1));
        EditText editText3 = this.nameEditText;
        if (editText3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nameEditText");
            throw null;
        }
        // Focus goes to the name field, and callOnClick runs its click listener if one is set.
        // Both happen before the icons are loaded.
        editText3.requestFocus();
        EditText editText4 = this.nameEditText;
        if (editText4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nameEditText");
            throw null;
        }
        editText4.callOnClick();
        // arrayList collects the kept entries and arrayList2 the image ids already seen; the loop
        // below fills both.
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        // This is the source of the icons. For example, entries with ids 2167, 10 and 11 leave the
        // filter below as 10 and 11.
        ArrayList ledgers = LedgerDefaults.loadExpenseLedgerEntries(context);
        ArrayList arrayList3 = new ArrayList();
        // Skip the two reserved ledger ids
        for (Object obj : ledgers) {
            AutoTag autoTag = (AutoTag) obj;
            Long ledgerId = autoTag.id;
            // Entries with a null id are kept. Only ids equal to exactly 2167 or 3279 are
            // dropped.
            if ((ledgerId == null || ledgerId.longValue() != 2167) && ((ledgerId = autoTag.id) == null || ledgerId.longValue() != 3279)) {
                arrayList3.add(obj);
            }
        }
        // Keep only the first entry for each icon
        Iterator it = CollectionsKt.toMutableList(arrayList3).iterator();
        // The first entry met in iteration order wins for each imageId. For example, imageIds 5,
        // 7, 5 give two icons, taken from the first and second entries.
        while (it.hasNext()) {
            AutoTag autoTag2 = (AutoTag) it.next();
            // The empty-list branch does the same as the contains check below: it adds the first
            // entry with no further test.
            if (arrayList2.isEmpty()) {
                arrayList.add(autoTag2);
                arrayList2.add(Integer.valueOf(autoTag2.imageId));
            } else if (!arrayList2.contains(Integer.valueOf(autoTag2.imageId))) {
                arrayList2.add(Integer.valueOf(autoTag2.imageId));
                arrayList.add(autoTag2);
            }
        }
        // Clearing first means that running onCreate again does not append the icons a second
        // time.
        this.iconList.clear();
        this.iconList.addAll(arrayList);
        IconPickerAdapter iconPickerAdapter2 = this.iconsAdapter;
        if (iconPickerAdapter2 != null) {
            // notifyDataSetChanged redraws the whole grid, since the list contents were replaced
            // all at once rather than item by item.
            iconPickerAdapter2.notifyDataSetChanged();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("iconsAdapter");
            throw null;
        }
    }

    /**
     * Context and activity are null-checked. The activity is also set as the owner activity and
     * later read for its intent.
     */
    public NewLedgerDialog(Context context, Activity activity, int ledgerType, String initialName) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(activity, "parentActivity");
        setOwnerActivity(activity);
        this.ledgerType = ledgerType;
        this.context = context;
        this.initialName = initialName;
        this.parentActivity = activity;
    }
}
