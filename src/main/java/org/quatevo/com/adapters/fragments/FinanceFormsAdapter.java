/*
 * Supplies the two pages of a finance entry form to a ViewPager: page 0 for an expense and page 1
 * for income, each with its own tab title. Both forms are built with the same edit flag, entry id,
 * month and year, so one adapter opens either form in the same mode.
 */
package org.quatevo.com.adapters.fragments;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import org.quatevo.com.R;
import org.quatevo.com.views.fragments.ExpenseFormFragment;
import org.quatevo.com.views.fragments.IncomeFormFragment;

public class FinanceFormsAdapter extends FragmentStatePagerAdapter {

    private Context context;
    private boolean isEditMode;
    private long editModeEntryId;
    private int selectedMonth, selectedYear;

    public FinanceFormsAdapter(@NonNull FragmentManager fm, int behavior, Context context,
                               boolean isEditMode, long editModeEntryId, int selectedMonth, int selectedYear) {
        // behavior is passed straight to FragmentStatePagerAdapter, which uses it to decide
        // whether off-screen pages have their lifecycle resumed.
        super(fm, behavior);
        this.context = context;
        this.isEditMode = isEditMode;
        this.editModeEntryId = editModeEntryId;
        this.selectedMonth = selectedMonth;
        this.selectedYear = selectedYear;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Called when the pager needs a page instance, so each call builds a new fragment. The
        // default case returns an expense form, though getCount limits positions to 0 and 1.
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = new ExpenseFormFragment(isEditMode, editModeEntryId, selectedMonth, selectedYear);
                break;

            case 1:
                fragment = new IncomeFormFragment(isEditMode, editModeEntryId, selectedMonth, selectedYear);
                break;

            default:
                fragment = new ExpenseFormFragment(isEditMode, editModeEntryId, selectedMonth, selectedYear);
        }
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        String pageTitle;
        switch (position) {

            case 0:
                pageTitle = context.getResources().getString(R.string.general_expense_msg);
                break;

            case 1:
                pageTitle = context.getResources().getString(R.string.general_income_msg);
                break;

            default:
                // Positions past 1 have no title.
                pageTitle = null;
        }
        return pageTitle;
    }

    @Override
    public int getCount() {
        // Fixed at two, matching the expense and income cases above.
        return 2;
    }
}
