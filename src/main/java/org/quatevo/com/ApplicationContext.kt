/*
 * Sets up the app process. On start it opens the database through DatabaseUpgradeHelper, builds
 * one greenDAO DaoSession, writes a release-profile row, registers an SMS receiver, stores the
 * version name in preferences and hooks configuration and low-memory callbacks. Most of the
 * ApplicationGetters overrides lazily pull one DAO from that shared session and cache it in a
 * private field, so they depend on onCreate having set daoSession first. A lazily built thread
 * pool is shared through getExecutorService, and WorkManager takes its configuration from
 * getWorkManagerConfiguration. Several alias getters near the end hand back the same DAOs under
 * other names.
 */
package org.quatevo.com

import android.app.AlarmManager
import android.content.ComponentCallbacks
import android.content.Context
import android.content.IntentFilter
import android.content.res.Configuration
import android.database.sqlite.SQLiteDatabase

import androidx.activity.ActivityLocaleHelper

import kotlinx.coroutines.CoroutineScope as DataHelper

import androidx.multidex.MultiDexApplication as BaseApplication
import androidx.multidex.MultiDex as ContextInstaller

import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import app.database.upgrade.DatabaseUpgradeHelper

import app.model.LongIntegerPair

import release.ReleaseProfileKeys

import org.quatevo.com.background.broadcast.NewSMSBroadcastReceiver
import org.quatevo.com.database.greendao.entites.BackupScheduleDao
import org.quatevo.com.database.greendao.entites.DaoMaster
import org.quatevo.com.database.greendao.entites.DaoSession
import org.quatevo.com.database.greendao.entites.DataArchiveDao
import org.quatevo.com.database.greendao.entites.DataSyncSchedulerDao
import org.quatevo.com.database.greendao.entites.UserDao
import org.quatevo.com.database.greendao.entites.compare.CompareProductDao
import org.quatevo.com.database.greendao.entites.core.ProfileDetailsDao
import org.quatevo.com.database.greendao.entites.core.ReleaseProfileDao
import org.quatevo.com.database.greendao.entites.errors.MPesaProcessingErrorDao
import org.quatevo.com.database.greendao.entites.finance.BankInterestEarnedDao
import org.quatevo.com.database.greendao.entites.finance.BudgetDao
import org.quatevo.com.database.greendao.entites.finance.BudgetExpenseDao
import org.quatevo.com.database.greendao.entites.finance.CreditImageDao
import org.quatevo.com.database.greendao.entites.finance.CreditRepaymentDao
import org.quatevo.com.database.greendao.entites.finance.FinanceEntryAttachmentDao
import org.quatevo.com.database.greendao.entites.finance.FinanceEntryDao
import org.quatevo.com.database.greendao.entites.finance.LedgeEntryDao
import org.quatevo.com.database.greendao.entites.finance.LendingAccountDao
import org.quatevo.com.database.greendao.entites.finance.LoansAccountDao
import org.quatevo.com.database.greendao.entites.finance.RepeatFrequencyDao
import org.quatevo.com.database.greendao.entites.finance.SavingsGoalDao
import org.quatevo.com.database.greendao.entites.finance.SavingsGoalImageDao
import org.quatevo.com.database.greendao.entites.finance.SavingsGoalTransactionDao
import org.quatevo.com.database.greendao.entites.finance.SavingsTransactionImageDao
import org.quatevo.com.database.greendao.entites.gamification.GamificationNotificationDao
import org.quatevo.com.database.greendao.entites.gamification.LeaderboardDao
import org.quatevo.com.database.greendao.entites.habits.HabitDao
import org.quatevo.com.database.greendao.entites.habits.HabitDraftDao
import org.quatevo.com.database.greendao.entites.habits.HabitProgressDao
import org.quatevo.com.database.greendao.entites.habits.WeeklyIntervalDao
import org.quatevo.com.database.greendao.entites.habits.WeeklyIntervalDraftDao
import org.quatevo.com.database.greendao.entites.metadata.IntermediaryFinanceEntryDao
import org.quatevo.com.database.greendao.entites.productivity.ChecklistDao
import org.quatevo.com.database.greendao.entites.productivity.GroceryCategoryDao
import org.quatevo.com.database.greendao.entites.productivity.GroceryItemDao
import org.quatevo.com.database.greendao.entites.productivity.NoteDao
import org.quatevo.com.database.greendao.entites.productivity.NoteImageDao
import org.quatevo.com.database.greendao.entites.productivity.NoteScribbleEntryDao
import org.quatevo.com.database.greendao.entites.productivity.NoteVoiceNoteDao
import org.quatevo.com.database.greendao.entites.productivity.SubTaskDao
import org.quatevo.com.database.greendao.entites.productivity.TaskDao
import org.quatevo.com.database.greendao.entites.productivity.TaskLedgerDao
import org.quatevo.com.database.greendao.entites.productivity.TimerSessionDao
import org.quatevo.com.database.greendao.entites.reminders.BudgetReminderDao
import org.quatevo.com.database.greendao.entites.reminders.FinanceSavingsReminderDao
import org.quatevo.com.database.greendao.entites.reminders.FiredReminderDao
import org.quatevo.com.database.greendao.entites.reminders.GeneralDailyRemindersDao
import org.quatevo.com.database.greendao.entites.reminders.HabitReminderDao
import org.quatevo.com.database.greendao.entites.reminders.HabitRemindersDraftDao
import org.quatevo.com.database.greendao.entites.reminders.RemindersLedgerDao
import org.quatevo.com.database.greendao.entites.reminders.TaskReminderDao
import org.quatevo.com.database.greendao.entites.reminders.TimerReminderDao
import org.quatevo.com.database.greendao.entites.resources.RemoteResourceDao
import org.quatevo.com.database.greendao.entites.survey.SurveyDataPointDao
import org.quatevo.com.database.greendao.entites.sync.SynchronizationLedgerDao
import org.quatevo.com.database.greendao.entites.wellness.EmojiStorageDao
import org.quatevo.com.database.greendao.entites.wellness.WellnessScoreDao
import org.quatevo.com.database.greendao.entites.wellness.journal.AudioRecordingDao
import org.quatevo.com.database.greendao.entites.wellness.journal.JournalDao
import org.quatevo.com.database.greendao.entites.wellness.journal.JournalImageDao
import org.quatevo.com.database.greendao.entites.wellness.journal.JournalTagDao
import org.quatevo.com.database.greendao.entites.wellness.journal.TagDao
import org.quatevo.com.database.greendao.entites.wellness.trivia.TriviaAnswerDao
import org.quatevo.com.database.greendao.entites.wellness.trivia.TriviaQuestionDao
import org.quatevo.com.database.greendao.entites.wellness.trivia.TriviaScoreDao

