/*
 * Routes clicks from controls of the habit form to the HabitFormActivity that holds them. The
 * integer action, fixed when the listener is built, picks one of five branches. Action 0 and the
 * default branch pass a fixed value to updateDayOfWeekSelection. Actions 1 and 2 pass one category
 * chip to selectChip, uncheck the other eight and give a category string to loadIconOptions.
 * Action 3 opens a colour picker dialog. All form state lives on the activity, and the listener
 * keeps only its two final fields, so many listeners can share one activity.
 */
package app.habits.ui;

import android.content.Context;
import android.view.View;

import androidx.activity.y_2;

import app.tags.HabitColorPickerDialog;

import com.google.android.material.chip.Chip;

import kotlin.jvm.internal.Intrinsics;

import org.quatevo.com.R;
import org.quatevo.com.ui.views.habits.HabitFormActivity;

// Click handlers of the habit form; the action picks which handler runs.
public final class HabitFormActionListener implements View.OnClickListener {

    /**
     * Picks the branch: 0 and the default change the weekday selection, 1 and 2 switch the
     * category chip, and 3 opens the colour picker. Any value outside 0 to 3, negative ones
     * included, falls into the default branch.
     */
    public final int action;
    /**
     * The form that every branch reads and changes. Its chip fields are read on each click, not
     * copied here, so chips assigned after construction are still seen.
     */
    public final HabitFormActivity activity;

