/*
 * Runs one of two upkeep jobs chosen by the mode passed in. Mode 0 sends the M-Pesa processing
 * errors stored on the device to the subscription service, and any other mode rewrites habits
 * whose time of day was saved as a display name into the stored value form. The error path reads
 * the signed-in user's email and password to build credentials for each report, and hands each
 * stored error to the callback of its request. The habit path first collects the affected habits,
 * then saves them together in one database transaction, and only after that records each one as
 * updated for habit sync.
 */
package app.sync3

import android.content.Context
import app.api.SubscriptionsApi
import app.callbacks.ItemDeleteCallback
import app.category.HabitFilter
import app.database.media.Habit
import app.dispatch2.DispatchRunnable
import app.habit.sync.HabitSync
import services.ServiceLocator
import model2.Credentials
import org.quatevo.com.ApplicationContext
import org.quatevo.com.api.data.subscriptions.MpesaProcessorErrorResource

/**
 * The Context must itself be the ApplicationContext subclass when the mode is 0, because that
 * branch casts it directly; the other branch casts context.applicationContext instead.
 */
class RetryTask(val context: Context, val mode: Int)
    : Runnable {

    override fun run() {
        when(mode){
            // Only the value 0 selects error reporting; every other mode value, negatives
            // included, falls through to the habit repair below.
            0 -> {
                // Retry reporting stored M-Pesa processing errors
                val applicationContext = context as ApplicationContext
                val mPesaProcessingErrorDao = applicationContext.mPesaProcessingErrorDao
                val mPesaProcessingErrors = mPesaProcessingErrorDao.loadAll()
                // A null result and an empty result both skip the loop, so no request is sent when
                // no errors are stored.
                if(!mPesaProcessingErrors.isNullOrEmpty()){
                    for(mPesaProcessingError in mPesaProcessingErrors){
                        // The user is looked up by the UUID kept under pre_user_uuid in the app
                        // preferences, and a new credentials object and API client are built for
                        // each stored error.
                        val user = applicationContext.userDao.load(context
                                .getSharedPreferences("org.aplus.planner.prefs",
                                        Context.MODE_PRIVATE)
                                .getString("pre_user_uuid", null))
                        val credentials = Credentials(user.email, user.password)
                        val subscriptionsApi = SubscriptionsApi(credentials)
                        val subscriptionService = subscriptionsApi.subscriptionService
                        // The report carries the stored row's id widened to Long, the SMS text,
                        // the error text and a fixed version label.
                        val errorLog = MpesaProcessorErrorResource(
                                mPesaProcessingError.id.toLong(),
                                mPesaProcessingError.smsBody,
                                mPesaProcessingError.errorBody,
                                "2024.1.2.260"
                        )

                        // The request runs asynchronously and the callback gets both the context
                        // and the stored error row, so whatever is done with that row after the
                        // response happens there, not in this loop.
                        subscriptionService.reportMpesaError(errorLog).enqueue(
                                ItemDeleteCallback(context, mPesaProcessingError)
                        )
                    }
                }
            }
            else -> {
                // Replace habit times of day stored as display names with their stored values
                val applicationContext = context.applicationContext as ApplicationContext
                val habitDao = applicationContext.habitDao
                val habits = habitDao.loadAll()
                val incorrectTimeOfDayHabits = ArrayList<Habit>()

                val anyTime = HabitFilter.ANYTIME
                val morning = HabitFilter.MORNING
                val afternoon = HabitFilter.AFTERNOON
                val evening = HabitFilter.EVENING
                val night = HabitFilter.NIGHT

                // A habit is collected when its stored time of day equals the display name the
                // context yields for any of the five filters; habits that already hold a stored
                // value match none of them and are left alone.
                for(habit in habits){
                    val timeOfDay = habit.timeOfDay
                    if(timeOfDay == anyTime.displayName(context)
                            || timeOfDay == morning.displayName(context)
                            || timeOfDay == afternoon.displayName(context)
                            || timeOfDay == evening.displayName(context)
                            || timeOfDay == night.displayName(context)) {
                        incorrectTimeOfDayHabits.add(habit)
                    }
                }

                // Each collected habit matched at least one name above, and the if/else chain lets
                // only the first match rewrite it; for example, a habit holding MORNING's display
                // name gets MORNING.timeOfDayValue().
                for(incorrectHabit in incorrectTimeOfDayHabits){
                    val previousTimeOfDay = incorrectHabit.timeOfDay
                    if(previousTimeOfDay == anyTime.displayName(context)){
                        incorrectHabit.timeOfDay = anyTime.timeOfDayValue()
                    }
                    else if(previousTimeOfDay == morning.displayName(context)){
                        incorrectHabit.timeOfDay = morning.timeOfDayValue()
                    }
                    else if(previousTimeOfDay == afternoon.displayName(context)){
                        incorrectHabit.timeOfDay = afternoon.timeOfDayValue()
                    }
                    else if(previousTimeOfDay == evening.displayName(context)){
                        incorrectHabit.timeOfDay = evening.timeOfDayValue()
                    }
                    else if(previousTimeOfDay == night.displayName(context)){
                        incorrectHabit.timeOfDay = night.timeOfDayValue()
                    }
                }

                // Save the corrected habits in one transaction
                applicationContext.daoSession!!
                        .runInTx(DispatchRunnable(8,
                                habitDao, incorrectTimeOfDayHabits))

                // Updates are recorded only after the transaction above has saved the corrected
                // values, so habit sync sees the rewritten time of day; when nothing was
                // collected, nothing is recorded.
                for(incorrectHabit in incorrectTimeOfDayHabits){
                    // A HabitSync is built for each habit from the service locator's habit sync
                    // component and is given the habit id as a Long.
                    val habitSync = HabitSync(ServiceLocator.habitsSync(context))
                    habitSync.recordUpdate(incorrectHabit.id.toLong(), context)
                }
            }
        }
    }
}