/**
 * Custom Application class
 * Responsible for instantiating DAO daoSession and setting it up for use globally
 * in the entire application.
 */
class ApplicationContext : BaseApplication(), ApplicationGetters, androidx.work.Configuration.Provider {
    /**
     * Each private DAO field below starts null and is filled the first time its getter runs, by
     * reading the matching property of daoSession. After that the getter returns the stored
     * reference without touching the session again.
     */
    private var emojiStorageDao: EmojiStorageDao? = null
    private var journalDao: JournalDao? = null
    private var journalTagDao: JournalTagDao? = null
    private var tagDao: TagDao? = null
    private var profileDetailsDao: ProfileDetailsDao? = null
    private var journalImageDao: JournalImageDao? = null
    private var audioRecordingDao: AudioRecordingDao? = null
    var backupScheduleDao: BackupScheduleDao? = null
    private var taskLedgerDao: TaskLedgerDao? = null
    private var savingsGoalImageDao: SavingsGoalImageDao? = null
    private var savingsGoalDao: SavingsGoalDao? = null
    var financeSavingsReminderDao: FinanceSavingsReminderDao? = null
    private var remindersLedgerDao: RemindersLedgerDao? = null
    var firedReminderDao: FiredReminderDao? = null
    private var savingsGoalTransactionDao: SavingsGoalTransactionDao? = null
    private var financeEntryAttachmentDao: FinanceEntryAttachmentDao? = null
    private var intermediaryFinanceEntryDao: IntermediaryFinanceEntryDao? = null
    private var savingsTransactionImageDao: SavingsTransactionImageDao? = null
    var bankInterestEarnedDao: BankInterestEarnedDao? = null

