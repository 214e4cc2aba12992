/*
 * Builds a new list of preset habit options from a Context's string resources, and provides small
 * static helpers that work independently of it: binary search over the sorted prefix of an int or
 * long array, exact-match tests on HTTP method names, a one-or-many accumulator that allocates a
 * list only once a second value arrives, and a signed-byte test for UTF-8 continuation bytes. The
 * helpers share no mutable state. The static fields are built once when the class loads, and
 * nothing here writes to them afterward. The catalog method reads only its Context and
 * DateFormatter.now(), so each call returns a new list built in the same fixed order.
 */
package app.activities;

import org.quatevo.com.R;
import android.content.Context;

import androidx.activity.y_2;


import app.habit.ExpandedHabitOption;





import kotlin.jvm.internal.Intrinsics;




import dates.DateFormatter;




import crash.CrashReportSender;

import java.util.ArrayList;

/**
 * A holder of unrelated static helpers: the activity catalog, binary search and HTTP method
 * checks. It keeps no per-instance state.
 */
public class ActivityCatalog implements CrashReportSender {
   /**
    * Created at class load. The class has no instance fields, so this object and defaultInstance
    * behave the same even though they are distinct objects and compare unequal with ==.
    */
   public static final ActivityCatalog instance = new ActivityCatalog();
   /**
    * A zero-length array has no elements a caller could change, so handing out this one instance
    * is equivalent to allocating a new empty int array each time.
    */
   public static final int[] EMPTY_INTS = new int[0];
   /**
    * Shared zero-length Object array, reusable for the same reason as EMPTY_INTS: it has no slots
    * to overwrite.
    */
   public static final Object[] EMPTY_OBJECTS = new Object[0];
   /**
    * A second, separate instance (defaultInstance != instance), so any code that compares by
    * identity has to use the same one of the two every time.
    */
   public static final ActivityCatalog defaultInstance = new ActivityCatalog();

