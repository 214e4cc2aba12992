/*
 * Builds ten starter habits and passes them, together with a larger combined list, to a callback.
 * run() passes resource ids to y_2.p and uses the results as labels. It creates each
 * ExpandedHabitOption with today's date, a title, a short key, one of three group labels and one
 * shared label. It then appends all ten to the list from ActivityCatalog.buildActivityList.
 * Nothing happens until run() is called, and the callback fires on whichever thread runs it.
 */
package app.habits.defaults;

import org.quatevo.com.R;
import android.content.Context;

import androidx.activity.y_2;
import androidx.annotation.NonNull;

import app.activities.ActivityCatalog;

import app.habit.ExpandedHabitOption;

import dates.DateFormatter;

import java.util.ArrayList;


/**
 * Responsible for generating and loading default habits.
 */
public final class DefaultHabitLoader implements Runnable
{
    /** Context used to load the habit strings */
    @NonNull public final Context context;
    /** Forwards generated default habit list to caller */
    @NonNull public final LoadCallback callback;


    /**
     * Constructor for {@code DefaultHabitLoader}.
     * @param context current application context.
     * @param callback forwards generated default habit list.
     */
    public DefaultHabitLoader(@NonNull final Context context, @NonNull final LoadCallback callback)
    {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Overrides parent
     * {@link Runnable#run()}
     * method.
     *
     * <p> Generates a list of default habits.
     * Forwards generated habits to {@code callback} method.
     */
    @Override
    public void run()
    {
        // Despite their time-of-day names, these hold the Explore, Food and cleaning strings;
        // morningName goes to four habits, afternoonName to five, and eveningName only to the
        // reading habit.
        final String morningName = y_2.p(context, R.string.Explore);
        final String afternoonName = y_2.p(context, R.string.Food);
        final String eveningName = y_2.p(context, R.string.cleaning);
        //loaded but unused strings
        y_2.p(context, R.string.hygine);
        y_2.p(context, R.string.shopping);
        y_2.p(context, R.string.leisure);
        y_2.p(context, R.string.creativity);
        y_2.p(context, R.string.sports);
        y_2.p(context, R.string.work);
        y_2.p(context, R.string.fun);
        y_2.p(context, R.string.religion);
        y_2.p(context, R.string.spirituality);
        // The spending string is the last argument of all ten habits.
        final String repeatLabel = y_2.p(context, R.string.spending);
        y_2.p(context, R.string.banking);
        y_2.p(context, R.string.wellness);
        y_2.p(context, R.string.business);
        y_2.p(context, R.string.unknown_spechail);
        y_2.p(context, R.string.Emotion);

        final ArrayList<ExpandedHabitOption> defaultHabitsList = new ArrayList<>();
        // "activities_e" is used by both this exercise entry and the afternoon walk, so the key
        // alone does not tell those two apart.
        defaultHabitsList.add(new ExpandedHabitOption(DateFormatter.today(), y_2.p(context, R.string.default_habit_make_bed), "life_e", morningName, repeatLabel));
        defaultHabitsList.add(new ExpandedHabitOption(DateFormatter.today(), y_2.p(context, R.string.default_habit_drink_water), "life_i", afternoonName, repeatLabel));
        defaultHabitsList.add(new ExpandedHabitOption(DateFormatter.today(), y_2.p(context, R.string.default_habit_healthy_lunch), "food_h", afternoonName, repeatLabel));
        defaultHabitsList.add(new ExpandedHabitOption(DateFormatter.today(), y_2.p(context, R.string.default_habit_morning_exercise), "activities_e", morningName, repeatLabel));
        defaultHabitsList.add(new ExpandedHabitOption(DateFormatter.today(), y_2.p(context, R.string.default_habit_stretch), "activities_f", afternoonName, repeatLabel));
        defaultHabitsList.add(new ExpandedHabitOption(DateFormatter.today(), y_2.p(context, R.string.default_habit_no_phone_morning), "no_phone", morningName, repeatLabel));
        defaultHabitsList.add(new ExpandedHabitOption(DateFormatter.today(), y_2.p(context, R.string.default_habit_walk), "lists_walk", afternoonName, repeatLabel));
        defaultHabitsList.add(new ExpandedHabitOption(DateFormatter.today(), y_2.p(context, R.string.default_habit_read), "open_book", eveningName, repeatLabel));
        defaultHabitsList.add(new ExpandedHabitOption(DateFormatter.today(), y_2.p(context, R.string.default_habit_afternoon_walk), "activities_e", afternoonName, repeatLabel));
        defaultHabitsList.add(new ExpandedHabitOption(DateFormatter.today(), y_2.p(context, R.string.default_habit_tidy_room), "clean_b", morningName, repeatLabel));

        // addAll changes the list returned by buildActivityList; with N catalog entries, the
        // second callback argument holds N + 10 items with the default habits last, while the
        // first argument holds only the ten.
        final ArrayList<ExpandedHabitOption> toCatalog = ActivityCatalog.buildActivityList(context);

        toCatalog.addAll(defaultHabitsList);
        //sends both lists to the callback
        callback.onLoaded(defaultHabitsList, toCatalog);
    }

    /**
     * Interface to forward generated list to caller.
     */
    public interface LoadCallback { void onLoaded(final ArrayList habits, final ArrayList activities); }
}