    /**
     * Assigned eagerly in onCreate rather than through a lazy getter, because onCreate writes
     * through it straight away. It is public, so other code reads the field directly.
     */
    var releaseProfileDao: ReleaseProfileDao? = null

    /**
     * Built on the first call to getExecutorService. Because it is a public var, code that assigns
     * it replaces the pool that getExecutorService hands out from then on.
     */
    var threadPoolExecutor: ThreadPoolExecutor? = null

    private var habitDraftDao: HabitDraftDao? = null
    private var habitRemindersDraftDao: HabitRemindersDraftDao? = null
    private var weeklyIntervalDraftDao: WeeklyIntervalDraftDao? = null

    private var synchronizationLedgerDao: SynchronizationLedgerDao? = null
    private var subTaskDao: SubTaskDao? = null
    private var lendingAccountDao: LendingAccountDao? = null
    private var loansAccountDao: LoansAccountDao? = null
    private var creditRepaymentDao: CreditRepaymentDao? = null
    private var creditImageDao: CreditImageDao? = null
    private var mPesaProcessingErrorDao: MPesaProcessingErrorDao? = null
    private var noteDao: NoteDao? = null
    /**
     * Set once in onCreate. Every DAO getter reads it with ?. and then forces the result with !!,
     * so a getter called while this is still null throws NullPointerException instead of returning
     * null.
     */
    var daoSession: DaoSession? = null
    private var noteImageDao: NoteImageDao? = null
    private var taskDao: TaskDao? = null
    private var habitReminderDao: HabitReminderDao? = null
    private var taskReminderDao: TaskReminderDao? = null
    private var timerReminderDao: TimerReminderDao? = null
    private var noteScribbleEntryDao: NoteScribbleEntryDao? = null
    private var timerSessionDao: TimerSessionDao? = null
    private var noteVoiceNoteDao: NoteVoiceNoteDao? = null
    private var userDao: UserDao? = null
    private var triviaScoreDao: TriviaScoreDao? = null
    private var checklistDao: ChecklistDao? = null
    private var triviaQuestionDao: TriviaQuestionDao? = null
    private var financeEntryDao: FinanceEntryDao? = null
    private var triviaAnswerDao: TriviaAnswerDao? = null
    var repeatFrequencyDao: RepeatFrequencyDao? = null
    private var compareProductDao: CompareProductDao? = null
    private var ledgeEntryDao: LedgeEntryDao? = null
    private var wellnessScoreDao: WellnessScoreDao? = null
    private var habitDao: HabitDao? = null

    var dataSyncSchedulerDao: DataSyncSchedulerDao? = null

    var surveyDataPointDao: SurveyDataPointDao? = null

    private var habitProgressDao: HabitProgressDao? = null
    private var gamificationNotificationDao: GamificationNotificationDao? = null
    private var weeklyIntervalDao: WeeklyIntervalDao? = null
    private var leaderboardDao: LeaderboardDao? = null
    private var budgetDao: BudgetDao? = null

    var dataHelper: DataHelper? = null

    private var budgetExpenseDao: BudgetExpenseDao? = null
    private var remoteResourceDao: RemoteResourceDao? = null
    private var dataArchiveDao: DataArchiveDao? = null
    private var budgetReminderDao: BudgetReminderDao? = null
    private var generalDailyRemindersDao: GeneralDailyRemindersDao? = null

    var alarmManager: AlarmManager? = null

