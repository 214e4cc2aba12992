/*
 * Routes clicks from controls of the habit form to HabitFormActivity, with the integer action
 * fixed at construction picking one of five branches. Action 0 passes the value 5 to
 * updateDayOfWeekSelection. Actions 1 and 2 pass the workout or sports chip to selectChip, uncheck
 * the other eight chips and give a category string to loadIconOptions. Action 3 opens a time
 * picker set to the current time. The default branch reads the weekly frequency switch, then
 * restyles all seven weekday labels and sets their WeeklyInterval flags to match it, using the
 * activity's fields as the only shared state.
 */
package app.habits.ui;

import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.activity.y_2;
import androidx.fragment.app.o_2;

import app.database.media.WeeklyInterval;
import app.habits.HabitHelper;

import com.google.android.material.chip.Chip;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

import org.quatevo.com.R;
import org.quatevo.com.ui.views.habits.HabitFormActivity;

import androidx.core.content.ContextCompat;

// Click handlers of the habit form; the action picks which handler runs.
public final class HabitFormClickListener2 implements View.OnClickListener {

    /**
     * Picks the branch: 0 changes the weekday selection, 1 and 2 switch the category chip, and 3
     * opens the time picker. Any other value, negative ones included, runs the default branch,
     * which restyles all seven weekdays from the weekly switch.
     */
    public final int action;
    /**
     * Activity whose views, chips and WeeklyInterval fields the branches read and write. Fields
     * are read on each click, so values assigned after construction are seen.
     */
    public final HabitFormActivity activity;