   /**
    * Builds the preset catalog for the given context. Slot and category strings are fetched once
    * at the top and reused, then each entry reads its own display name through context.getString,
    * so names follow the context's current locale and configuration. The returned ArrayList is new
    * on every call and holds ExpandedHabitOption objects in exactly the order of the add calls
    * below. Nothing is sorted, filtered or deduplicated. A null context fails at the parameter
    * check before any resource is read.
    */
   public static ArrayList buildActivityList(Context context) {
      // Kotlin's Intrinsics throws at once, naming the parameter, when context is null, so a bad
      // call fails here rather than partway through building the list.
      Intrinsics.checkNotNullParameter(context, "context");
      // The first four locals feed the fourth constructor argument. Most entries use anytimeSlot.
      // Only a handful use morningSlot, afternoonSlot or eveningSlot: meditation, stargazing and
      // the final group of entries.
      String anytimeSlot = y_2.p(context, R.string.Explore);
      // Each value is read once here and the same String reference is then passed to every entry
      // that uses this local. Changing the resource id on this line therefore changes the slot of
      // every such entry at once.
      String morningSlot = y_2.p(context, R.string.Food);
      String afternoonSlot = y_2.p(context, R.string.cleaning);
      String eveningSlot = y_2.p(context, R.string.hygine);
      y_2.p(context, R.string.shopping);
      // The category locals from here down feed the fifth constructor argument. Each is read once
      // and shared by all entries in its group, so retagging a group means changing one resource
      // id here rather than editing each entry.
      String fitnessCategory = y_2.p(context, R.string.leisure);
      String vehicleCategory = y_2.p(context, R.string.creativity);
      String hygieneCategory = y_2.p(context, R.string.sports);
      String productivityCategory = y_2.p(context, R.string.work);
      String teamworkCategory = y_2.p(context, R.string.fun);
      String growthCategory = y_2.p(context, R.string.religion);
      String wellbeingCategory = y_2.p(context, R.string.spirituality);
      y_2.p(context, R.string.spending);
      // bankingCategory is used only by the last eight entries of the list.
      String bankingCategory = y_2.p(context, R.string.banking);
      String sportsCategory = y_2.p(context, R.string.wellness);
      String outdoorCategory = y_2.p(context, R.string.business);
      // socialCategory tags the block of entries from volunteering through active listening.
      String socialCategory = y_2.p(context, R.string.unknown_spechail);
      y_2.p(context, R.string.Emotion);
      // The list's order is the order of the add calls, 135 in all. Entries are grouped mostly by
      // category, but several groups interleave, so position alone doesn't tell a caller an
      // entry's category.
      ArrayList list = new ArrayList();
      // Each entry gets its own DateFormatter.now() value, read just before its constructor call,
      // instead of one reading shared by the whole list.
      long timestamp = DateFormatter.now();
      // context.getString resolves the id against the context's current resources, so the same
      // call can yield different text for different locales.
      String name = context.getString(R.string.habit_option_running);
      // The message string is only the text of the exception thrown if getString returned null. It
      // plays no part in which resource is read, so only the id on the line above decides the
      // name.
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_running)");
      // Constructor arguments in order: timestamp, localized name, icon key as a plain string (not
      // resolved or checked here), slot and category. A misspelled icon key still builds an entry.
      list.add(new ExpandedHabitOption(timestamp, name, "running_icon", anytimeSlot, fitnessCategory));
      // Reassigning timestamp and name after an add doesn't touch entries already in the list,
      // because the constructor received the values and not the variables.
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_jogging);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_jogging)");
      list.add(new ExpandedHabitOption(timestamp, name, "jogging_icon", anytimeSlot, fitnessCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_weightlifting);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_weightlifting)");
      // Icon keys don't all follow the *_icon pattern: dumbbell, bicycle and later reading have no
      // suffix. Anything that looks entries up by key must use these exact strings.
      list.add(new ExpandedHabitOption(timestamp, name, "dumbbell", anytimeSlot, fitnessCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_cycling);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_cycling)");
      list.add(new ExpandedHabitOption(timestamp, name, "bicycle", anytimeSlot, fitnessCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_swimming);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_swimming)");
      list.add(new ExpandedHabitOption(timestamp, name, "swimming_icon", anytimeSlot, fitnessCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_yoga);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_yoga)");
      // Entries in this fitness run share anytimeSlot and fitnessCategory. Only the name id and
      // the icon key vary from one entry to the next.
      list.add(new ExpandedHabitOption(timestamp, name, "yoga_icon", anytimeSlot, fitnessCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_pilates);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_pilates)");
      list.add(new ExpandedHabitOption(timestamp, name, "pilates_icon", anytimeSlot, fitnessCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_team_sports);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_team_sports)");
      list.add(new ExpandedHabitOption(timestamp, name, "team_sports_icon", anytimeSlot, fitnessCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_hiking);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_hiking)");
      list.add(new ExpandedHabitOption(timestamp, name, "hiking_icon", anytimeSlot, fitnessCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_martial_arts);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_martial_arts)");
      list.add(new ExpandedHabitOption(timestamp, name, "martial_arts_icon", anytimeSlot, fitnessCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_dance);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_dance)");
      list.add(new ExpandedHabitOption(timestamp, name, "dance_icon", anytimeSlot, fitnessCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_indoor_walk);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_indoor_walk)");
      list.add(new ExpandedHabitOption(timestamp, name, "indoor_walk_icon", anytimeSlot, fitnessCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_outdoor_walk);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_outdoor_walk)");
      list.add(new ExpandedHabitOption(timestamp, name, "outdoor_walk_icon", anytimeSlot, fitnessCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_outdoor_run);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_outdoor_run)");
      list.add(new ExpandedHabitOption(timestamp, name, "outdoor_run_icon", anytimeSlot, fitnessCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_indoor_run);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_indoor_run)");
      list.add(new ExpandedHabitOption(timestamp, name, "indoor_run_icon", anytimeSlot, fitnessCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_outdoor_cycle);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_outdoor_cycle)");
      list.add(new ExpandedHabitOption(timestamp, name, "outdoor_cycle_icon", anytimeSlot, fitnessCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_indoor_cycle);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_indoor_cycle)");
      list.add(new ExpandedHabitOption(timestamp, name, "indoor_cycle_icon", anytimeSlot, fitnessCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_pool_swim);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_pool_swim)");
      list.add(new ExpandedHabitOption(timestamp, name, "pool_swim_icon", anytimeSlot, fitnessCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_open_water_swim);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.stri\u2026.general_open_water_swim)");
      list.add(new ExpandedHabitOption(timestamp, name, "open_water_swim_icon", anytimeSlot, fitnessCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_hiking);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_hiking)");
      list.add(new ExpandedHabitOption(timestamp, name, "hiking_icon", anytimeSlot, fitnessCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_elliptical);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_elliptical)");
      list.add(new ExpandedHabitOption(timestamp, name, "elliptical_icon", anytimeSlot, fitnessCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_rowing_machine);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_rowing_machine)");
      list.add(new ExpandedHabitOption(timestamp, name, "rowing_machine_icon", anytimeSlot, fitnessCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_kickboxing);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_kickboxing)");
      // Kickboxing takes sportsCategory, while the next two entries go back to fitnessCategory.
      // Category is set per entry and not by list position, so grouping must read the fifth
      // argument rather than rely on index ranges.
      list.add(new ExpandedHabitOption(timestamp, name, "kickboxing_icon", anytimeSlot, sportsCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_pilates);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_pilates)");
      list.add(new ExpandedHabitOption(timestamp, name, "pilates_icon", anytimeSlot, fitnessCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_tai_chi);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_tai_chi)");
      list.add(new ExpandedHabitOption(timestamp, name, "tai_chi_icon", anytimeSlot, fitnessCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_badminton);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_badminton)");
      list.add(new ExpandedHabitOption(timestamp, name, "badminton_icon", anytimeSlot, sportsCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_basketball);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_basketball)");
      list.add(new ExpandedHabitOption(timestamp, name, "basketball_icon", anytimeSlot, sportsCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_cycling);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_cycling)");
      // The cycling name id appears again here under sportsCategory, and once more under
      // outdoorCategory below, each time as a separate object. Display names are therefore not
      // unique keys within the returned list.
      list.add(new ExpandedHabitOption(timestamp, name, "bicycle", anytimeSlot, sportsCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_surfing);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_surfing)");
      list.add(new ExpandedHabitOption(timestamp, name, "surfing_icon", anytimeSlot, sportsCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_table_tennis);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_table_tennis)");
      list.add(new ExpandedHabitOption(timestamp, name, "table_tennis_icon", anytimeSlot, sportsCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_tennis);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_tennis)");
      list.add(new ExpandedHabitOption(timestamp, name, "tennis_icon", anytimeSlot, sportsCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_archery);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_archery)");
      list.add(new ExpandedHabitOption(timestamp, name, "archery_icon", anytimeSlot, sportsCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_baseball);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_baseball)");
      list.add(new ExpandedHabitOption(timestamp, name, "baseball_icon", anytimeSlot, sportsCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_bowling);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_bowling)");
      list.add(new ExpandedHabitOption(timestamp, name, "bowling_icon", anytimeSlot, sportsCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_boxing);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_boxing)");
      list.add(new ExpandedHabitOption(timestamp, name, "boxing_icon", anytimeSlot, sportsCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_skiing);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_skiing)");
      list.add(new ExpandedHabitOption(timestamp, name, "skiing_icon", anytimeSlot, sportsCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_fencing);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_fencing)");
      list.add(new ExpandedHabitOption(timestamp, name, "fencing_icon", anytimeSlot, sportsCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_chess);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_chess)");
      // Chess is filed under sportsCategory like the surrounding entries. The category is whatever
      // local is passed here, regardless of the activity's nature.
      list.add(new ExpandedHabitOption(timestamp, name, "chess_icon", anytimeSlot, sportsCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_camping);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_camping)");
      // Outdoor run: entries from camping through stargazing pass outdoorCategory.
      list.add(new ExpandedHabitOption(timestamp, name, "camping_icon", anytimeSlot, outdoorCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_cycling);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_cycling)");
      // This is the same cycling name as in the fitness and sports runs, but it passes
      // cycling_icon instead of bicycle. The icon for a given name can therefore differ by
      // category.
      list.add(new ExpandedHabitOption(timestamp, name, "cycling_icon", anytimeSlot, outdoorCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_swimming);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_swimming)");
      list.add(new ExpandedHabitOption(timestamp, name, "swimming_icon", anytimeSlot, outdoorCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_surfing);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_surfing)");
      list.add(new ExpandedHabitOption(timestamp, name, "surfing_icon", anytimeSlot, outdoorCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_climbing);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_climbing)");
      list.add(new ExpandedHabitOption(timestamp, name, "climbing_icon", anytimeSlot, outdoorCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_kayaking);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_kayaking)");
      list.add(new ExpandedHabitOption(timestamp, name, "kayaking_icon", anytimeSlot, outdoorCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_photography);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_photography)");
      list.add(new ExpandedHabitOption(timestamp, name, "photography_icon", anytimeSlot, outdoorCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_bird_watching);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_bird_watching)");
      list.add(new ExpandedHabitOption(timestamp, name, "bird_watching_icon", anytimeSlot, outdoorCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_fishing);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_fishing)");
      list.add(new ExpandedHabitOption(timestamp, name, "fishing_icon", anytimeSlot, outdoorCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_hiking);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_hiking)");
      list.add(new ExpandedHabitOption(timestamp, name, "hiking_icon", anytimeSlot, outdoorCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_outdoor_walk);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_outdoor_walk)");
      list.add(new ExpandedHabitOption(timestamp, name, "outdoor_walk_icon", anytimeSlot, outdoorCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_picnic);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_picnic)");
      list.add(new ExpandedHabitOption(timestamp, name, "picnic_icon", anytimeSlot, outdoorCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_stargazing);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_stargazing)");
      // Stargazing is the only outdoor entry given eveningSlot. The rest of this run passes
      // anytimeSlot.
      list.add(new ExpandedHabitOption(timestamp, name, "stargazing_icon", eveningSlot, outdoorCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_learn_new_language);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.stri\u2026neral_learn_new_language)");
      // From here, entries alternate between growthCategory and wellbeingCategory one by one, so a
      // new entry inserted in this stretch needs its category chosen explicitly.
      list.add(new ExpandedHabitOption(timestamp, name, "learning_icon", anytimeSlot, growthCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_meditation);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_meditation)");
      // Meditation uses morningSlot. The later meditate entry reads a different name id, uses a
      // different icon key and passes anytimeSlot, so the two are independent entries.
      list.add(new ExpandedHabitOption(timestamp, name, "meditation_icon", morningSlot, wellbeingCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_read_a_book);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_read_a_book)");
      // The icon key is the bare word reading, without the _icon suffix most entries use.
      list.add(new ExpandedHabitOption(timestamp, name, "reading", anytimeSlot, growthCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_write_journal);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_write_journal)");
      list.add(new ExpandedHabitOption(timestamp, name, "journaling_icon", anytimeSlot, wellbeingCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_cook_a_healthy_meal);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.stri\u2026eral_cook_a_healthy_meal)");
      list.add(new ExpandedHabitOption(timestamp, name, "cooking_icon", anytimeSlot, wellbeingCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_home_workout);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_home_workout)");
      // Home workout goes back to fitnessCategory in the middle of the wellbeing/growth stretch,
      // so it groups with the first run of entries when filtered by category.
      list.add(new ExpandedHabitOption(timestamp, name, "workout_icon", anytimeSlot, fitnessCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_declutter);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_declutter)");
      list.add(new ExpandedHabitOption(timestamp, name, "declutter_icon", anytimeSlot, growthCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_practice_gratitude);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.stri\u2026neral_practice_gratitude)");
      list.add(new ExpandedHabitOption(timestamp, name, "gratitude_icon", anytimeSlot, wellbeingCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_check_fluid_levels);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.stri\u2026neral_check_fluid_levels)");
      // Vehicle run: the eleven entries from here through the loose-parts entry all pass
      // anytimeSlot and vehicleCategory.
      list.add(new ExpandedHabitOption(timestamp, name, "fluid_levels_icon", anytimeSlot, vehicleCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_inspect_lights);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_inspect_lights)");
      list.add(new ExpandedHabitOption(timestamp, name, "lights_icon", anytimeSlot, vehicleCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_clean_windows_mirrors);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.stri\u2026al_clean_windows_mirrors)");
      list.add(new ExpandedHabitOption(timestamp, name, "windows_mirrors_icon", anytimeSlot, vehicleCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_remove_debris);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_remove_debris)");
      list.add(new ExpandedHabitOption(timestamp, name, "debris_icon", anytimeSlot, vehicleCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_leaks);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.stri\u2026.general_check_for_leaks)");
      list.add(new ExpandedHabitOption(timestamp, name, "leaks_icon", anytimeSlot, vehicleCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_check_unusual_noises);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.stri\u2026ral_check_unusual_noises)");
      list.add(new ExpandedHabitOption(timestamp, name, "noises_icon", anytimeSlot, vehicleCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_check_tire_tread);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.stri\u2026general_check_tire_tread)");
      list.add(new ExpandedHabitOption(timestamp, name, "tire_tread_icon", anytimeSlot, vehicleCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_test_brakes);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_test_brakes)");
      list.add(new ExpandedHabitOption(timestamp, name, "brakes_icon", anytimeSlot, vehicleCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_inspect_windshield_wipers);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.stri\u2026nspect_windshield_wipers)");
      list.add(new ExpandedHabitOption(timestamp, name, "wipers_icon", anytimeSlot, vehicleCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_gas_level);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.stri\u2026.general_check_gas_level)");
      list.add(new ExpandedHabitOption(timestamp, name, "gas_level_icon", anytimeSlot, vehicleCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_secure_loose_parts);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.stri\u2026neral_secure_loose_parts)");
      list.add(new ExpandedHabitOption(timestamp, name, "loose_items_icon", anytimeSlot, vehicleCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_wash_hands);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_wash_hands)");
      // Hygiene run: hand washing through face washing pass hygieneCategory. A few wellbeing
      // entries follow before nail trimming returns to hygieneCategory.
      list.add(new ExpandedHabitOption(timestamp, name, "hand_washing_icon", anytimeSlot, hygieneCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_brush_teeth);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_brush_teeth)");
      list.add(new ExpandedHabitOption(timestamp, name, "teeth_brushing_icon", anytimeSlot, hygieneCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_shower);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_shower)");
      list.add(new ExpandedHabitOption(timestamp, name, "shower_bath_icon", anytimeSlot, hygieneCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_floss);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_floss)");
      list.add(new ExpandedHabitOption(timestamp, name, "flossing_icon", anytimeSlot, hygieneCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_wash_face);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_wash_face)");
      list.add(new ExpandedHabitOption(timestamp, name, "face_washing_icon", anytimeSlot, hygieneCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_face_washing);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.stri\u2026.general_apply_sunscreen)");
      // This reuses the face_washing_icon key from the previous entry but passes
      // wellbeingCategory. Two entries can share an icon key while differing in name id and
      // category.
      list.add(new ExpandedHabitOption(timestamp, name, "face_washing_icon", anytimeSlot, wellbeingCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_avoid_smoking);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_avoid_smoking)");
      list.add(new ExpandedHabitOption(timestamp, name, "don_t_smoke_icon", anytimeSlot, wellbeingCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_avoid_alcohol);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_avoid_alcohol)");
      list.add(new ExpandedHabitOption(timestamp, name, "don_t_drink_icon", anytimeSlot, wellbeingCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_moisturize_skin);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.stri\u2026.general_moisturize_skin)");
      list.add(new ExpandedHabitOption(timestamp, name, "moisturize_skin_icon", anytimeSlot, wellbeingCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_trim_nails);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_trim_nails)");
      // Back to hygieneCategory after the wellbeing entries above. Category depends only on the
      // local passed in each call.
      list.add(new ExpandedHabitOption(timestamp, name, "nail_trimming_icon", anytimeSlot, hygieneCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_disinfect);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_disinfect)");
      list.add(new ExpandedHabitOption(timestamp, name, "personal_items_disinfecting_icon", anytimeSlot, hygieneCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_oral_rinse);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_oral_rinse)");
      list.add(new ExpandedHabitOption(timestamp, name, "oral_rinse_icon", anytimeSlot, hygieneCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_prioritize_tasks);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.stri\u2026general_prioritize_tasks)");
      // Productivity run: from here, productivityCategory entries are mixed with teamworkCategory,
      // growthCategory and wellbeingCategory ones through the reflect-on-work entry.
      list.add(new ExpandedHabitOption(timestamp, name, "priority_tasks_icon", anytimeSlot, productivityCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_time_blocking);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_time_blocking)");
      list.add(new ExpandedHabitOption(timestamp, name, "time_blocking_icon", anytimeSlot, productivityCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_use_pomodoro);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_use_pomodoro)");
      list.add(new ExpandedHabitOption(timestamp, name, "pomodoro_icon", anytimeSlot, productivityCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_check_emails);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_check_emails)");
      // The email entry uses communication_icon. Icon keys are chosen per entry and don't have to
      // mirror the name id.
      list.add(new ExpandedHabitOption(timestamp, name, "communication_icon", anytimeSlot, productivityCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_smart_goals);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.stri\u2026.general_set_smart_goals)");
      list.add(new ExpandedHabitOption(timestamp, name, "smart_goals_icon", anytimeSlot, productivityCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_regular_breaks);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_regular_breaks)");
      list.add(new ExpandedHabitOption(timestamp, name, "regular_breaks_icon", anytimeSlot, productivityCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_organize_workspace);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.stri\u2026neral_organize_workspace)");
      list.add(new ExpandedHabitOption(timestamp, name, "workspace_organization_icon", anytimeSlot, productivityCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_avoid_multitasking);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.stri\u2026neral_avoid_multitasking)");
      list.add(new ExpandedHabitOption(timestamp, name, "avoid_multitasking_icon", anytimeSlot, productivityCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_practice_active_listening);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.stri\u2026ractice_active_listening)");
      // teamworkCategory first appears here. Its three entries are active listening, collaboration
      // and feedback reception, separated by entries of other categories.
      list.add(new ExpandedHabitOption(timestamp, name, "active_listening_icon", anytimeSlot, teamworkCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_collaborate_effectively);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.stri\u2026_collaborate_effectively)");
      list.add(new ExpandedHabitOption(timestamp, name, "effective_collaboration_icon", anytimeSlot, teamworkCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_time_management);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.stri\u2026.general_time_management)");
      list.add(new ExpandedHabitOption(timestamp, name, "time_management_icon", anytimeSlot, productivityCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_continuous_learning);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.stri\u2026eral_continuous_learning)");
      list.add(new ExpandedHabitOption(timestamp, name, "continuous_learning_icon", anytimeSlot, growthCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_feedback_reception);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.stri\u2026neral_feedback_reception)");
      list.add(new ExpandedHabitOption(timestamp, name, "feedback_reception_icon", anytimeSlot, teamworkCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_take_initiative);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.stri\u2026.general_take_initiative)");
      list.add(new ExpandedHabitOption(timestamp, name, "take_initiative_icon", anytimeSlot, growthCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_write_to_do_list);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.stri\u2026general_write_to_do_list)");
      // The to-do-list entry uses break_tasks_icon, another case where the icon key doesn't follow
      // the name id.
      list.add(new ExpandedHabitOption(timestamp, name, "break_tasks_icon", anytimeSlot, productivityCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_practice_mindful_work);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.stri\u2026al_practice_mindful_work)");
      list.add(new ExpandedHabitOption(timestamp, name, "mindful_work_icon", anytimeSlot, wellbeingCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_set_boundaries);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_set_boundaries)");
      list.add(new ExpandedHabitOption(timestamp, name, "set_boundaries_icon", anytimeSlot, wellbeingCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_celebrate_achievements);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.stri\u2026l_celebrate_achievements)");
      list.add(new ExpandedHabitOption(timestamp, name, "celebrate_achievements_icon", anytimeSlot, growthCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_practice_gratitude);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.stri\u2026neral_practice_gratitude)");
      // This reads the same practice_gratitude id as the earlier wellbeing entry but passes
      // gratitude_at_work_icon and growthCategory. The result is a second entry whose displayed
      // name is identical to the first.
      list.add(new ExpandedHabitOption(timestamp, name, "gratitude_at_work_icon", anytimeSlot, growthCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_reflect_on_work);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.stri\u2026.general_reflect_on_work)");
      list.add(new ExpandedHabitOption(timestamp, name, "reflect_on_work_icon", anytimeSlot, growthCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_get_enough_sleep);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.stri\u2026general_get_enough_sleep)");
      // The wellbeing entries from here through positive affirmations all pass anytimeSlot and
      // wellbeingCategory.
      list.add(new ExpandedHabitOption(timestamp, name, "enough_sleep_icon", anytimeSlot, wellbeingCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_eat_nutritious_meal);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.stri\u2026eral_eat_nutritious_meal)");
      list.add(new ExpandedHabitOption(timestamp, name, "nutritious_meals_icon", anytimeSlot, wellbeingCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_stay_hydrated);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_stay_hydrated)");
      list.add(new ExpandedHabitOption(timestamp, name, "stay_hydrated_icon", anytimeSlot, wellbeingCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_exercise);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_exercise)");
      list.add(new ExpandedHabitOption(timestamp, name, "exercise_regularly_icon", anytimeSlot, wellbeingCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_breathing_exercise);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.stri\u2026neral_breathing_exercise)");
      list.add(new ExpandedHabitOption(timestamp, name, "deep_breathing_icon", anytimeSlot, wellbeingCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_meditate);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_meditate)");
      list.add(new ExpandedHabitOption(timestamp, name, "meditate_daily_icon", anytimeSlot, wellbeingCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_take_short_break);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.stri\u2026general_take_short_break)");
      list.add(new ExpandedHabitOption(timestamp, name, "short_breaks_icon", anytimeSlot, wellbeingCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_read_for_pleasure);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.stri\u2026eneral_read_for_pleasure)");
      list.add(new ExpandedHabitOption(timestamp, name, "read_pleasure_icon", anytimeSlot, wellbeingCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_listen_music);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.stri\u2026.general_listen_to_music)");
      list.add(new ExpandedHabitOption(timestamp, name, "listen_music_icon", anytimeSlot, wellbeingCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_spend_time_in_nature);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.stri\u2026ral_spend_time_in_nature)");
      list.add(new ExpandedHabitOption(timestamp, name, "nature_time_icon", anytimeSlot, wellbeingCategory));
      timestamp = DateFormatter.now();
      // This name id has no general_ prefix, unlike its neighbours. Only the id itself matters to
      // getString.
      name = context.getString(R.string.time_for_hobbies);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.time_for_hobbies)");
      list.add(new ExpandedHabitOption(timestamp, name, "engage_hobbies_icon", anytimeSlot, wellbeingCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_disconnect_from_screens);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.stri\u2026_disconnect_from_screens)");
      list.add(new ExpandedHabitOption(timestamp, name, "disconnect_screens_icon", anytimeSlot, wellbeingCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_journaling);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_journaling)");
      // This shares journaling_icon with the write-journal entry above but reads a different name
      // id, so the two may show different text with the same icon.
      list.add(new ExpandedHabitOption(timestamp, name, "journaling_icon", anytimeSlot, wellbeingCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_express_gratitude);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.stri\u2026eneral_express_gratitude)");
      list.add(new ExpandedHabitOption(timestamp, name, "express_gratitude_icon", anytimeSlot, wellbeingCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_positive_affirmations);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.stri\u2026al_positive_affirmations)");
      list.add(new ExpandedHabitOption(timestamp, name, "positive_affirmations_icon", anytimeSlot, wellbeingCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_volunteer);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_volunteer)");
      // Social run: entries from volunteering through active listening pass socialCategory.
      // Several of them share icon keys (social_icon, phone_call_icon, text_icon).
      list.add(new ExpandedHabitOption(timestamp, name, "volunteering_icon", anytimeSlot, socialCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_time_with_family);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.stri\u2026general_time_with_family)");
      list.add(new ExpandedHabitOption(timestamp, name, "social_icon", anytimeSlot, socialCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_time_with_friends);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.stri\u2026eneral_time_with_friends)");
      list.add(new ExpandedHabitOption(timestamp, name, "social_icon", anytimeSlot, socialCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_call_a_friend);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_call_a_friend)");
      // The call-a-friend and call-family entries both use phone_call_icon and differ only in name
      // id.
      list.add(new ExpandedHabitOption(timestamp, name, "phone_call_icon", anytimeSlot, socialCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_call_family);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_call_family)");
      list.add(new ExpandedHabitOption(timestamp, name, "phone_call_icon", anytimeSlot, socialCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_text_a_friend);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_text_a_friend)");
      list.add(new ExpandedHabitOption(timestamp, name, "text_icon", anytimeSlot, socialCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_text_family);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_text_family)");
      list.add(new ExpandedHabitOption(timestamp, name, "text_icon", anytimeSlot, socialCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_text_family);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_text_family)");
      list.add(new ExpandedHabitOption(timestamp, name, "text_icon", anytimeSlot, socialCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_bond_with_friends);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.stri\u2026eneral_bond_with_friends)");
      list.add(new ExpandedHabitOption(timestamp, name, "social_icon", anytimeSlot, socialCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_active_listening);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.stri\u2026general_active_listening)");
      list.add(new ExpandedHabitOption(timestamp, name, "listening_icon", anytimeSlot, socialCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_snuggle_time);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_snuggle_time)");
      // The last eight entries all pass bankingCategory and use the widest range of slots:
      // morningSlot twice, the list's only afternoonSlot entry, eveningSlot twice and anytimeSlot
      // three times.
      list.add(new ExpandedHabitOption(timestamp, name, "snuggle_icon", morningSlot, bankingCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_playtime);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_playtime)");
      list.add(new ExpandedHabitOption(timestamp, name, "toy_icon", morningSlot, bankingCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_nap_time);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_nap_time)");
      // Nap time is the only entry that passes afternoonSlot.
      list.add(new ExpandedHabitOption(timestamp, name, "nap_time_icon", afternoonSlot, bankingCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_storytelling);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_storytelling)");
      list.add(new ExpandedHabitOption(timestamp, name, "story_time_icon", eveningSlot, bankingCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_bath_time);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_bath_time)");
      list.add(new ExpandedHabitOption(timestamp, name, "bath_icon", eveningSlot, bankingCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_feeding_time);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_feeding_time)");
      list.add(new ExpandedHabitOption(timestamp, name, "feeding_icon", anytimeSlot, bankingCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_doctor_s_visit);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_doctor_s_visit)");
      list.add(new ExpandedHabitOption(timestamp, name, "doctor_icon", anytimeSlot, bankingCategory));
      timestamp = DateFormatter.now();
      name = context.getString(R.string.general_bonding_time);
      Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.general_bonding_time)");
      list.add(new ExpandedHabitOption(timestamp, name, "baby_bonding_icon", anytimeSlot, bankingCategory));
      // The list is returned as is. Each call builds a new one, so a caller that sorts or filters
      // it doesn't affect later calls.
      return list;
   }

   // Returns the index of element, or the bitwise complement of its insertion point.
   public static int binarySearchInts(int arraySize, int element, int[] list) {
      // Searches only list[0..arraySize-1], which must be sorted ascending. An arraySize larger
      // than list.length throws ArrayIndexOutOfBoundsException once a probe reaches a missing
      // index. An arraySize of 0 skips the loop and returns ~0 = -1. i is the low bound and, on a
      // miss, ends as the insertion point.
      int i = 0;

      // Loop invariant: every index below i holds a value smaller than element, and every index
      // above high holds a larger one. The range i..high shrinks by at least one each pass, so the
      // loop ends once i passes high.
      for(int high = arraySize - 1; i <= high; ) {
         // + binds tighter than >>>, so this is (i + high) >>> 1. The unsigned shift still gives
         // the right midpoint if i + high overflows int, where a signed division by 2 would go
         // negative.
         int mid = i + high >>> 1;
         int midValue = list[mid];
         // midValue >= element together with midValue <= element means they are equal. With
         // duplicate values, whichever matching index a probe lands on first is returned, not
         // necessarily the lowest.
         if (midValue >= element) {
            if (midValue <= element) {
               return mid;
            }

            // midValue is greater, so any match lies left of mid.
            high = mid - 1;
            continue;
         }

         // midValue is smaller, so mid and everything before it are ruled out.
         i = mid + 1;
      }

      // On a miss, ~i equals -(i + 1), which is always negative, so callers tell found from not
      // found by sign and recover the insertion point with ~result. Example: list {1, 3, 5},
      // arraySize 3, element 4. Mid 1 holds 3 < 4, so i = 2. Mid 2 holds 5 > 4, so high = 1. The
      // loop ends and returns ~2 = -3, and ~(-3) = 2 is where 4 belongs.
      return ~i;
   }

   // Returns the index of element, or the bitwise complement of its insertion point.
   public static int binarySearchLongs(long[] list, int arraySize, long element) {
      // Same algorithm as binarySearchInts on a long array, but the parameters come in a different
      // order (list, arraySize, element). Switching a call from one to the other needs the
      // arguments reordered. Indices stay int while values compare as long.
      int i = 0;

      for(int high = arraySize - 1; i <= high; ) {
         // Same overflow-proof midpoint as in the int version: (i + high) >>> 1.
         int mid = i + high >>> 1;
         long midValue = list[mid];
         // Equal when both comparisons hold. Example: list {10, 20}, arraySize 2, element 20. Mid
         // 0 holds 10 < 20, so i = 1. Mid 1 holds 20, which matches, so it returns 1.
         if (midValue >= element) {
            if (midValue <= element) {
               return mid;
            }

            high = mid - 1;
            continue;
         }

         i = mid + 1;
      }

      // Example miss: list {10, 20}, arraySize 2, element 5. Mid 0 holds 10 > 5, so high = -1. The
      // loop ends with i = 0 and returns ~0 = -1, meaning 5 belongs at index 0.
      return ~i;
   }

   /**
    * Returns true only for the five exact upper-case names on the next line. String.equals is
    * case-sensitive, so "post" gives false. A null method throws NullPointerException because
    * equals is called on it. GET, HEAD and OPTIONS all give false.
    */
   public static boolean isBodyMethod(String method) {
      return method.equals("POST") || method.equals("PATCH") || method.equals("PUT") || method.equals("DELETE") || method.equals("MOVE");
   }

   /**
    * This is not the negation of isBodyMethod. Any string other than exactly "GET" or "HEAD" gives
    * true, including "OPTIONS", "TRACE" and lower-case "get". For example, "OPTIONS" is true here
    * but false from isBodyMethod. A null method throws because equals is called on it.
    */
   public static boolean isNotReadMethod(String method) {
      return !method.equals("GET") && !method.equals("HEAD");
   }

   // Keeps a single element as itself and several elements in an ArrayList.
   public static final Object appendToList(Object list, Object element) {
      // The accumulator takes one of three shapes: null when empty, a single non-list value, or an
      // ArrayList of two or more. The caller must keep the returned value, since the first two
      // shapes produce a new result. Example: appendToList(null, "a") returns "a";
      // appendToList("a", "b") returns a new list [a, b]; appendToList(thatList, "c") adds c in
      // place and returns thatList.
      Object result;
      // Empty case: the element itself becomes the value. If element is null the result is still
      // null, and the next call treats the accumulator as empty again.
      if (list == null) {
         result = element;
      } else {
         // Any ArrayList is taken to be the accumulator and is changed in place. A single stored
         // value that is itself an ArrayList would receive the new element rather than being
         // wrapped, so list-typed elements can't be accumulated with this helper.
         if (list instanceof ArrayList) {
            ((ArrayList)list).add(element);
            return list;
         }

         // Capacity 4 holds the two current values plus two more appends before the list has to
         // grow.
         ArrayList newList = new ArrayList(4);
         newList.add(list);
         newList.add(element);
         result = newList;
      }

      return result;
   }

   // True unless the byte is a UTF-8 continuation byte (0x80..0xBF).
   public static boolean isNotContinuationByte(byte element) {
      // Java bytes are signed, so -65 is 0xBF. Continuation bytes 0x80..0xBF map to -128..-65 and
      // fail the test. ASCII bytes 0x00..0x7F (0..127) and all of 0xC0..0xFF (-64..-1) pass,
      // whether or not they are valid lead bytes. Example: 0xBF gives -65 and false, 0xC3 gives
      // -61 and true, and 'A' gives 65 and true.
      return element > -65;
   }

}