    override fun onCreate() {
        // The writable database is opened on the main thread before anything else. Whatever
        // creation or upgrade work DatabaseUpgradeHelper does is therefore finished before
        // daoSession exists. The cast throws ClassCastException if the helper hands back any other
        // database type.
        val db = DatabaseUpgradeHelper(applicationContext).writableDatabase as SQLiteDatabase
        val daoMaster = DaoMaster(db)
        // This single session is the source of every DAO the getters below cache, so all of them
        // share the same session instance.
        this@ApplicationContext.daoSession = daoMaster.newSession()

        this@ApplicationContext.releaseProfileDao = this@ApplicationContext.daoSession?.releaseProfileDao

        // Runs on every launch. insertOrReplace issues INSERT OR REPLACE, so when the row clashes
        // with a stored row on its key, the old row is overwritten rather than the insert failing.
        // If the session or DAO were null, the ?. chain would skip the write without any error.
        this@ApplicationContext.releaseProfileDao?.insertOrReplace(
            LongIntegerPair(
                ReleaseProfileKeys.PROFILE_ID,
                1
            )
        )

        // A receiver registered from code only hears broadcasts while this process is running, and
        // a new instance is registered each time the process starts. The system delivers
        // SMS_RECEIVED only to apps holding the RECEIVE_SMS permission, so without that grant
        // NewSMSBroadcastReceiver is never called.
        registerReceiver(
            NewSMSBroadcastReceiver(),
            IntentFilter("android.provider.Telephony.SMS_RECEIVED")
        )

        // The settings screen's app-version row reads the version name from here.
        getSharedPreferences("org.aplus.planner.prefs", MODE_PRIVATE).edit()
            .putString("version_pref", BuildConfig.VERSION_NAME).apply()

        // ComponentCallbacksListener is an inner class so its callbacks can reach this
        // Application's context and preferences. It stays registered for the life of the process.
        registerComponentCallbacks(ComponentCallbacksListener())

        // The base class's onCreate runs last, after the session, receiver, preference write and
        // callbacks are already in place.
        super.onCreate()
    }

    /**
     * The first call copies the DAO from daoSession into the field, and later calls return the
     * cached field. Before onCreate the session is null, so the field stays null and !! throws. A
     * null result is never cached, so a later call made after onCreate still succeeds. Two threads
     * making the first call at once may both assign the field.
     */
    override fun getProfileDetailsDao(): ProfileDetailsDao {
        if (this.profileDetailsDao == null) {
            this.profileDetailsDao = this@ApplicationContext.daoSession?.profileDetailsDao
        }

        return this.profileDetailsDao!!
    }

    /**
     * Same lazy-cache-then-!! pattern as getProfileDetailsDao. Every DAO getter down to
     * getSubTaskDao follows it, differing only in which session property it copies.
     */
    override fun getRemindersLedgerDao(): RemindersLedgerDao {
        if (this.remindersLedgerDao == null) {
            this.remindersLedgerDao = this@ApplicationContext.daoSession?.remindersLedgerDao
        }

        return this.remindersLedgerDao!!
    }

    override fun getTaskReminderDao(): TaskReminderDao {
        if (this.taskReminderDao == null) {
            this.taskReminderDao = this@ApplicationContext.daoSession?.taskReminderDao
        }

        return this.taskReminderDao!!
    }

    override fun getTimerReminderDao(): TimerReminderDao {
        if (this.timerReminderDao == null) {
            this.timerReminderDao = this@ApplicationContext.daoSession?.timerReminderDao
        }

        return this.timerReminderDao!!
    }

    override fun getJournalDao(): JournalDao {
        if (this.journalDao == null) {
            this.journalDao = this@ApplicationContext.daoSession?.journalDao
        }

        return this.journalDao!!
    }

    override fun getJournalImageDao(): JournalImageDao {
        if (this.journalImageDao == null) {
            this.journalImageDao = this@ApplicationContext.daoSession?.journalImageDao
        }

        return this.journalImageDao!!
    }

    override fun getTagDao(): TagDao {
        if (this.tagDao == null) {
            this.tagDao = this@ApplicationContext.daoSession?.tagDao
        }

        return this.tagDao!!
    }

    override fun getJournalTagDao(): JournalTagDao {
        if (this.journalTagDao == null) {
            this.journalTagDao = this@ApplicationContext.daoSession?.journalTagDao
        }

        return this.journalTagDao!!
    }

    override fun getEmojiStorageDao(): EmojiStorageDao {
        if (this.emojiStorageDao == null) {
            this.emojiStorageDao = this@ApplicationContext.daoSession?.emojiStorageDao
        }

        return this.emojiStorageDao!!
    }

    override fun getAudioRecordingDao(): AudioRecordingDao {
        if (this.audioRecordingDao == null) {
            this.audioRecordingDao = this@ApplicationContext.daoSession?.audioRecordingDao
        }

        return this.audioRecordingDao!!
    }