    /**
     * Stores both arguments without validation. A null activity is caught only when onClick runs
     * the checkNotNullParameter call that starts every branch.
     */
    public HabitFormClickListener2(HabitFormActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * Runs one branch per click. Each branch ends in a return or a throw, so control never passes
     * from one case into the next.
     */
    @Override
    public final void onClick(View view) {
        int action = this.action;
        HabitFormActivity habitFormActivity = this.activity;
        // Example: action 3 shows only the time picker and leaves chips, labels and intervals
        // untouched, while action 9 lands in the default branch.
        switch (action) {
            case 0: {
                // Throws if the stored activity is null, before any view is touched. Each of the
                // five branches starts with this check.
                Intrinsics.checkNotNullParameter(habitFormActivity, "this$0");
                // Action 0 passes 5. What that number selects is decided inside
                // updateDayOfWeekSelection.
                habitFormActivity.updateDayOfWeekSelection(5);
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(habitFormActivity, "this$0");
                // Same chip order as the other chip branches: hygiene, self care, workout,
                // productivity, childcare, car, social, sports, all. An unset chip throws after
                // the chips before it have already been changed.
                Chip chipFilterHygiene = habitFormActivity.chipFilterHygiene;
                if (chipFilterHygiene != null) {
                    chipFilterHygiene.setChecked(false);
                    Chip chipFilterSelfCare = habitFormActivity.chipFilterSelfCare;
                    if (chipFilterSelfCare != null) {
                        chipFilterSelfCare.setChecked(false);
                        Chip chipFilterWorkout = habitFormActivity.chipFilterWorkout;
                        if (chipFilterWorkout != null) {
                            // Workout, the third chip, is the one handed to selectChip. If hygiene
                            // or self care is unset, the branch throws before this call is
                            // reached.
                            habitFormActivity.selectChip(chipFilterWorkout);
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
                                                    chipFilterAll.setChecked(false);
                                                    // The label strings are looked up through the
                                                    // application context, which the next call checks
                                                    // for null before any lookup.
                                                    Context applicationContext = habitFormActivity.getApplicationContext();
                                                    Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                                                    // Every category label is resolved; only the selected one is used.
                                                    y_2.p(applicationContext, R.string.activity);
                                                    y_2.p(applicationContext, R.string.ambulance);
                                                    y_2.p(applicationContext, R.string.annotate);
                                                    y_2.p(applicationContext, R.string.appstore);
                                                    y_2.p(applicationContext, R.string.arrow_down);
                                                    // Action 1 keeps the R.string.badge result, the
                                                    // sixth of the eighteen lookups. The rest are
                                                    // discarded.
                                                    String category = y_2.p(applicationContext, R.string.badge);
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
                                                    y_2.p(applicationContext, R.string.all);
                                                    // Called once all nine chips have been handled, with
                                                    // the badge string as the category.
                                                    habitFormActivity.loadIconOptions(category);
                                                    return;
                                                }
                                                // An unset all chip throws here even though workout
                                                // was already passed to selectChip and seven other
                                                // chips were unchecked. Those changes stay in place.
                                                Intrinsics.throwUninitializedPropertyAccessException("chipFilterAll");
                                                // Not reached in practice, because the helper above
                                                // always throws
                                                // UninitializedPropertyAccessException. It only ends
                                                // the path.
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
                // Hygiene is the first chip read, so an unset hygiene chip throws before the form
                // changes at all.
                Intrinsics.throwUninitializedPropertyAccessException("chipFilterHygiene");
                throw null;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(habitFormActivity, "this$0");
                // Same nine-chip walk as action 1, but here the sports chip, eighth in the order,
                // goes to selectChip and workout is unchecked.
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
                                                // Reached only after the seven chips before sports
                                                // have been unchecked. The all chip is still read
                                                // and unchecked afterwards.
                                                habitFormActivity.selectChip(chipFilterSports);
                                                Chip chipFilterAll = habitFormActivity.chipFilterAll;
                                                if (chipFilterAll != null) {
                                                    chipFilterAll.setChecked(false);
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
                                                    // Action 2 keeps the R.string.person result, the
                                                    // fifteenth lookup, as the category.
                                                    String category = y_2.p(applicationContext, R.string.person);
                                                    y_2.p(applicationContext, R.string.shopping_bag);
                                                    y_2.p(applicationContext, R.string.ic_cart);
                                                    y_2.p(applicationContext, R.string.all);
                                                    // Receives the person string, so the icon options
                                                    // follow the sports chip in the same call that
                                                    // changed the chips.
                                                    habitFormActivity.loadIconOptions(category);
                                                    return;
                                                }
                                                // If the all chip is unset, sports has already gone
                                                // to selectChip and the seven other category chips
                                                // are unchecked. The exception leaves them that way.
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
                // An unset hygiene chip throws before anything on the form changes.
                Intrinsics.throwUninitializedPropertyAccessException("chipFilterHygiene");
                throw null;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(habitFormActivity, "this$0");
                // Calendar.getInstance reads the current moment in the device's default time zone
                // and locale. The hour and minute below come from that one reading.
                Calendar calendar = Calendar.getInstance();
                // HOUR_OF_DAY gives 0 to 23 and MINUTE gives 0 to 59, and false asks for a 12-hour
                // picker. Example: a click at 14:05 opens the dialog at 2:05 PM. The
                // TimePickerListener is built with no arguments, so it gets no reference to the
                // activity from here.
                TimePickerDialog timePickerDialog = new TimePickerDialog(habitFormActivity, new TimePickerListener(), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
                // The dialog is shown and the method returns at once. Nothing on the form changes
                // until the listener acts on the chosen time.
                timePickerDialog.show();
                return;
            }
            default: {
                // Shares nothing with the other branches except the activity. It touches only the
                // weekly switch, the seven weekday labels and the seven WeeklyInterval fields.
                Intrinsics.checkNotNullParameter(habitFormActivity, "this$0");
                // Read first. When the switch is unset, the exception at the end of this branch
                // fires before any label or interval changes.
                CompoundButton weeklyFrequencySwitch = habitFormActivity.enabledWeeklyFrequencySwitch;
                if (weeklyFrequencySwitch != null) {
                    // The switch state picks the whole outcome. Checked gives themed backgrounds,
                    // white text and selected true on each interval. Unchecked gives the
                    // border_all_corners_only drawable, text_color_primary and selected false.
                    if (weeklyFrequencySwitch.isChecked()) {
                        // First pass: backgrounds, Monday to Sunday. Each label is checked just
                        // before use, so an unset label throws after the earlier days already
                        // carry their new background.
                        TextView mondayLabel = habitFormActivity.dayOfWeekLabelMonday;
                        if (mondayLabel != null) {
                            // A fresh application context is fetched and null-checked for each
                            // label before it is given to HabitHelper.getThemedDrawable.
                            Context mondayContext = habitFormActivity.getApplicationContext();
                            Intrinsics.checkNotNullExpressionValue(mondayContext, "applicationContext");
                            // The result of getThemedDrawable becomes the label background. The
                            // unchecked branch uses the fixed border drawable for the same step
                            // instead.
                            mondayLabel.setBackground(HabitHelper.getThemedDrawable(mondayContext));
                            TextView tuesdayLabel = habitFormActivity.dayOfWeekLabelTuesday;
                            if (tuesdayLabel != null) {
                                Context tuesdayContext = habitFormActivity.getApplicationContext();
                                Intrinsics.checkNotNullExpressionValue(tuesdayContext, "applicationContext");
                                tuesdayLabel.setBackground(HabitHelper.getThemedDrawable(tuesdayContext));
                                TextView wednesdayLabel = habitFormActivity.dayOfWeekLabelWednesday;
                                if (wednesdayLabel != null) {
                                    Context wednesdayContext = habitFormActivity.getApplicationContext();
                                    Intrinsics.checkNotNullExpressionValue(wednesdayContext, "applicationContext");
                                    wednesdayLabel.setBackground(HabitHelper.getThemedDrawable(wednesdayContext));
                                    TextView thursdayLabel = habitFormActivity.dayOfWeekLabelThursday;
                                    if (thursdayLabel != null) {
                                        Context thursdayContext = habitFormActivity.getApplicationContext();
                                        Intrinsics.checkNotNullExpressionValue(thursdayContext, "applicationContext");
                                        thursdayLabel.setBackground(HabitHelper.getThemedDrawable(thursdayContext));
                                        TextView fridayLabel = habitFormActivity.dayOfWeekLabelFriday;
                                        if (fridayLabel != null) {
                                            Context fridayContext = habitFormActivity.getApplicationContext();
                                            Intrinsics.checkNotNullExpressionValue(fridayContext, "applicationContext");
                                            fridayLabel.setBackground(HabitHelper.getThemedDrawable(fridayContext));
                                            TextView saturdayLabel = habitFormActivity.dayOfWeekLabelSaturday;
                                            if (saturdayLabel != null) {
                                                Context saturdayContext = habitFormActivity.getApplicationContext();
                                                Intrinsics.checkNotNullExpressionValue(saturdayContext, "applicationContext");
                                                saturdayLabel.setBackground(HabitHelper.getThemedDrawable(saturdayContext));
                                                // Sunday is the last label in the background pass.
                                                // Once it is set, all seven labels carry the themed
                                                // background, even if the text pass below fails.
                                                TextView sundayLabel = habitFormActivity.dayOfWeekLabelSunday;
                                                if (sundayLabel != null) {
                                                    Context sundayContext = habitFormActivity.getApplicationContext();
                                                    Intrinsics.checkNotNullExpressionValue(sundayContext, "applicationContext");
                                                    sundayLabel.setBackground(HabitHelper.getThemedDrawable(sundayContext));
                                                    // Second pass: text colour over the same seven
                                                    // fields in the same order. They are read and
                                                    // checked again instead of reusing the locals from
                                                    // the first pass.
                                                    TextView mondayTextLabel = habitFormActivity.dayOfWeekLabelMonday;
                                                    if (mondayTextLabel != null) {
                                                        // Called with the activity, the white colour
                                                        // resource and the label. The unchecked branch makes
                                                        // the same call with R.color.text_color_primary.
                                                        o_2.g(habitFormActivity, R.color.white, mondayTextLabel);
                                                        TextView tuesdayTextLabel = habitFormActivity.dayOfWeekLabelTuesday;
                                                        if (tuesdayTextLabel != null) {
                                                            o_2.g(habitFormActivity, R.color.white, tuesdayTextLabel);
                                                            TextView wednesdayTextLabel = habitFormActivity.dayOfWeekLabelWednesday;
                                                            if (wednesdayTextLabel != null) {
                                                                o_2.g(habitFormActivity, R.color.white, wednesdayTextLabel);
                                                                TextView thursdayTextLabel = habitFormActivity.dayOfWeekLabelThursday;
                                                                if (thursdayTextLabel != null) {
                                                                    o_2.g(habitFormActivity, R.color.white, thursdayTextLabel);
                                                                    TextView fridayTextLabel = habitFormActivity.dayOfWeekLabelFriday;
                                                                    if (fridayTextLabel != null) {
                                                                        o_2.g(habitFormActivity, R.color.white, fridayTextLabel);
                                                                        TextView saturdayTextLabel = habitFormActivity.dayOfWeekLabelSaturday;
                                                                        if (saturdayTextLabel != null) {
                                                                            o_2.g(habitFormActivity, R.color.white, saturdayTextLabel);
                                                                            TextView sundayTextLabel = habitFormActivity.dayOfWeekLabelSunday;
                                                                            if (sundayTextLabel != null) {
                                                                                // Last label of the text pass. Past this point no
                                                                                // exception can occur, because the interval steps
                                                                                // below only skip null values.
                                                                                o_2.g(habitFormActivity, R.color.white, sundayTextLabel);
                                                                                // Intervals are updated only after all fourteen
                                                                                // label steps succeed, so a throw in either pass
                                                                                // leaves every interval unchanged.
                                                                                WeeklyInterval sundayInterval = habitFormActivity.sundayInterval;
                                                                                if (sundayInterval != null) {
                                                                                    // A null interval is skipped silently, unlike a
                                                                                    // missing label, which throws. Example: with
                                                                                    // mondayInterval null, the other six intervals still
                                                                                    // become selected.
                                                                                    sundayInterval.selected = true;
                                                                                }
                                                                                // Order here is Sunday first, then Monday to
                                                                                // Saturday. With no reads between these steps, the
                                                                                // order affects nothing.
                                                                                WeeklyInterval mondayInterval = habitFormActivity.mondayInterval;
                                                                                if (mondayInterval != null) {
                                                                                    mondayInterval.selected = true;
                                                                                }
                                                                                WeeklyInterval tuesdayInterval = habitFormActivity.tuesdayInterval;
                                                                                if (tuesdayInterval != null) {
                                                                                    tuesdayInterval.selected = true;
                                                                                }
                                                                                WeeklyInterval wednesdayInterval = habitFormActivity.wednesdayInterval;
                                                                                if (wednesdayInterval != null) {
                                                                                    wednesdayInterval.selected = true;
                                                                                }
                                                                                WeeklyInterval thursdayInterval = habitFormActivity.thursdayInterval;
                                                                                if (thursdayInterval != null) {
                                                                                    thursdayInterval.selected = true;
                                                                                }
                                                                                WeeklyInterval fridayInterval = habitFormActivity.fridayInterval;
                                                                                if (fridayInterval != null) {
                                                                                    fridayInterval.selected = true;
                                                                                }
                                                                                WeeklyInterval saturdayInterval = habitFormActivity.saturdayInterval;
                                                                                if (saturdayInterval != null) {
                                                                                    saturdayInterval.selected = true;
                                                                                }
                                                                                if (sundayInterval != null) {
                                                                                    sundayInterval.selected = true;
                                                                                    return;
                                                                                }
                                                                                // Normal end of the checked path, reached whether or
                                                                                // not sundayInterval is null.
                                                                                return;
                                                                            }
                                                                            // Sunday's text colour cannot be set. By now all
                                                                            // seven backgrounds and six text colours have
                                                                            // already changed.
                                                                            Intrinsics.throwUninitializedPropertyAccessException("dayOfWeekLabelSunday");
                                                                            throw null;
                                                                        }
                                                                        Intrinsics.throwUninitializedPropertyAccessException("dayOfWeekLabelSaturday");
                                                                        throw null;
                                                                    }
                                                                    Intrinsics.throwUninitializedPropertyAccessException("dayOfWeekLabelFriday");
                                                                    throw null;
                                                                }
                                                                Intrinsics.throwUninitializedPropertyAccessException("dayOfWeekLabelThursday");
                                                                throw null;
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("dayOfWeekLabelWednesday");
                                                            throw null;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException("dayOfWeekLabelTuesday");
                                                        throw null;
                                                    }
                                                    // Monday fails in the text pass only if its field
                                                    // reads differently from the first pass. Otherwise
                                                    // the check above passes.
                                                    Intrinsics.throwUninitializedPropertyAccessException("dayOfWeekLabelMonday");
                                                    throw null;
                                                }
                                                // Sunday is the last label in the background pass,
                                                // so six labels already carry the themed background
                                                // when this throws.
                                                Intrinsics.throwUninitializedPropertyAccessException("dayOfWeekLabelSunday");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("dayOfWeekLabelSaturday");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("dayOfWeekLabelFriday");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("dayOfWeekLabelThursday");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("dayOfWeekLabelWednesday");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("dayOfWeekLabelTuesday");
                            throw null;
                        }
                        // Monday is read first, so an unset Monday throws before any label is
                        // restyled.
                        Intrinsics.throwUninitializedPropertyAccessException("dayOfWeekLabelMonday");
                        throw null;
                    }
                    // Unchecked switch: the same two passes and interval loop as the checked path,
                    // but with the reverse values.
                    TextView mondayLabel = habitFormActivity.dayOfWeekLabelMonday;
                    if (mondayLabel != null) {
                        // ContextCompat.getDrawable loads R.drawable.border_all_corners_only
                        // through the application context, called once per label.
                        mondayLabel.setBackground(ContextCompat.getDrawable(habitFormActivity.getApplicationContext(), R.drawable.border_all_corners_only));
                        TextView tuesdayLabel = habitFormActivity.dayOfWeekLabelTuesday;
                        if (tuesdayLabel != null) {
                            tuesdayLabel.setBackground(ContextCompat.getDrawable(habitFormActivity.getApplicationContext(), R.drawable.border_all_corners_only));
                            TextView wednesdayLabel = habitFormActivity.dayOfWeekLabelWednesday;
                            if (wednesdayLabel != null) {
                                wednesdayLabel.setBackground(ContextCompat.getDrawable(habitFormActivity.getApplicationContext(), R.drawable.border_all_corners_only));
                                TextView thursdayLabel = habitFormActivity.dayOfWeekLabelThursday;
                                if (thursdayLabel != null) {
                                    thursdayLabel.setBackground(ContextCompat.getDrawable(habitFormActivity.getApplicationContext(), R.drawable.border_all_corners_only));
                                    TextView fridayLabel = habitFormActivity.dayOfWeekLabelFriday;
                                    if (fridayLabel != null) {
                                        fridayLabel.setBackground(ContextCompat.getDrawable(habitFormActivity.getApplicationContext(), R.drawable.border_all_corners_only));
                                        TextView saturdayLabel = habitFormActivity.dayOfWeekLabelSaturday;
                                        if (saturdayLabel != null) {
                                            saturdayLabel.setBackground(ContextCompat.getDrawable(habitFormActivity.getApplicationContext(), R.drawable.border_all_corners_only));
                                            TextView sundayLabel = habitFormActivity.dayOfWeekLabelSunday;
                                            if (sundayLabel != null) {
                                                // After Sunday, all seven labels have the border
                                                // background before any text colour changes.
                                                sundayLabel.setBackground(ContextCompat.getDrawable(habitFormActivity.getApplicationContext(), R.drawable.border_all_corners_only));
                                                // Text pass in Monday to Sunday order, re-reading
                                                // each field as the checked path does.
                                                TextView mondayTextLabel = habitFormActivity.dayOfWeekLabelMonday;
                                                if (mondayTextLabel != null) {
                                                    // Same call as in the checked path, with
                                                    // R.color.text_color_primary in place of white.
                                                    o_2.g(habitFormActivity, R.color.text_color_primary, mondayTextLabel);
                                                    TextView tuesdayTextLabel = habitFormActivity.dayOfWeekLabelTuesday;
                                                    if (tuesdayTextLabel != null) {
                                                        o_2.g(habitFormActivity, R.color.text_color_primary, tuesdayTextLabel);
                                                        TextView wednesdayTextLabel = habitFormActivity.dayOfWeekLabelWednesday;
                                                        if (wednesdayTextLabel != null) {
                                                            o_2.g(habitFormActivity, R.color.text_color_primary, wednesdayTextLabel);
                                                            TextView thursdayTextLabel = habitFormActivity.dayOfWeekLabelThursday;
                                                            if (thursdayTextLabel != null) {
                                                                o_2.g(habitFormActivity, R.color.text_color_primary, thursdayTextLabel);
                                                                TextView fridayTextLabel = habitFormActivity.dayOfWeekLabelFriday;
                                                                if (fridayTextLabel != null) {
                                                                    o_2.g(habitFormActivity, R.color.text_color_primary, fridayTextLabel);
                                                                    TextView saturdayTextLabel = habitFormActivity.dayOfWeekLabelSaturday;
                                                                    if (saturdayTextLabel != null) {
                                                                        o_2.g(habitFormActivity, R.color.text_color_primary, saturdayTextLabel);
                                                                        TextView sundayTextLabel = habitFormActivity.dayOfWeekLabelSunday;
                                                                        if (sundayTextLabel != null) {
                                                                            o_2.g(habitFormActivity, R.color.text_color_primary, sundayTextLabel);
                                                                            // Reached only when all fourteen label steps have
                                                                            // succeeded. Each non-null interval has its selected
                                                                            // flag cleared, and null ones are skipped.
                                                                            WeeklyInterval sundayInterval = habitFormActivity.sundayInterval;
                                                                            if (sundayInterval != null) {
                                                                                // Example: with the switch off, every interval field
                                                                                // that is present ends with selected false, whatever
                                                                                // it held before the click.
                                                                                sundayInterval.selected = false;
                                                                            }
                                                                            WeeklyInterval mondayInterval = habitFormActivity.mondayInterval;
                                                                            if (mondayInterval != null) {
                                                                                mondayInterval.selected = false;
                                                                            }
                                                                            WeeklyInterval tuesdayInterval = habitFormActivity.tuesdayInterval;
                                                                            if (tuesdayInterval != null) {
                                                                                tuesdayInterval.selected = false;
                                                                            }
                                                                            WeeklyInterval wednesdayInterval = habitFormActivity.wednesdayInterval;
                                                                            if (wednesdayInterval != null) {
                                                                                wednesdayInterval.selected = false;
                                                                            }
                                                                            WeeklyInterval thursdayInterval = habitFormActivity.thursdayInterval;
                                                                            if (thursdayInterval != null) {
                                                                                thursdayInterval.selected = false;
                                                                            }
                                                                            WeeklyInterval fridayInterval = habitFormActivity.fridayInterval;
                                                                            if (fridayInterval != null) {
                                                                                fridayInterval.selected = false;
                                                                            }
                                                                            WeeklyInterval saturdayInterval = habitFormActivity.saturdayInterval;
                                                                            if (saturdayInterval != null) {
                                                                                saturdayInterval.selected = false;
                                                                            }
                                                                            if (sundayInterval != null) {
                                                                                sundayInterval.selected = false;
                                                                                return;
                                                                            }
                                                                            // Normal end of the unchecked path, whether or not
                                                                            // sundayInterval is null.
                                                                            return;
                                                                        }
                                                                        // Sunday's text colour fails after all seven border
                                                                        // backgrounds and six text colours are in place. The
                                                                        // intervals are left as they were.
                                                                        Intrinsics.throwUninitializedPropertyAccessException("dayOfWeekLabelSunday");
                                                                        throw null;
                                                                    }
                                                                    Intrinsics.throwUninitializedPropertyAccessException("dayOfWeekLabelSaturday");
                                                                    throw null;
                                                                }
                                                                Intrinsics.throwUninitializedPropertyAccessException("dayOfWeekLabelFriday");
                                                                throw null;
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("dayOfWeekLabelThursday");
                                                            throw null;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException("dayOfWeekLabelWednesday");
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("dayOfWeekLabelTuesday");
                                                    throw null;
                                                }
                                                // Monday fails in the text pass with all seven
                                                // border backgrounds already applied and no text
                                                // colour changed yet.
                                                Intrinsics.throwUninitializedPropertyAccessException("dayOfWeekLabelMonday");
                                                throw null;
                                            }
                                            // Sunday fails in the background pass with six labels
                                            // already showing the border drawable.
                                            Intrinsics.throwUninitializedPropertyAccessException("dayOfWeekLabelSunday");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("dayOfWeekLabelSaturday");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("dayOfWeekLabelFriday");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("dayOfWeekLabelThursday");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("dayOfWeekLabelWednesday");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("dayOfWeekLabelTuesday");
                        throw null;
                    }
                    // Monday is read first in the unchecked path, so an unset Monday throws before
                    // any label changes.
                    Intrinsics.throwUninitializedPropertyAccessException("dayOfWeekLabelMonday");
                    throw null;
                }
                // Reached only when the weekly switch field is unset. This happens before either
                // path runs, so the form is left untouched.
                Intrinsics.throwUninitializedPropertyAccessException("enabledWeeklyFrequencySwitch");
                throw null;
            }
        }
    }
}
