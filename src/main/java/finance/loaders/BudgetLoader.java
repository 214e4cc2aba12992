/*
 * Loads every budget row on the thread that calls run, sorts the list by name and hands it to the
 * callback. The callback is checked for null at construction. The DAO is not checked there and is
 * only used inside run.
 */
package finance.loaders;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;
import java.util.List;

import app.db.finance.Budget;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.quatevo.com.database.greendao.entites.finance.BudgetDao;

public final class BudgetLoader implements Runnable {

    public final BudgetDao budgetDao;

    public final BudgetsCallback callback;

    public BudgetLoader(BudgetDao budgetDao, BudgetsCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");

        this.budgetDao = budgetDao;
        this.callback = callback;
    }

    @Override
    public final void run() {
        List<Budget> budgetList = budgetDao.loadAll();
        Intrinsics.checkNotNullExpressionValue(budgetList, "budgetList");
        // Lists of zero or one budget are passed on as loaded, without sorting.
        if (budgetList.size() > 1) {
            CollectionsKt.sortWith(budgetList, new BudgetComparator<>());
        }

        callback.onBudgetsLoaded(budgetList);
    }

    public interface BudgetsCallback {

        void onBudgetsLoaded(List<? extends Budget> budgetList);
    }

    public static final class BudgetComparator<T> implements Comparator {

        @Override
        public final int compare(Object a, Object b) {
            // Kotlin's compareValues puts a null name before any non-null name and otherwise uses
            // String order, so the names sort case-sensitively.
            return ComparisonsKt.compareValues(((Budget) a).name, ((Budget) b).name);
        }
    }
}