    /**
     * getLabelPairDao delegates here, so both names return this one cached TaskLedgerDao.
     */
    override fun getTaskLedgerDao(): TaskLedgerDao {
        if (this.taskLedgerDao == null) {
            this.taskLedgerDao = this@ApplicationContext.daoSession?.taskLedgerDao
        }

        return this.taskLedgerDao!!
    }

    override fun getSavingsGoalDao(): SavingsGoalDao {
        if (this.savingsGoalDao == null) {
            this.savingsGoalDao = this@ApplicationContext.daoSession?.savingsGoalDao
        }

        return this.savingsGoalDao!!
    }

    override fun getSavingsTransactionImageDao(): SavingsTransactionImageDao {
        if (this.savingsTransactionImageDao == null) {
            this.savingsTransactionImageDao =
                this@ApplicationContext.daoSession?.savingsTransactionImageDao
        }

        return this.savingsTransactionImageDao!!
    }

    override fun getSavingsGoalTransactionDao(): SavingsGoalTransactionDao {
        if (this.savingsGoalTransactionDao == null) {
            this.savingsGoalTransactionDao =
                this@ApplicationContext.daoSession?.savingsGoalTransactionDao
        }

        return this.savingsGoalTransactionDao!!
    }

    override fun getSavingsGoalImageDao(): SavingsGoalImageDao {
        if (this.savingsGoalImageDao == null) {
            this.savingsGoalImageDao = this@ApplicationContext.daoSession?.savingsGoalImageDao
        }

        return this.savingsGoalImageDao!!
    }

    override fun getFinanceEntryAttachmentDao(): FinanceEntryAttachmentDao {
        if (this.financeEntryAttachmentDao == null) {
            this.financeEntryAttachmentDao =
                this@ApplicationContext.daoSession?.financeEntryAttachmentDao
        }

        return this.financeEntryAttachmentDao!!
    }

    /**
     * getSmsFinanceEntryDao delegates here, so both names share this cached field.
     */
    override fun getIntermediaryFinanceEntryDao(): IntermediaryFinanceEntryDao {
        if (this.intermediaryFinanceEntryDao == null) {
            this.intermediaryFinanceEntryDao =
                this@ApplicationContext.daoSession?.intermediaryFinanceEntryDao
        }
        return this.intermediaryFinanceEntryDao!!
    }

    override fun getTaskDao(): TaskDao {
        if (this.taskDao == null) {
            this.taskDao = this@ApplicationContext.daoSession?.taskDao
        }

        return this.taskDao!!
    }

    override fun getNoteDao(): NoteDao {
        if (this.noteDao == null) {
            this.noteDao = this@ApplicationContext.daoSession?.noteDao
        }

        return this.noteDao!!
    }

    override fun getTimerSessionDao(): TimerSessionDao {
        if (this.timerSessionDao == null) {
            this.timerSessionDao = this@ApplicationContext.daoSession?.timerSessionDao
        }

        return this.timerSessionDao!!
    }

    override fun getNoteScribbleEntryDao(): NoteScribbleEntryDao {
        if (this.noteScribbleEntryDao == null) {
            this.noteScribbleEntryDao = this@ApplicationContext.daoSession?.noteScribbleEntryDao
        }

        return this.noteScribbleEntryDao!!
    }

    override fun getNoteVoiceNoteDao(): NoteVoiceNoteDao {
        if (this.noteVoiceNoteDao == null) {
            this.noteVoiceNoteDao = this@ApplicationContext.daoSession?.noteVoiceNoteDao
        }

        return this.noteVoiceNoteDao!!
    }

    override fun getNoteImageDao(): NoteImageDao {
        if (this.noteImageDao == null) {
            this.noteImageDao = this@ApplicationContext.daoSession?.noteImageDao
        }

        return this.noteImageDao!!
    }

    override fun getCompareProductDao(): CompareProductDao {
        if (this.compareProductDao == null) {
            this.compareProductDao = this@ApplicationContext.daoSession?.compareProductDao
        }

        return this.compareProductDao!!
    }

    override fun getTriviaQuestionDao(): TriviaQuestionDao {
        if (this.triviaQuestionDao == null) {
            this.triviaQuestionDao = this@ApplicationContext.daoSession?.triviaQuestionDao
        }

        return this.triviaQuestionDao!!
    }

