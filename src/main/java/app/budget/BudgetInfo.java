/*
 * Value object that pairs a Budget with a chosen year and month. Equality, hashing and the string
 * form are all built from the same three fields, so two instances with an equal budget and the
 * same period compare equal and hash alike.
 */
package app.budget;

import app.db.finance.Budget;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds a budget together with the selected month and year.
 *
 * @param budget The budget.
 * @param selectedYear The selected year.
 * @param selectedMonth The selected month.
 */
public final class BudgetInfo {

  @NotNull public final Budget budget;
  public final int selectedYear;
  public final int selectedMonth;

  public BudgetInfo(@NotNull Budget budget, int selectedYear, int selectedMonth) {
    // A null budget fails here, with an exception naming the parameter, before any field is
    // assigned.
    Intrinsics.checkNotNullParameter(budget, "budget");
    this.budget = budget;
    this.selectedYear = selectedYear;
    this.selectedMonth = selectedMonth;
  }

  @Override
  public final boolean equals(@Nullable Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof BudgetInfo)) {
      return false;
    }

    BudgetInfo otherInstance = (BudgetInfo) other;
    Budget otherBudget = otherInstance.budget;
    // areEqual defers to Budget.equals, so whether two instances match depends on how Budget
    // defines equality.
    if (!Intrinsics.areEqual(budget, otherBudget)) {
      return false;
    }
    if (selectedYear != otherInstance.selectedYear) {
      return false;
    }
    return selectedMonth == otherInstance.selectedMonth;
  }

  @Override
  public final int hashCode() {
    int result = budget.hashCode();
    // The hash folds in each field with multiplier 31: for a budget hash of 1, year 10 and month
    // 2, the result is (1*31+10)*31+2 = 1273.
    result = result * 31 + selectedYear;
    result = result * 31 + selectedMonth;
    return result;
  }

  @Override
  @NotNull
  public final String toString() {
    return "BudgetInfo(budget=" + budget + ", selectedYear=" + selectedYear + ", selectedMonth="
        + selectedMonth + ")";
  }
}
