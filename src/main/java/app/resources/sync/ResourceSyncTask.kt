/*
 * Starts a sync of downloadable image resources: community avatars, finance connected-app images,
 * habit icons and finance icons. For each group it checks remoteResourceDao for rows already saved
 * in that group's category. It enqueues a FileApi request only for missing names, pairing each
 * with the matching save callback that writes the file and inserts the row. The callbacks receive
 * this task and use its context for filesDir and the database. Because saved rows are what stop
 * repeat requests, running the task again only asks for what is still missing.
 */
package app.resources.sync

import android.content.Context
import app.api.files.FileApi
import callbacks.AppIconCallback
import callbacks.FinanceIconCallback
import callbacks.HabitIconCallback
import callbacks.ResourceListCallback
import app.auth.AppConstants
import org.quatevo.com.ApplicationContext
import org.quatevo.com.database.greendao.entites.resources.RemoteResourceDao

/**
 * The context's applicationContext must be ApplicationContext; run and every callback cast to it,
 * and the cast throws otherwise.
 */
class ResourceSyncTask(val context: Context) : Runnable
{
    // run only queries the database and enqueues requests; their responses are handled in the
    // callbacks, not here.
    override fun run()
    {
        /**
         * Download avatars from community
         */
        val avatarListCallback = AvatarListCallback(this)

        // Avatars are checked per name inside AvatarListCallback, since their names are known only
        // once the server's list arrives.
        FileApi.create().listAvatars().enqueue(ResourceListCallback(avatarListCallback))

        /**
         * Download some common system icons from server.
         */
        val downloadedLocalServiceAppFiles = (context.applicationContext as ApplicationContext).remoteResourceDao.queryBuilder()
            .where(RemoteResourceDao.Properties.Category.eq("finance_apps"))
            .list()

        // The "finance_apps" rows were read once above, so each support phone entry is matched
        // against that snapshot rather than queried separately; rows written by callbacks during
        // this run are not in it.
        AppConstants.SupportPhones.supportPhones.forEach {

            // A request is sent only when no saved row has exactly this file name.
            // FinanceAppSaveCallback stores the response key as the file name, so the match relies
            // on that key equalling the requested name.
            if (downloadedLocalServiceAppFiles.filter { file -> file.fileName == it }.isEmpty())
            {
                val appSaveCallback = FinanceAppSaveCallback(this)

                // The result goes through AppIconCallback to the save callback, which writes under
                // filesDir/finance_apps.
                FileApi.create().getConnectedServiceIcon(it)
                    .enqueue(AppIconCallback(appSaveCallback))
            }
        }

        /**
         * Habit Icons
         */

        arrayListOf(
            "food_drinks",
            "bicycle",
            "life_h",
            "sports_h",
            "activities_h",
            "clean_f",
            "clean_b",
            "life_e",
            "life_i",
            "food_h",
            "food_a",
            "food_b",
            "food_c",
            "food_d",
            "food_e",
            "food_f",
            "food_g",
            "food_h",
            "food_j",
            "bread",
            "activities_a",
            "activities_b",
            "activities_c",
            "activities_d",
            "activities_e",
            "activities_f",
            "activities_i",
            "activities_j",
            "activities_g",
            "dumbbell",
            "treadmill",
            "man_reading",
            "music_listening",
            "reading",
            "no_phone",
            "lists_walk",
            "open_book",
            "life_a",
            "life_b",
            "life_c",
            "life_d",
            "life_e",
            "life_f",
            "life_g",
            "life_h",
            "life_i",
            "no_alcohol",
            "no_phone",
            "no_smoking",
            "no_coffee",
            "sports_a",
            "sports_b",
            "sports_c",
            "sports_d",
            "sports_e",
            "sports_f",
            "sports_g",
            "sports_h",
            "sports_i",
            "edu_a",
            "edu_b",
            "edu_c",
            "edu_e",
            "edu_f",
            "edu_g",
            "edu_h",
            "edu_i",
            "audiobook",
            "man_reading",
            "clean_a",
            "clean_b",
            "clean_c",
            "clean_d",
            "clean_e",
            "clean_f",
            "clean_workplace",
            "clean_g",
            "clean_h",
            "clean_i",
            "teeth",
            "activities_e",
            "clean_b",
            "running_icon",
            "jogging_icon",
            "weightlifting_icon",
            "swimming_icon",
            "yoga_icon",
            "pilates_icon",
            "team_sports_icon",
            "hiking_icon",
            "martial_arts_icon",
            "dance_icon",
            "indoor_walk_icon",
            "outdoor_walk_icon",
            "outdoor_run_icon",
            "indoor_run_icon",
            "outdoor_cycle_icon",
            "indoor_cycle_icon",
            "pool_swim_icon",
            "open_water_swim_icon",
            "hiking_icon",
            "elliptical_icon",
            "rowing_machine_icon",
            "kickboxing_icon",
            "pilates_icon",
            "tai_chi_icon",
            "badminton_icon",
            "basketball_icon",
            "surfing_icon",
            "table_tennis_icon",
            "tennis_icon",
            "archery_icon",
            "baseball_icon",
            "bowling_icon",
            "boxing_icon",
            "skiing_icon",
            "fencing_icon",
            "chess_icon",
            "fishing_icon",
            "hiking_icon",
            "outdoor_walk_icon",
            "picnic_icon",
            "stargazing_icon",
            "learning_icon",
            "meditation_icon",
            "journaling_icon",
            "cooking_icon",
            "workout_icon",
            "declutter_icon",
            "gratitude_icon",
            "fluid_levels_icon",
            "lights_icon",
            "windows_mirrors_icon",
            "debris_icon",
            "leaks_icon",
            "noises_icon",
            "tire_tread_icon",
            "brakes_icon",
            "wipers_icon",
            "gas_level_icon",
            "loose_items_icon",
            "hand_washing_icon",
            "teeth",
            "shower_bath_icon",
            "flossing_icon",
            "face_washing_icon",
            "face_washing_icon",
            "don_t_smoke_icon",
            "don_t_drink_icon",
            "moisturize_skin_icon",
            "nail_trimming_icon",
            "personal_items_disinfecting_icon",
            "oral_rinse_icon",
            "priority_tasks_icon",
            "time_blocking_icon",
            "pomodoro_icon",
            "communication_icon",
            "smart_goals_icon",
            "regular_breaks_icon",
            "workspace_organization_icon",
            "active_listening_icon",
            "effective_collaboration_icon",
            "time_management_icon",
            "continuous_learning_icon",
            "feedback_reception_icon",
            "take_initiative_icon",
            "break_tasks_icon",
            "mindful_work_icon",
            "set_boundaries_icon",
            "celebrate_achievements_icon",
            "gratitude_at_work_icon",
            "reflect_on_work_icon",
            "enough_sleep_icon",
            "nutritious_meals_icon",
            "stay_hydrated_icon",
            "exercise_regularly_icon",
            "deep_breathing_icon",
            "meditate_daily_icon",
            "short_breaks_icon",
            "read_pleasure_icon",
            "listen_music_icon",
            "nature_time_icon",
            "engage_hobbies_icon",
            "disconnect_screens_icon",
            "journaling_icon",
            "express_gratitude_icon",
            "positive_affirmations_icon",
            "volunteering_icon",
            "social_icon",
            "phone_call_icon",
            "text_icon",
            "listening_icon",
            "snuggle_icon",
            "toy_icon",
            "nap_time_icon",
            "story_time_icon",
            "bath_icon",
            "feeding_icon",
            "doctor_icon",
            "baby_bonding_icon",
            "climbing_icon",
            "kayaking_icon",
            "photography_icon",
            "bird_watching_icon"
            ).distinct()
            .forEach { iconFile ->

                val iconDownloaded = (context.applicationContext as ApplicationContext).remoteResourceDao.queryBuilder()
                    .where(RemoteResourceDao.Properties.Category.eq("habit_icons"))
                    .where(RemoteResourceDao.Properties.FileName.eq("$iconFile.png"))
                    .list()
                    .isNotEmpty()

                // The list above went through distinct(), so repeated names such as "food_h",
                // "clean_b" or "hiking_icon" are checked and requested once each per run.
                // iconDownloaded is true when a "habit_icons" row named "<icon>.png" exists, e.g.
                // "bicycle" looks for "bicycle.png", the name HabitIconSaveCallback stores.
                if (iconDownloaded.not()) {

                    val iconSaveCallback = HabitIconSaveCallback(this)

                    // The bare name without ".png" is requested; the suffix is added only when the
                    // file is saved.
                    FileApi.create().getHabitIcon(iconFile)
                        .enqueue(HabitIconCallback(iconSaveCallback))

                }

            }

        // Finance icons follow the same pattern as the finance apps: one query for every
        // "finance_icons" row, then an in-memory match by file name.
        val downloadedLocalFiles = (context.applicationContext as ApplicationContext).remoteResourceDao.queryBuilder()
            .where(RemoteResourceDao.Properties.Category.eq("finance_icons"))
            .list()

        AppConstants.iconNames.forEach {

            // filter{...}.isEmpty() is true when no stored row has this exact name, including when
            // the category has no rows at all. On a first run, for example, every name in
            // AppConstants.iconNames is requested.
            if (downloadedLocalFiles.filter { file -> file.fileName == it }.isEmpty())
            {
                val iconSaveCallback = FinanceIconSaveCallback(this)

                // Results go through FinanceIconCallback to FinanceIconSaveCallback, which saves
                // under filesDir/finance_icons and inserts a row with the response key as file
                // name.
                FileApi.create().getFinanceIcon(it)
                    .enqueue(FinanceIconCallback(iconSaveCallback))
            }
        }

    }

}