    override fun getTriviaAnswerDao(): TriviaAnswerDao {
        if (this.triviaAnswerDao == null) {
            this.triviaAnswerDao = this@ApplicationContext.daoSession?.triviaAnswerDao
        }

        return this.triviaAnswerDao!!
    }

    override fun getFinanceEntryDao(): FinanceEntryDao {
        if (this.financeEntryDao == null) {
            this.financeEntryDao = this@ApplicationContext.daoSession?.financeEntryDao
        }

        return this.financeEntryDao!!
    }

    /**
     * getTaskListDao delegates here, so both names share this cached ChecklistDao.
     */
    override fun getChecklistDao(): ChecklistDao {
        if (this.checklistDao == null) {
            this.checklistDao = this@ApplicationContext.daoSession?.checklistDao
        }

        return this.checklistDao!!
    }

    override fun getUserDao(): UserDao {
        if (this.userDao == null) {
            this.userDao = this@ApplicationContext.daoSession?.userDao
        }

        return this.userDao!!
    }

    override fun getTriviaScoreDao(): TriviaScoreDao {
        if (this.triviaScoreDao == null) {
            this.triviaScoreDao = this@ApplicationContext.daoSession?.triviaScoreDao
        }

        return this.triviaScoreDao!!
    }

    override fun getSynchronizationLedgerDao(): SynchronizationLedgerDao {
        if (this.synchronizationLedgerDao == null) {
            this.synchronizationLedgerDao =
                this@ApplicationContext.daoSession?.synchronizationLedgerDao
        }

        return this.synchronizationLedgerDao!!
    }

    override fun getLoansAccountDao(): LoansAccountDao {
        if (this.loansAccountDao == null) {
            this.loansAccountDao = this@ApplicationContext.daoSession?.loansAccountDao
        }

        return this.loansAccountDao!!
    }

    override fun getCreditRepaymentDao(): CreditRepaymentDao {
        if (this.creditRepaymentDao == null) {
            this.creditRepaymentDao = this@ApplicationContext.daoSession?.creditRepaymentDao
        }

        return this.creditRepaymentDao!!
    }

    override fun getCreditImageDao(): CreditImageDao {
        if (this.creditImageDao == null) {
            this.creditImageDao = this@ApplicationContext.daoSession?.creditImageDao
        }

        return this.creditImageDao!!
    }

    override fun getLendingAccountDao(): LendingAccountDao {
        if (this.lendingAccountDao == null) {
            this.lendingAccountDao = this@ApplicationContext.daoSession?.lendingAccountDao
        }

        return this.lendingAccountDao!!
    }

    /**
     * getErrorLogDao delegates here, so both names share this cached field.
     */
    override fun getMPesaProcessingErrorDao(): MPesaProcessingErrorDao {
        if (this.mPesaProcessingErrorDao == null) {
            this.mPesaProcessingErrorDao =
                this@ApplicationContext.daoSession?.getMPesaProcessingErrorDao()
        }
        return this.mPesaProcessingErrorDao!!
    }

    override fun getRemoteResourceDao(): RemoteResourceDao {
        if (this.remoteResourceDao == null) {
            this.remoteResourceDao = this@ApplicationContext.daoSession?.remoteResourceDao
        }

        return this.remoteResourceDao!!
    }

    override fun getHabitDao(): HabitDao {
        if (this.habitDao == null) {
            this.habitDao = this@ApplicationContext.daoSession?.habitDao
        }

        return this.habitDao!!
    }

    override fun getHabitReminderDao(): HabitReminderDao {
        if (this.habitReminderDao == null) {
            this.habitReminderDao = this@ApplicationContext.daoSession?.habitReminderDao
        }

        return this.habitReminderDao!!
    }

    override fun getHabitProgressDao(): HabitProgressDao {
        if (this.habitProgressDao == null) {
            this.habitProgressDao = this@ApplicationContext.daoSession?.habitProgressDao
        }

        return this.habitProgressDao!!
    }

    override fun getGamificationNotificationDao(): GamificationNotificationDao {
        if (this.gamificationNotificationDao == null) {
            this.gamificationNotificationDao =
                this@ApplicationContext.daoSession?.gamificationNotificationDao
        }

        return this.gamificationNotificationDao!!
    }

