package app.habits.defaults;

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
        // The HabitFormActivity receiver is stored only as a LoadCallback. No other member of the
        // receiver is used.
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
        // Labels are read through the given context each time run() executes. Changing the
        // context's configuration changes the texts produced.
        final String morningName = y_2.p(context, 2131952233);
        final String afternoonName = y_2.p(context, 2131952736);
        final String eveningName = y_2.p(context, 2131952217);
        //loaded but unused strings
        y_2.p(context, 2131952520);
        y_2.p(context, 2131952763);
        y_2.p(context, 2131952544);
        y_2.p(context, 2131952339);
        y_2.p(context, 2131952633);
        y_2.p(context, 2131952872);
        y_2.p(context, 2131952403);
        y_2.p(context, 2131952944);
        y_2.p(context, 2131952943);
        final String repeatLabel = y_2.p(context, 2131952855);
        y_2.p(context, 2131951774);
        y_2.p(context, 2131952984);
        y_2.p(context, 2131954521);
        y_2.p(context, 2131952970);
        y_2.p(context, 2131951675);

        // Ten defaults, each stamped with today's date and the same repeat label. "activities_e"
        // appears twice, once in the morning and once in the afternoon.
        final ArrayList<ExpandedHabitOption> defaultHabitsList = new ArrayList<>();
        defaultHabitsList.add(new ExpandedHabitOption(DateFormatter.today(), y_2.p(context, 2131953191), "life_e", morningName, repeatLabel));
        defaultHabitsList.add(new ExpandedHabitOption(DateFormatter.today(), y_2.p(context, 2131953194), "life_i", afternoonName, repeatLabel));
        defaultHabitsList.add(new ExpandedHabitOption(DateFormatter.today(), y_2.p(context, 2131953192), "food_h", afternoonName, repeatLabel));
        defaultHabitsList.add(new ExpandedHabitOption(DateFormatter.today(), y_2.p(context, 2131953197), "activities_e", morningName, repeatLabel));
        defaultHabitsList.add(new ExpandedHabitOption(DateFormatter.today(), y_2.p(context, 2131953193), "activities_f", afternoonName, repeatLabel));
        defaultHabitsList.add(new ExpandedHabitOption(DateFormatter.today(), y_2.p(context, 2131953190), "no_phone", morningName, repeatLabel));
        defaultHabitsList.add(new ExpandedHabitOption(DateFormatter.today(), y_2.p(context, 2131953198), "lists_walk", afternoonName, repeatLabel));
        defaultHabitsList.add(new ExpandedHabitOption(DateFormatter.today(), y_2.p(context, 2131953195), "open_book", eveningName, repeatLabel));
        defaultHabitsList.add(new ExpandedHabitOption(DateFormatter.today(), y_2.p(context, 2131953196), "activities_e", afternoonName, repeatLabel));
        defaultHabitsList.add(new ExpandedHabitOption(DateFormatter.today(), y_2.p(context, 2131953189), "clean_b", morningName, repeatLabel));

        // The catalogue list is extended in place rather than merged into a new list.
        final ArrayList<ExpandedHabitOption> toCatalog = ActivityCatalog.buildActivityList(context);

        // toCatalog now holds the catalogue entries followed by the same ten objects as
        // defaultHabitsList. Both lists share these objects, so editing one habit affects both.
        // The callback runs on the thread executing run().
        toCatalog.addAll(defaultHabitsList);
        //sends both lists to the callback
        callback.onLoaded(defaultHabitsList, toCatalog);
    }

    /**
     * Interface to forward generated list to caller.
     */
    public interface LoadCallback { void onLoaded(final ArrayList habits, final ArrayList activities); }
}
