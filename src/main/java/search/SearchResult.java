/*
 * Holds the lists one search returns, one list per kind of item, and gives them value semantics:
 * two results are equal when all nine lists are equal in turn. The lists are stored as passed, so
 * later changes to a caller's list show through.
 */
package search;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.db.finance.FinanceEntry;
import app.db.finance.SavingsGoal;
import app.db.task.Task;
import app.database.media.Habit;
import app.db.journal.JournalEntry;
import app.budget.BudgetInfo;
import app.account.LendingAccountInfo;
import app.account.LoanAccountInfo;

public final class SearchResult {
    public final List<Task> tasks;

    public final List<TaskListItem> taskLists;

    public final List<Habit> habits;

    public final List<JournalEntry> journals;

    public final List<BudgetInfo> budgets;

    public final List<SavingsGoal> savings;

    public final List<FinanceEntry> expensesIncomes;

    public final List<LendingAccountInfo> lendingAccounts;

    public final List<LoanAccountInfo> loanAccounts;

    /**
     * The raw ArrayList parameters go into typed List fields unchecked. A list holding another
     * element type is only caught when one of its elements is read as the declared type.
     */
    public SearchResult(ArrayList tasks, ArrayList taskLists, ArrayList habits, ArrayList journals,
                        ArrayList budgets, ArrayList savings, ArrayList expensesIncomes, ArrayList lendingAccounts, ArrayList loanAccounts) {
        this.tasks = tasks;
        this.taskLists = taskLists;
        this.habits = habits;
        this.journals = journals;
        this.budgets = budgets;
        this.savings = savings;
        this.expensesIncomes = expensesIncomes;
        this.lendingAccounts = lendingAccounts;
        this.loanAccounts = loanAccounts;
    }

    /**
     * Compares the nine lists in field order and stops at the first difference.
     * Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the first list.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof SearchResult)) {
            return false;
        }

        SearchResult searchResult = (SearchResult) obj;
        if (!Intrinsics.areEqual(this.tasks, searchResult.tasks)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.taskLists, searchResult.taskLists)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.habits, searchResult.habits)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.journals, searchResult.journals)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.budgets, searchResult.budgets)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.savings, searchResult.savings)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.expensesIncomes, searchResult.expensesIncomes)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.lendingAccounts, searchResult.lendingAccounts)) {
            return false;
        }

        return Intrinsics.areEqual(this.loanAccounts, searchResult.loanAccounts);
    }

    /**
     * Folds the nine list hashes with multiplier 31 in field order, with int overflow wrapping.
     * For hashes 1 and 2 in the first two lists and 0 in the rest, the result is (1*31+2)*31^7
     * before wrapping. Every list must be non-null here, although equals accepts nulls.
     */
    public final int hashCode() {
        int i = this.tasks.hashCode() * 31;
        int i1 = (this.taskLists.hashCode() + i) * 31;
        int i2 = (this.habits.hashCode() + i1) * 31;
        int i3 = (this.journals.hashCode() + i2) * 31;
        int i4 = (this.budgets.hashCode() + i3) * 31;
        int i5 = (this.savings.hashCode() + i4) * 31;
        int i6 = (this.expensesIncomes.hashCode() + i5) * 31;
        int i7 = (this.lendingAccounts.hashCode() + i6) * 31;
        return this.loanAccounts.hashCode() + i7;
    }

    /**
     * Prints each field name followed by its list's own toString, in constructor order, and closes
     * with a parenthesis.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("SearchResult(tasks=");
        sb.append(this.tasks);
        sb.append(", taskLists=");
        sb.append(this.taskLists);
        sb.append(", habits=");
        sb.append(this.habits);
        sb.append(", journals=");
        sb.append(this.journals);
        sb.append(", budgets=");
        sb.append(this.budgets);
        sb.append(", savings=");
        sb.append(this.savings);
        sb.append(", expensesIncomes=");
        sb.append(this.expensesIncomes);
        sb.append(", lendingAccounts=");
        sb.append(this.lendingAccounts);
        sb.append(", loanAccounts=");
        sb.append(this.loanAccounts);
        sb.append(')');
        return sb.toString();
    }
}