    override fun getWeeklyIntervalDao(): WeeklyIntervalDao {
        if (this.weeklyIntervalDao == null) {
            this.weeklyIntervalDao = this@ApplicationContext.daoSession?.weeklyIntervalDao
        }

        return this.weeklyIntervalDao!!
    }

    override fun getLeaderboardDao(): LeaderboardDao {
        if (this.leaderboardDao == null) {
            this.leaderboardDao = this@ApplicationContext.daoSession?.leaderboardDao
        }
        return this.leaderboardDao!!
    }

    override fun getBudgetDao(): BudgetDao {
        if (this.budgetDao == null) {
            this.budgetDao = this@ApplicationContext.daoSession?.budgetDao
        }
        return this.budgetDao!!
    }

    override fun getBudgetExpenseDao(): BudgetExpenseDao {
        if (this.budgetExpenseDao == null) {
            this.budgetExpenseDao = this@ApplicationContext.daoSession?.budgetExpenseDao
        }
        return this.budgetExpenseDao!!
    }

    override fun getDataArchiveDao(): DataArchiveDao {
        if (this.dataArchiveDao == null) {
            this.dataArchiveDao = this@ApplicationContext.daoSession?.dataArchiveDao
        }
        return this.dataArchiveDao!!
    }

    override fun getBudgetReminderDao(): BudgetReminderDao {
        if (this.budgetReminderDao == null) {
            this.budgetReminderDao = this@ApplicationContext.daoSession?.budgetReminderDao
        }
        return this.budgetReminderDao!!
    }

    override fun getGeneralDailyRemindersDao(): GeneralDailyRemindersDao {
        if (this.generalDailyRemindersDao == null) {
            this.generalDailyRemindersDao =
                this@ApplicationContext.daoSession?.generalDailyRemindersDao
        }
        return this.generalDailyRemindersDao!!
    }

    /**
     * getCommunityMemberDao delegates here, so both names return this cached WellnessScoreDao.
     */
    override fun getWellnessScoreDao(): WellnessScoreDao {
        if (this.wellnessScoreDao == null) {
            this.wellnessScoreDao = this@ApplicationContext.daoSession?.wellnessScoreDao
        }

        return this.wellnessScoreDao!!
    }

    /**
     * getLedgerEntryDao delegates here, so both names share this cached field.
     */
    override fun getLedgeEntryDao(): LedgeEntryDao {
        if (this.ledgeEntryDao == null) {
            this.ledgeEntryDao = this@ApplicationContext.daoSession?.ledgeEntryDao
        }

        return this.ledgeEntryDao!!
    }

    override fun getHabitDraftDao(): HabitDraftDao {
        if (this.habitDraftDao == null) {
            this.habitDraftDao = this@ApplicationContext.daoSession?.habitDraftDao
        }

        return this.habitDraftDao!!
    }

    override fun getHabitRemindersDraftDao(): HabitRemindersDraftDao {
        if (this.habitRemindersDraftDao == null) {
            this.habitRemindersDraftDao = this@ApplicationContext.daoSession?.habitRemindersDraftDao
        }

        return this.habitRemindersDraftDao!!
    }

    override fun getWeeklyIntervalDraftDao(): WeeklyIntervalDraftDao {
        if (this.weeklyIntervalDraftDao == null) {
            this.weeklyIntervalDraftDao =
                this@ApplicationContext.daoSession?.weeklyIntervalDraftDao
        }

        return this.weeklyIntervalDraftDao!!
    }

    override fun getSubTaskDao(): SubTaskDao {
        if (this.subTaskDao == null) {
            this.subTaskDao = this@ApplicationContext.daoSession?.subTaskDao
        }

        return this.subTaskDao!!
    }

    /**
     * Some callers name a DAO after the entity it stores rather than after its table. Each of
     * these returns the same cached DAO as the table-named getter.
     */
    override fun getLabelPairDao(): TaskLedgerDao = getTaskLedgerDao()

    /**
     * This method and the aliases after it carry no override keyword, so they are reachable only
     * through a reference typed as ApplicationContext, not through ApplicationGetters.
     */
    fun getTaskListDao(): ChecklistDao = getChecklistDao()