    /**
     * Stores both arguments without checks. A null activity only fails later, inside onClick, at
     * the checkNotNullParameter call that opens every branch.
     */
    public HabitFormActionListener(HabitFormActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * Copies both fields into locals and runs exactly one branch. Each branch ends in a return or
     * a throw, so none falls through into the next.
     */
    @Override
    public final void onClick(View view) {
        int action = this.action;
        HabitFormActivity habitFormActivity = this.activity;
        // Example: a listener built with action 2 takes the second chip branch, and one built with
        // 7 takes the default branch, exactly as one built with 4 would.
        switch (action) {
            case 0: {
                // Throws if the stored activity is null, before any view is touched. Each of the
                // five branches repeats this check.
                Intrinsics.checkNotNullParameter(habitFormActivity, "this$0");
                // Action 0 passes 6 where the default branch passes 2. What these numbers select
                // is decided inside updateDayOfWeekSelection, not here.
                habitFormActivity.updateDayOfWeekSelection(6);
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(habitFormActivity, "this$0");
                // Chips are visited in a fixed order, from hygiene to all. Each field is read and
                // checked just before its use, so an unset chip throws only after the chips before
                // it have already been changed.
                Chip chipFilterHygiene = habitFormActivity.chipFilterHygiene;
                if (chipFilterHygiene != null) {
                    chipFilterHygiene.setChecked(false);
                    Chip chipFilterSelfCare = habitFormActivity.chipFilterSelfCare;
                    if (chipFilterSelfCare != null) {
                        chipFilterSelfCare.setChecked(false);
                        Chip chipFilterWorkout = habitFormActivity.chipFilterWorkout;
                        if (chipFilterWorkout != null) {
                            chipFilterWorkout.setChecked(false);
                            Chip chipFilterProductivity = habitFormActivity.chipFilterProductivity;
                            if (chipFilterProductivity != null) {
                                // Productivity, the fourth chip visited, is the one handed to
                                // selectChip. The other eight only receive setChecked(false).
                                habitFormActivity.selectChip(chipFilterProductivity);
                                Chip chipFilterChildcare = habitFormActivity.chipFilterChildcare;
                                if (chipFilterChildcare != null) {
                                    chipFilterChildcare.setChecked(false);
                                    Chip chipFilterCar = habitFormActivity.chipFilterCar;
                                    if (chipFilterCar != null) {
                                        chipFilterCar.setChecked(false);
                                        Chip chipFilterSocial = habitFormActivity.chipFilterSocial;
                                        if (chipFilterSocial != null) {
                                            chipFilterSocial.setChecked(false);
                                            Chip chipFilterSports = habitFormActivity.chipFilterSports;
                                            if (chipFilterSports != null) {
                                                chipFilterSports.setChecked(false);
                                                Chip chipFilterAll = habitFormActivity.chipFilterAll;
                                                if (chipFilterAll != null) {
                                                    chipFilterAll.setChecked(false);
                                                    // The label strings are looked up through the
                                                    // application context, not the activity. The
                                                    // following check throws if that context is null.
                                                    Context applicationContext = habitFormActivity.getApplicationContext();
                                                    Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                                                    // Every category label is resolved; only the selected one is used.
                                                    y_2.p(applicationContext, R.string.activity);
                                                    y_2.p(applicationContext, R.string.ambulance);
                                                    y_2.p(applicationContext, R.string.annotate);
                                                    y_2.p(applicationContext, R.string.appstore);
                                                    y_2.p(applicationContext, R.string.arrow_down);
                                                    y_2.p(applicationContext, R.string.badge);
                                                    y_2.p(applicationContext, R.string.bank);
                                                    y_2.p(applicationContext, R.string.book);
                                                    // Action 1 keeps only the value looked up for
                                                    // R.string.camera, the ninth of the eighteen
                                                    // lookups. The other seventeen results are
                                                    // discarded.
                                                    String category = y_2.p(applicationContext, R.string.camera);
                                                    y_2.p(applicationContext, R.string.card);
                                                    y_2.p(applicationContext, R.string.chart);
                                                    y_2.p(applicationContext, R.string.checklist);
                                                    y_2.p(applicationContext, R.string.clock);
                                                    y_2.p(applicationContext, R.string.mode_day);
                                                    y_2.p(applicationContext, R.string.person);
                                                    y_2.p(applicationContext, R.string.shopping_bag);
                                                    y_2.p(applicationContext, R.string.ic_cart);
                                                    y_2.p(applicationContext, R.string.all);
                                                    // Runs only after all nine chips have been updated,
                                                    // so the icon options are loaded with the chip row
                                                    // already in its new state.
                                                    habitFormActivity.loadIconOptions(category);
                                                    return;
                                                }
                                                // Reached when chipFilterAll is unset. Kotlin's
                                                // helper throws UninitializedPropertyAccessException
                                                // naming that field, after the eight chips before
                                                // it, selectChip included, have already been
                                                // handled.
                                                Intrinsics.throwUninitializedPropertyAccessException("chipFilterAll");
                                                // Not reached in practice, because the helper call
                                                // above always throws. It only closes the path so
                                                // that the method needs no return here.
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("chipFilterSports");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("chipFilterSocial");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("chipFilterCar");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("chipFilterChildcare");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("chipFilterProductivity");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("chipFilterWorkout");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("chipFilterSelfCare");
                    throw null;
                }
                // Hygiene is the first chip checked, so when it is unset this branch throws before
                // any chip on the form changes.
                Intrinsics.throwUninitializedPropertyAccessException("chipFilterHygiene");
                throw null;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(habitFormActivity, "this$0");
                // Same walk as action 1 over the same nine chips. The difference is that all eight
                // category chips are unchecked and the all chip goes to selectChip.
                Chip chipFilterHygiene = habitFormActivity.chipFilterHygiene;
                if (chipFilterHygiene != null) {
                    chipFilterHygiene.setChecked(false);
                    Chip chipFilterSelfCare = habitFormActivity.chipFilterSelfCare;
                    if (chipFilterSelfCare != null) {
                        chipFilterSelfCare.setChecked(false);
                        Chip chipFilterWorkout = habitFormActivity.chipFilterWorkout;
                        if (chipFilterWorkout != null) {
                            chipFilterWorkout.setChecked(false);
                            Chip chipFilterProductivity = habitFormActivity.chipFilterProductivity;
                            if (chipFilterProductivity != null) {
                                chipFilterProductivity.setChecked(false);
                                Chip chipFilterChildcare = habitFormActivity.chipFilterChildcare;
                                if (chipFilterChildcare != null) {
                                    chipFilterChildcare.setChecked(false);
                                    Chip chipFilterCar = habitFormActivity.chipFilterCar;
                                    if (chipFilterCar != null) {
                                        chipFilterCar.setChecked(false);
                                        Chip chipFilterSocial = habitFormActivity.chipFilterSocial;
                                        if (chipFilterSocial != null) {
                                            chipFilterSocial.setChecked(false);
                                            Chip chipFilterSports = habitFormActivity.chipFilterSports;
                                            if (chipFilterSports != null) {
                                                chipFilterSports.setChecked(false);
                                                Chip chipFilterAll = habitFormActivity.chipFilterAll;
                                                if (chipFilterAll != null) {
                                                    // The all chip is the last one visited. Any unset
                                                    // chip before it throws before selectChip runs, so a
                                                    // partial failure never reaches this call.
                                                    habitFormActivity.selectChip(chipFilterAll);
                                                    Context applicationContext = habitFormActivity.getApplicationContext();
                                                    Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                                                    // Every category label is resolved; only the selected one is used.
                                                    y_2.p(applicationContext, R.string.activity);
                                                    y_2.p(applicationContext, R.string.ambulance);
                                                    y_2.p(applicationContext, R.string.annotate);
                                                    y_2.p(applicationContext, R.string.appstore);
                                                    y_2.p(applicationContext, R.string.arrow_down);
                                                    y_2.p(applicationContext, R.string.badge);
                                                    y_2.p(applicationContext, R.string.bank);
                                                    y_2.p(applicationContext, R.string.book);
                                                    y_2.p(applicationContext, R.string.camera);
                                                    y_2.p(applicationContext, R.string.card);
                                                    y_2.p(applicationContext, R.string.chart);
                                                    y_2.p(applicationContext, R.string.checklist);
                                                    y_2.p(applicationContext, R.string.clock);
                                                    y_2.p(applicationContext, R.string.mode_day);
                                                    y_2.p(applicationContext, R.string.person);
                                                    y_2.p(applicationContext, R.string.shopping_bag);
                                                    y_2.p(applicationContext, R.string.ic_cart);
                                                    // Action 2 keeps the R.string.all value, the
                                                    // eighteenth and last lookup, and passes it to
                                                    // loadIconOptions as the category.
                                                    String category = y_2.p(applicationContext, R.string.all);
                                                    habitFormActivity.loadIconOptions(category);
                                                    return;
                                                }
                                                // By this point the eight category chips have
                                                // already been unchecked, so a failure here leaves
                                                // them cleared with no chip handed to selectChip.
                                                Intrinsics.throwUninitializedPropertyAccessException("chipFilterAll");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("chipFilterSports");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("chipFilterSocial");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("chipFilterCar");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("chipFilterChildcare");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("chipFilterProductivity");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("chipFilterWorkout");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("chipFilterSelfCare");
                    throw null;
                }
                // As in action 1, an unset hygiene chip throws before anything on the form
                // changes.
                Intrinsics.throwUninitializedPropertyAccessException("chipFilterHygiene");
                throw null;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(habitFormActivity, "this$0");
                // Builds a HabitColorPickerDialog on the activity, with a ColorPickerListener on
                // the same activity as its second argument, and shows it. No chip or weekday state
                // changes in this click.
                new HabitColorPickerDialog(habitFormActivity, new ColorPickerListener(habitFormActivity)).show();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(habitFormActivity, "this$0");
                // Fallback for every action other than 0 to 3. It passes 2 to
                // updateDayOfWeekSelection, while action 0 passes 6.
                habitFormActivity.updateDayOfWeekSelection(2);
                return;
            }
        }
    }
}