    fun getLedgerEntryDao(): LedgeEntryDao = getLedgeEntryDao()

    fun getSmsFinanceEntryDao(): IntermediaryFinanceEntryDao = getIntermediaryFinanceEntryDao()

    fun getErrorLogDao(): MPesaProcessingErrorDao = getMPesaProcessingErrorDao()

    fun getCommunityMemberDao(): WellnessScoreDao = getWellnessScoreDao()

    /**
     * Unlike the cached getters, this reads the session property on every call and keeps no field.
     * The !! on daoSession makes it throw NullPointerException if called before onCreate.
     */
    fun getGroceryCategoryDao(): GroceryCategoryDao = this@ApplicationContext.daoSession!!.groceryCategoryDao

    /**
     * Follows the same uncached path as getGroceryCategoryDao, reading the session on each call.
     */
    fun getGroceryItemDao(): GroceryItemDao = this@ApplicationContext.daoSession!!.groceryItemDao

    /**
     * The first call builds the pool: 20 core threads, at most 30 threads, extra threads dropped
     * after 5000 ms idle, and a queue holding 100 tasks. With 20 tasks running, new ones wait in
     * the queue. Once 100 are waiting, threads 21 to 30 are started. A task arriving with 30
     * running and 100 queued hits the default AbortPolicy and throws RejectedExecutionException.
     * Core threads do not time out by default, so up to 20 stay alive.
     */
    override fun getExecutorService(): ExecutorService {
        if (this.threadPoolExecutor == null) {
            this.threadPoolExecutor =
                ThreadPoolExecutor(
                    20, 30, 5000L, TimeUnit.MILLISECONDS, ArrayBlockingQueue(100)
                )
        }

        return this.threadPoolExecutor!!
    }

    /**
     * True while the app's resources lay out right to left, as they do for the locale applied by
     * ActivityLocaleHelper (Arabic, for example).
     */
    val isRTL: Boolean
        get() = resources.configuration.layoutDirection == android.view.View.LAYOUT_DIRECTION_RTL

    /**
     * WorkManager initialises itself on demand from this configuration the first time a screen
     * enqueues its periodic work (subscription check, background sync).
     */
    override fun getWorkManagerConfiguration(): androidx.work.Configuration =
        androidx.work.Configuration.Builder().build()

    /**
     * Runs before onCreate. super must come first so baseContext is set. ContextInstaller.install,
     * the MultiDex alias, then has to finish before any class outside the primary dex file is
     * loaded, which is why it runs here rather than in onCreate.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)

        ContextInstaller.install(baseContext)
    }

    /**
     * Reacts to configuration changes by reapplying the locale, and to low memory by switching off
     * auto sync in the shared preferences file onCreate also writes.
     */
    inner class ComponentCallbacksListener : ComponentCallbacks {
        override fun onConfigurationChanged(newConfig: Configuration) {
            val configOrientation = newConfig.orientation

            // newConfig holds the whole current configuration, not only what changed, so its
            // orientation is landscape or portrait for almost any change. For example, a
            // font-scale change while the phone is upright arrives with ORIENTATION_PORTRAIT and
            // still reapplies the locale. Only ORIENTATION_UNDEFINED or some other value skips the
            // call.
            if (configOrientation == Configuration.ORIENTATION_LANDSCAPE ||
                configOrientation == Configuration.ORIENTATION_PORTRAIT
            ) {
                // The locale is applied to the Application's context, not to any Activity's.
                ActivityLocaleHelper.applyLocale(this@ApplicationContext.getApplicationContext())
            }
        }

        /**
         * Writes to the same preferences file onCreate uses for the version name, and apply queues
         * that write asynchronously. Nothing here sets the flag back to true, so auto sync stays
         * off after memory recovers until other code turns it on again.
         */
        override fun onLowMemory() {
            val sharedPreferences =
                this@ApplicationContext.getApplicationContext().getSharedPreferences(
                    "org.aplus.planner.prefs",
                    Context.MODE_PRIVATE
                )

            sharedPreferences.edit()
                .putBoolean("auto_sync_enabled_pref_key", false)
                .apply()
        }
    }
}
