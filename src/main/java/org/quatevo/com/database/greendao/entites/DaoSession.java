/*
 * Builds one data-access object (DAO) for each stored entity type over a single greenDAO Database
 * and hands those DAOs to the rest of the app. The constructor works in three passes. First it
 * takes each DAO's DaoConfig from the supplied map through StringFormatter.copyConfig and gives it
 * an identity scope. Then it constructs every DAO from its config and this session. Last, it
 * registers most DAOs against an entity class, so AbstractDaoSession's generic insert, update,
 * delete and load calls can find the right DAO from an object's class. The configs' identity
 * scopes are the state the DAOs share with this session: clear() empties them, and the getters
 * return the instances built once in the constructor.
 */
package org.quatevo.com.database.greendao.entites;

import app.resources.StringFormatter;

import java.util.Map;

import app.model.LongIntegerPair;
import app.model.ProfileDetails;

import compare.CompareProduct;
import errors.ErrorLog;

import org.quatevo.com.database.greendao.entites.compare.CompareProductDao;
import org.quatevo.com.database.greendao.entites.core.ProfileDetailsDao;
import org.quatevo.com.database.greendao.entites.core.ReleaseProfileDao;
import org.quatevo.com.database.greendao.entites.errors.MPesaProcessingErrorDao;
import org.quatevo.com.database.greendao.entites.finance.BankInterestEarnedDao;
import org.quatevo.com.database.greendao.entites.finance.BudgetDao;
import org.quatevo.com.database.greendao.entites.finance.BudgetExpenseDao;
import org.quatevo.com.database.greendao.entites.finance.CreditImageDao;
import org.quatevo.com.database.greendao.entites.finance.CreditRepaymentDao;
import org.quatevo.com.database.greendao.entites.finance.FinanceEntryAttachmentDao;
import org.quatevo.com.database.greendao.entites.finance.FinanceEntryDao;
import org.quatevo.com.database.greendao.entites.finance.LedgeEntryDao;
import org.quatevo.com.database.greendao.entites.finance.LendingAccountDao;
import org.quatevo.com.database.greendao.entites.finance.LoansAccountDao;
import org.quatevo.com.database.greendao.entites.finance.RepeatFrequencyDao;
import org.quatevo.com.database.greendao.entites.finance.SavingsGoalDao;
import org.quatevo.com.database.greendao.entites.finance.SavingsGoalImageDao;
import org.quatevo.com.database.greendao.entites.finance.SavingsGoalTransactionDao;
import org.quatevo.com.database.greendao.entites.finance.SavingsTransactionImageDao;
import org.quatevo.com.database.greendao.entites.finance.WalletDao;
import org.quatevo.com.database.greendao.entites.gamification.GamificationNotificationDao;
import org.quatevo.com.database.greendao.entites.gamification.LeaderboardDao;
import org.quatevo.com.database.greendao.entites.habits.HabitDao;
import org.quatevo.com.database.greendao.entites.habits.HabitDraftDao;
import org.quatevo.com.database.greendao.entites.habits.HabitProgressDao;
import org.quatevo.com.database.greendao.entites.habits.WeeklyIntervalDao;
import org.quatevo.com.database.greendao.entites.habits.WeeklyIntervalDraftDao;
import org.quatevo.com.database.greendao.entites.metadata.IntermediaryFinanceEntryDao;
import org.quatevo.com.database.greendao.entites.productivity.ChecklistDao;
import org.quatevo.com.database.greendao.entites.productivity.NoteDao;
import org.quatevo.com.database.greendao.entites.productivity.NoteImageDao;
import org.quatevo.com.database.greendao.entites.productivity.NoteScribbleEntryDao;
import org.quatevo.com.database.greendao.entites.productivity.NoteVoiceNoteDao;
import org.quatevo.com.database.greendao.entites.productivity.SubTaskDao;
import org.quatevo.com.database.greendao.entites.productivity.TaskDao;
import org.quatevo.com.database.greendao.entites.productivity.TaskLedgerDao;
import org.quatevo.com.database.greendao.entites.productivity.TimerSessionDao;
import org.quatevo.com.database.greendao.entites.productivity.GroceryCategory;
import org.quatevo.com.database.greendao.entites.productivity.GroceryCategoryDao;
import org.quatevo.com.database.greendao.entites.productivity.GroceryItem;
import org.quatevo.com.database.greendao.entites.productivity.GroceryItemDao;
import org.quatevo.com.database.greendao.entites.reminders.BudgetReminderDao;
import org.quatevo.com.database.greendao.entites.reminders.FinanceSavingsReminderDao;
import org.quatevo.com.database.greendao.entites.reminders.FiredReminderDao;
import org.quatevo.com.database.greendao.entites.reminders.GeneralDailyRemindersDao;
import org.quatevo.com.database.greendao.entites.reminders.HabitReminderDao;
import org.quatevo.com.database.greendao.entites.reminders.HabitRemindersDraftDao;
import org.quatevo.com.database.greendao.entites.reminders.RemindersLedgerDao;
import org.quatevo.com.database.greendao.entites.reminders.TaskReminderDao;
import org.quatevo.com.database.greendao.entites.reminders.TimerReminderDao;
import org.quatevo.com.database.greendao.entites.resources.RemoteResourceDao;
import org.quatevo.com.database.greendao.entites.survey.SurveyDataPointDao;
import org.quatevo.com.database.greendao.entites.sync.SynchronizationLedgerDao;
import org.quatevo.com.database.greendao.entites.wellness.EmojiStorageDao;
import org.quatevo.com.database.greendao.entites.wellness.WellnessScoreDao;
import org.quatevo.com.database.greendao.entites.wellness.journal.AudioRecordingDao;
import org.quatevo.com.database.greendao.entites.wellness.journal.JournalDao;
import org.quatevo.com.database.greendao.entites.wellness.journal.JournalImageDao;
import org.quatevo.com.database.greendao.entites.wellness.journal.JournalTagDao;
import org.quatevo.com.database.greendao.entites.wellness.journal.TagDao;
import org.quatevo.com.database.greendao.entites.wellness.trivia.TriviaAnswerDao;
import org.quatevo.com.database.greendao.entites.wellness.trivia.TriviaCategoryDao;
import org.quatevo.com.database.greendao.entites.wellness.trivia.TriviaQuestionDao;
import org.quatevo.com.database.greendao.entites.wellness.trivia.TriviaScoreDao;
import org.greenrobot.greendao.AbstractDaoSession;

import app.db.finance.CreditImage;
import app.db.finance.CreditRepayment;
import app.db.finance.FinanceEntry;
import app.db.finance.FinanceEntryAttachment;
import app.db.finance.AutoTag;
import app.db.finance.LoanAccount;
import app.db.finance.IdCountPair;
import app.db.finance.SavingsGoal;
import app.db.finance.SavingsGoalImage;
import app.db.finance.SavingsTransaction;
import app.db.finance.SavingsTransactionImage;
import finance.Wallet;
import app.db.finance.BankInterestEarned;
import app.db.finance.Budget;
import app.db.finance.BudgetExpense;
import app.db.finance.LendingAccount;

import gamification.GamificationNotification;
import gamification.LeaderboardEntry;

import app.database.media.Habit;
import app.database.media.HabitDraft;
import app.database.media.PushRegistration;
import app.database.media.WeeklyInterval;
import app.database.media.WeeklyIntervalDraft;


import app.db.task.TaskList;
import app.db.task.Note;
import app.db.task.NoteImage;
import app.db.task.DataRecord;
import app.db.task.SubTask;
import app.db.task.Task;
import app.db.task.LabelPair;
import app.db.task.TimerSession;

import app.database.reminders.BudgetReminder;
import app.database.reminders.FinanceSavingsReminder;
import app.database.reminders.FiredReminder;
import app.database.reminders.ReminderInfo;
import app.database.reminders.HabitReminder;
import app.database.reminders.HabitReminderDraft;
import app.database.reminders.RemindersLedger;
import app.database.reminders.TaskReminder;
import app.database.reminders.HabitReminder2;

import remote.AvatarItem;
import survey.SurveyDataPoint;
import sync.SyncLedgerEntry;

import wellness.Emoji;
import wellness.WellnessScore;

import app.db.journal.AudioRecording;
import app.db.journal.JournalEntry;
import app.db.journal.JournalImage;
import app.db.journal.JournalTag;
import app.db.journal.Tag;

import entities.Answer;
import entities.CategoryScore;
import entities.TriviaQuestion;
import entities.TriviaScore;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Adding an entity type means changing several places in step: a config field, a DAO field, the
 * config and construction lines in the constructor, a registerDao call if session-level calls
 * should reach it, a clearIdentityScope call in clear(), and a getter. Leaving out the clear()
 * line keeps that DAO's cached objects alive after clear(). Leaving out the registration makes
 * session calls on that class fail.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Each DAO has one config. The config holds the identity scope set up in the constructor, and
     * that same object is given to the matching DAO. Clearing a scope through these fields
     * therefore changes what that DAO returns on later loads.
     */
    private final DaoConfig backupScheduleDaoConfig;
    private final DaoConfig dataArchiveDaoConfig;
    private final DaoConfig dataSyncSchedulerDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig compareProductDaoConfig;
    private final DaoConfig profileDetailsDaoConfig;
    private final DaoConfig releaseProfileDaoConfig;
    private final DaoConfig mPesaProcessingErrorDaoConfig;
    private final DaoConfig bankInterestEarnedDaoConfig;
    private final DaoConfig budgetDaoConfig;
    private final DaoConfig budgetExpenseDaoConfig;
    private final DaoConfig creditImageDaoConfig;
    private final DaoConfig creditRepaymentDaoConfig;
    private final DaoConfig financeEntryDaoConfig;
    private final DaoConfig financeEntryAttachmentDaoConfig;
    private final DaoConfig ledgeEntryDaoConfig;
    private final DaoConfig lendingAccountDaoConfig;
    private final DaoConfig loansAccountDaoConfig;
    private final DaoConfig repeatFrequencyDaoConfig;
    private final DaoConfig savingsGoalDaoConfig;
    private final DaoConfig savingsGoalImageDaoConfig;
    private final DaoConfig savingsGoalTransactionDaoConfig;
    private final DaoConfig savingsTransactionImageDaoConfig;
    private final DaoConfig walletDaoConfig;
    private final DaoConfig gamificationNotificationDaoConfig;
    private final DaoConfig leaderboardDaoConfig;
    private final DaoConfig habitDaoConfig;
    private final DaoConfig habitDraftDaoConfig;
    private final DaoConfig habitProgressDaoConfig;
    private final DaoConfig weeklyIntervalDaoConfig;
    private final DaoConfig weeklyIntervalDraftDaoConfig;
    /**
     * This config gets an identity scope and is cleared like the others, even though the DAO built
     * from it is registered for no entity class.
     */
    private final DaoConfig intermediaryFinanceEntryDaoConfig;
    private final DaoConfig checklistDaoConfig;
    private final DaoConfig noteDaoConfig;
    private final DaoConfig noteImageDaoConfig;
    private final DaoConfig noteScribbleEntryDaoConfig;
    private final DaoConfig noteVoiceNoteDaoConfig;
    private final DaoConfig subTaskDaoConfig;
    private final DaoConfig taskDaoConfig;
    private final DaoConfig taskLedgerDaoConfig;
    private final DaoConfig timerSessionDaoConfig;
    private final DaoConfig groceryCategoryDaoConfig;
    private final DaoConfig groceryItemDaoConfig;
    private final DaoConfig budgetReminderDaoConfig;
    private final DaoConfig financeSavingsReminderDaoConfig;
    private final DaoConfig firedReminderDaoConfig;
    private final DaoConfig generalDailyRemindersDaoConfig;
    private final DaoConfig habitReminderDaoConfig;
    private final DaoConfig habitRemindersDraftDaoConfig;
    private final DaoConfig remindersLedgerDaoConfig;
    private final DaoConfig taskReminderDaoConfig;
    private final DaoConfig timerReminderDaoConfig;
    private final DaoConfig remoteResourceDaoConfig;
    private final DaoConfig surveyDataPointDaoConfig;
    private final DaoConfig synchronizationLedgerDaoConfig;
    private final DaoConfig emojiStorageDaoConfig;
    private final DaoConfig wellnessScoreDaoConfig;
    private final DaoConfig audioRecordingDaoConfig;
    private final DaoConfig journalDaoConfig;
    private final DaoConfig journalImageDaoConfig;
    private final DaoConfig journalTagDaoConfig;
    private final DaoConfig tagDaoConfig;
    private final DaoConfig triviaAnswerDaoConfig;
    private final DaoConfig triviaCategoryDaoConfig;
    private final DaoConfig triviaQuestionDaoConfig;
    private final DaoConfig triviaScoreDaoConfig;

    /**
     * Each DAO is created once per session and kept for the session's whole lifetime. The getters
     * below return these same instances, not new ones.
     */
    private final BackupScheduleDao backupScheduleDao;
    private final DataArchiveDao dataArchiveDao;
    private final DataSyncSchedulerDao dataSyncSchedulerDao;
    private final UserDao userDao;
    private final CompareProductDao compareProductDao;
    private final ProfileDetailsDao profileDetailsDao;
    private final ReleaseProfileDao releaseProfileDao;
    private final MPesaProcessingErrorDao mPesaProcessingErrorDao;
    private final BankInterestEarnedDao bankInterestEarnedDao;
    private final BudgetDao budgetDao;
    private final BudgetExpenseDao budgetExpenseDao;
    private final CreditImageDao creditImageDao;
    private final CreditRepaymentDao creditRepaymentDao;
    private final FinanceEntryDao financeEntryDao;
    private final FinanceEntryAttachmentDao financeEntryAttachmentDao;
    private final LedgeEntryDao ledgeEntryDao;
    private final LendingAccountDao lendingAccountDao;
    private final LoansAccountDao loansAccountDao;
    private final RepeatFrequencyDao repeatFrequencyDao;
    private final SavingsGoalDao savingsGoalDao;
    private final SavingsGoalImageDao savingsGoalImageDao;
    private final SavingsGoalTransactionDao savingsGoalTransactionDao;
    private final SavingsTransactionImageDao savingsTransactionImageDao;
    private final WalletDao walletDao;
    private final GamificationNotificationDao gamificationNotificationDao;
    private final LeaderboardDao leaderboardDao;
    private final HabitDao habitDao;
    private final HabitDraftDao habitDraftDao;
    private final HabitProgressDao habitProgressDao;
    private final WeeklyIntervalDao weeklyIntervalDao;
    private final WeeklyIntervalDraftDao weeklyIntervalDraftDao;
    private final IntermediaryFinanceEntryDao intermediaryFinanceEntryDao;
    private final ChecklistDao checklistDao;
    private final NoteDao noteDao;
    private final NoteImageDao noteImageDao;
    private final NoteScribbleEntryDao noteScribbleEntryDao;
    private final NoteVoiceNoteDao noteVoiceNoteDao;
    private final SubTaskDao subTaskDao;
    private final TaskDao taskDao;
    private final TaskLedgerDao taskLedgerDao;
    private final TimerSessionDao timerSessionDao;
    private final GroceryCategoryDao groceryCategoryDao;
    private final GroceryItemDao groceryItemDao;
    private final BudgetReminderDao budgetReminderDao;
    private final FinanceSavingsReminderDao financeSavingsReminderDao;
    private final FiredReminderDao firedReminderDao;
    private final GeneralDailyRemindersDao generalDailyRemindersDao;
    private final HabitReminderDao habitReminderDao;
    private final HabitRemindersDraftDao habitRemindersDraftDao;
    private final RemindersLedgerDao remindersLedgerDao;
    private final TaskReminderDao taskReminderDao;
    private final TimerReminderDao timerReminderDao;
    private final RemoteResourceDao remoteResourceDao;
    private final SurveyDataPointDao surveyDataPointDao;
    private final SynchronizationLedgerDao synchronizationLedgerDao;
    private final EmojiStorageDao emojiStorageDao;
    private final WellnessScoreDao wellnessScoreDao;
    private final AudioRecordingDao audioRecordingDao;
    private final JournalDao journalDao;
    private final JournalImageDao journalImageDao;
    private final JournalTagDao journalTagDao;
    private final TagDao tagDao;
    private final TriviaAnswerDao triviaAnswerDao;
    private final TriviaCategoryDao triviaCategoryDao;
    private final TriviaQuestionDao triviaQuestionDao;
    private final TriviaScoreDao triviaScoreDao;

    /**
     * daoConfigMap must hold an entry for every DAO class named below, keyed by the DAO class
     * itself. Map.get returns null for an absent key, and that null is what gets passed to
     * StringFormatter.copyConfig. The same IdentityScopeType is applied to every config, so all
     * DAOs of one session share one caching policy. The configs should be built over the same
     * Database as db: each greenDAO DAO writes through its config's database, while the session's
     * transaction helpers, such as runInTx, begin transactions on db.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        // Java requires this call to come first. It also creates the class-to-DAO map that
        // registerDao fills below, and it keeps db for the session's transaction helpers.
        super(db);


        // Every config is set up with the same two steps. First, StringFormatter.copyConfig is
        // called with the map's entry for the DAO class as both of its arguments, and the result
        // becomes this session's config for that DAO. Then initIdentityScope is called on it.
        backupScheduleDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(BackupScheduleDao.class),daoConfigMap.get(BackupScheduleDao.class));
        // With IdentityScopeType.None, greenDAO leaves the config without a cache. With Session,
        // it creates a cache keyed by primary key, so loading the same row twice in this session
        // returns one object. This must run before the DAO is constructed below, because
        // AbstractDao reads the identity scope from its config when it is built and keeps whatever
        // it finds then.
        backupScheduleDaoConfig.initIdentityScope(type);

        dataArchiveDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(DataArchiveDao.class),daoConfigMap.get(DataArchiveDao.class));
        dataArchiveDaoConfig.initIdentityScope(type);

        dataSyncSchedulerDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(DataSyncSchedulerDao.class),daoConfigMap.get(DataSyncSchedulerDao.class));
        dataSyncSchedulerDaoConfig.initIdentityScope(type);

        userDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(UserDao.class),daoConfigMap.get(UserDao.class));
        userDaoConfig.initIdentityScope(type);

        compareProductDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(CompareProductDao.class),daoConfigMap.get(CompareProductDao.class));
        compareProductDaoConfig.initIdentityScope(type);

        profileDetailsDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(ProfileDetailsDao.class),daoConfigMap.get(ProfileDetailsDao.class));
        profileDetailsDaoConfig.initIdentityScope(type);

        releaseProfileDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(ReleaseProfileDao.class),daoConfigMap.get(ReleaseProfileDao.class));
        releaseProfileDaoConfig.initIdentityScope(type);

        // The field name keeps its odd lower-case first letter. The getter further down,
        // getMPesaProcessingErrorDao, capitalises it.
        mPesaProcessingErrorDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(MPesaProcessingErrorDao.class),daoConfigMap.get(MPesaProcessingErrorDao.class));
        mPesaProcessingErrorDaoConfig.initIdentityScope(type);

        bankInterestEarnedDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(BankInterestEarnedDao.class),daoConfigMap.get(BankInterestEarnedDao.class));
        bankInterestEarnedDaoConfig.initIdentityScope(type);

        budgetDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(BudgetDao.class),daoConfigMap.get(BudgetDao.class));
        budgetDaoConfig.initIdentityScope(type);

        budgetExpenseDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(BudgetExpenseDao.class),daoConfigMap.get(BudgetExpenseDao.class));
        budgetExpenseDaoConfig.initIdentityScope(type);

        creditImageDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(CreditImageDao.class),daoConfigMap.get(CreditImageDao.class));
        creditImageDaoConfig.initIdentityScope(type);

        creditRepaymentDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(CreditRepaymentDao.class),daoConfigMap.get(CreditRepaymentDao.class));
        creditRepaymentDaoConfig.initIdentityScope(type);

        financeEntryDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(FinanceEntryDao.class),daoConfigMap.get(FinanceEntryDao.class));
        financeEntryDaoConfig.initIdentityScope(type);

        financeEntryAttachmentDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(FinanceEntryAttachmentDao.class),daoConfigMap.get(FinanceEntryAttachmentDao.class));
        financeEntryAttachmentDaoConfig.initIdentityScope(type);

        ledgeEntryDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(LedgeEntryDao.class),daoConfigMap.get(LedgeEntryDao.class));
        ledgeEntryDaoConfig.initIdentityScope(type);

        lendingAccountDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(LendingAccountDao.class),daoConfigMap.get(LendingAccountDao.class));
        lendingAccountDaoConfig.initIdentityScope(type);

        loansAccountDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(LoansAccountDao.class),daoConfigMap.get(LoansAccountDao.class));
        loansAccountDaoConfig.initIdentityScope(type);

        repeatFrequencyDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(RepeatFrequencyDao.class),daoConfigMap.get(RepeatFrequencyDao.class));
        repeatFrequencyDaoConfig.initIdentityScope(type);

        savingsGoalDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(SavingsGoalDao.class),daoConfigMap.get(SavingsGoalDao.class));
        savingsGoalDaoConfig.initIdentityScope(type);

        savingsGoalImageDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(SavingsGoalImageDao.class),daoConfigMap.get(SavingsGoalImageDao.class));
        savingsGoalImageDaoConfig.initIdentityScope(type);

        savingsGoalTransactionDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(SavingsGoalTransactionDao.class),daoConfigMap.get(SavingsGoalTransactionDao.class));
        savingsGoalTransactionDaoConfig.initIdentityScope(type);

        savingsTransactionImageDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(SavingsTransactionImageDao.class),daoConfigMap.get(SavingsTransactionImageDao.class));
        savingsTransactionImageDaoConfig.initIdentityScope(type);

        walletDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(WalletDao.class),daoConfigMap.get(WalletDao.class));
        walletDaoConfig.initIdentityScope(type);

        gamificationNotificationDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(GamificationNotificationDao.class),daoConfigMap.get(GamificationNotificationDao.class));
        gamificationNotificationDaoConfig.initIdentityScope(type);

        leaderboardDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(LeaderboardDao.class),daoConfigMap.get(LeaderboardDao.class));
        leaderboardDaoConfig.initIdentityScope(type);

        habitDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(HabitDao.class),daoConfigMap.get(HabitDao.class));
        habitDaoConfig.initIdentityScope(type);

        habitDraftDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(HabitDraftDao.class),daoConfigMap.get(HabitDraftDao.class));
        habitDraftDaoConfig.initIdentityScope(type);

        habitProgressDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(HabitProgressDao.class),daoConfigMap.get(HabitProgressDao.class));
        habitProgressDaoConfig.initIdentityScope(type);

        weeklyIntervalDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(WeeklyIntervalDao.class),daoConfigMap.get(WeeklyIntervalDao.class));
        weeklyIntervalDaoConfig.initIdentityScope(type);

        weeklyIntervalDraftDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(WeeklyIntervalDraftDao.class),daoConfigMap.get(WeeklyIntervalDraftDao.class));
        weeklyIntervalDraftDaoConfig.initIdentityScope(type);

        // This config is prepared exactly like the registered ones. Only the registration pass
        // treats its DAO differently.
        intermediaryFinanceEntryDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(IntermediaryFinanceEntryDao.class),daoConfigMap.get(IntermediaryFinanceEntryDao.class));
        intermediaryFinanceEntryDaoConfig.initIdentityScope(type);

        checklistDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(ChecklistDao.class),daoConfigMap.get(ChecklistDao.class));
        checklistDaoConfig.initIdentityScope(type);

        noteDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(NoteDao.class),daoConfigMap.get(NoteDao.class));
        noteDaoConfig.initIdentityScope(type);

        noteImageDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(NoteImageDao.class),daoConfigMap.get(NoteImageDao.class));
        noteImageDaoConfig.initIdentityScope(type);

        noteScribbleEntryDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(NoteScribbleEntryDao.class),daoConfigMap.get(NoteScribbleEntryDao.class));
        noteScribbleEntryDaoConfig.initIdentityScope(type);

        noteVoiceNoteDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(NoteVoiceNoteDao.class),daoConfigMap.get(NoteVoiceNoteDao.class));
        noteVoiceNoteDaoConfig.initIdentityScope(type);

        subTaskDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(SubTaskDao.class),daoConfigMap.get(SubTaskDao.class));
        subTaskDaoConfig.initIdentityScope(type);

        taskDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(TaskDao.class),daoConfigMap.get(TaskDao.class));
        taskDaoConfig.initIdentityScope(type);

        taskLedgerDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(TaskLedgerDao.class),daoConfigMap.get(TaskLedgerDao.class));
        taskLedgerDaoConfig.initIdentityScope(type);

        timerSessionDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(TimerSessionDao.class),daoConfigMap.get(TimerSessionDao.class));
        timerSessionDaoConfig.initIdentityScope(type);

        groceryCategoryDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(GroceryCategoryDao.class),daoConfigMap.get(GroceryCategoryDao.class));
        groceryCategoryDaoConfig.initIdentityScope(type);

        groceryItemDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(GroceryItemDao.class),daoConfigMap.get(GroceryItemDao.class));
        groceryItemDaoConfig.initIdentityScope(type);

        budgetReminderDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(BudgetReminderDao.class),daoConfigMap.get(BudgetReminderDao.class));
        budgetReminderDaoConfig.initIdentityScope(type);

        financeSavingsReminderDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(FinanceSavingsReminderDao.class),daoConfigMap.get(FinanceSavingsReminderDao.class));
        financeSavingsReminderDaoConfig.initIdentityScope(type);

        firedReminderDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(FiredReminderDao.class),daoConfigMap.get(FiredReminderDao.class));
        firedReminderDaoConfig.initIdentityScope(type);

        generalDailyRemindersDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(GeneralDailyRemindersDao.class),daoConfigMap.get(GeneralDailyRemindersDao.class));
        generalDailyRemindersDaoConfig.initIdentityScope(type);

        habitReminderDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(HabitReminderDao.class),daoConfigMap.get(HabitReminderDao.class));
        habitReminderDaoConfig.initIdentityScope(type);

        habitRemindersDraftDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(HabitRemindersDraftDao.class),daoConfigMap.get(HabitRemindersDraftDao.class));
        habitRemindersDraftDaoConfig.initIdentityScope(type);

        remindersLedgerDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(RemindersLedgerDao.class),daoConfigMap.get(RemindersLedgerDao.class));
        remindersLedgerDaoConfig.initIdentityScope(type);

        taskReminderDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(TaskReminderDao.class),daoConfigMap.get(TaskReminderDao.class));
        taskReminderDaoConfig.initIdentityScope(type);

        timerReminderDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(TimerReminderDao.class),daoConfigMap.get(TimerReminderDao.class));
        timerReminderDaoConfig.initIdentityScope(type);

        remoteResourceDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(RemoteResourceDao.class),daoConfigMap.get(RemoteResourceDao.class));
        remoteResourceDaoConfig.initIdentityScope(type);

        surveyDataPointDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(SurveyDataPointDao.class),daoConfigMap.get(SurveyDataPointDao.class));
        surveyDataPointDaoConfig.initIdentityScope(type);

        synchronizationLedgerDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(SynchronizationLedgerDao.class),daoConfigMap.get(SynchronizationLedgerDao.class));
        synchronizationLedgerDaoConfig.initIdentityScope(type);

        emojiStorageDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(EmojiStorageDao.class),daoConfigMap.get(EmojiStorageDao.class));
        emojiStorageDaoConfig.initIdentityScope(type);

        wellnessScoreDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(WellnessScoreDao.class),daoConfigMap.get(WellnessScoreDao.class));
        wellnessScoreDaoConfig.initIdentityScope(type);

        audioRecordingDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(AudioRecordingDao.class),daoConfigMap.get(AudioRecordingDao.class));
        audioRecordingDaoConfig.initIdentityScope(type);

        journalDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(JournalDao.class),daoConfigMap.get(JournalDao.class));
        journalDaoConfig.initIdentityScope(type);

        journalImageDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(JournalImageDao.class),daoConfigMap.get(JournalImageDao.class));
        journalImageDaoConfig.initIdentityScope(type);

        journalTagDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(JournalTagDao.class),daoConfigMap.get(JournalTagDao.class));
        journalTagDaoConfig.initIdentityScope(type);

        tagDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(TagDao.class),daoConfigMap.get(TagDao.class));
        tagDaoConfig.initIdentityScope(type);

        triviaAnswerDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(TriviaAnswerDao.class),daoConfigMap.get(TriviaAnswerDao.class));
        triviaAnswerDaoConfig.initIdentityScope(type);

        triviaCategoryDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(TriviaCategoryDao.class),daoConfigMap.get(TriviaCategoryDao.class));
        triviaCategoryDaoConfig.initIdentityScope(type);

        triviaQuestionDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(TriviaQuestionDao.class),daoConfigMap.get(TriviaQuestionDao.class));
        triviaQuestionDaoConfig.initIdentityScope(type);

        // Once this last config has its scope, every config is ready. Only then are DAOs built, so
        // the rule that the scope must exist before construction holds for each DAO.
        triviaScoreDaoConfig = StringFormatter.copyConfig(daoConfigMap.get(TriviaScoreDao.class),daoConfigMap.get(TriviaScoreDao.class));
        triviaScoreDaoConfig.initIdentityScope(type);

        // Each DAO receives its config, which already carries its identity scope, and this
        // session. The session is still being constructed at this point. A getter for a field
        // assigned on a later line would still return null while these constructors run, and no
        // class is registered yet.
        backupScheduleDao = new BackupScheduleDao(backupScheduleDaoConfig, this);
        dataArchiveDao = new DataArchiveDao(dataArchiveDaoConfig, this);
        dataSyncSchedulerDao = new DataSyncSchedulerDao(dataSyncSchedulerDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        compareProductDao = new CompareProductDao(compareProductDaoConfig, this);
        profileDetailsDao = new ProfileDetailsDao(profileDetailsDaoConfig, this);
        releaseProfileDao = new ReleaseProfileDao(releaseProfileDaoConfig, this);
        mPesaProcessingErrorDao = new MPesaProcessingErrorDao(mPesaProcessingErrorDaoConfig, this);
        bankInterestEarnedDao = new BankInterestEarnedDao(bankInterestEarnedDaoConfig, this);
        budgetDao = new BudgetDao(budgetDaoConfig, this);
        budgetExpenseDao = new BudgetExpenseDao(budgetExpenseDaoConfig, this);
        creditImageDao = new CreditImageDao(creditImageDaoConfig, this);
        creditRepaymentDao = new CreditRepaymentDao(creditRepaymentDaoConfig, this);
        financeEntryDao = new FinanceEntryDao(financeEntryDaoConfig, this);
        financeEntryAttachmentDao = new FinanceEntryAttachmentDao(financeEntryAttachmentDaoConfig, this);
        ledgeEntryDao = new LedgeEntryDao(ledgeEntryDaoConfig, this);
        lendingAccountDao = new LendingAccountDao(lendingAccountDaoConfig, this);
        loansAccountDao = new LoansAccountDao(loansAccountDaoConfig, this);
        repeatFrequencyDao = new RepeatFrequencyDao(repeatFrequencyDaoConfig, this);
        savingsGoalDao = new SavingsGoalDao(savingsGoalDaoConfig, this);
        savingsGoalImageDao = new SavingsGoalImageDao(savingsGoalImageDaoConfig, this);
        savingsGoalTransactionDao = new SavingsGoalTransactionDao(savingsGoalTransactionDaoConfig, this);
        savingsTransactionImageDao = new SavingsTransactionImageDao(savingsTransactionImageDaoConfig, this);
        walletDao = new WalletDao(walletDaoConfig, this);
        gamificationNotificationDao = new GamificationNotificationDao(gamificationNotificationDaoConfig, this);
        leaderboardDao = new LeaderboardDao(leaderboardDaoConfig, this);
        habitDao = new HabitDao(habitDaoConfig, this);
        habitDraftDao = new HabitDraftDao(habitDraftDaoConfig, this);
        habitProgressDao = new HabitProgressDao(habitProgressDaoConfig, this);
        weeklyIntervalDao = new WeeklyIntervalDao(weeklyIntervalDaoConfig, this);
        weeklyIntervalDraftDao = new WeeklyIntervalDraftDao(weeklyIntervalDraftDaoConfig, this);
        // Built like the rest and reachable through its getter. The registration pass below gives
        // it no entity class.
        intermediaryFinanceEntryDao = new IntermediaryFinanceEntryDao(intermediaryFinanceEntryDaoConfig, this);
        checklistDao = new ChecklistDao(checklistDaoConfig, this);
        noteDao = new NoteDao(noteDaoConfig, this);
        noteImageDao = new NoteImageDao(noteImageDaoConfig, this);
        noteScribbleEntryDao = new NoteScribbleEntryDao(noteScribbleEntryDaoConfig, this);
        noteVoiceNoteDao = new NoteVoiceNoteDao(noteVoiceNoteDaoConfig, this);
        subTaskDao = new SubTaskDao(subTaskDaoConfig, this);
        taskDao = new TaskDao(taskDaoConfig, this);
        taskLedgerDao = new TaskLedgerDao(taskLedgerDaoConfig, this);
        timerSessionDao = new TimerSessionDao(timerSessionDaoConfig, this);
        groceryCategoryDao = new GroceryCategoryDao(groceryCategoryDaoConfig, this);
        groceryItemDao = new GroceryItemDao(groceryItemDaoConfig, this);
        budgetReminderDao = new BudgetReminderDao(budgetReminderDaoConfig, this);
        financeSavingsReminderDao = new FinanceSavingsReminderDao(financeSavingsReminderDaoConfig, this);
        firedReminderDao = new FiredReminderDao(firedReminderDaoConfig, this);
        generalDailyRemindersDao = new GeneralDailyRemindersDao(generalDailyRemindersDaoConfig, this);
        habitReminderDao = new HabitReminderDao(habitReminderDaoConfig, this);
        habitRemindersDraftDao = new HabitRemindersDraftDao(habitRemindersDraftDaoConfig, this);
        remindersLedgerDao = new RemindersLedgerDao(remindersLedgerDaoConfig, this);
        taskReminderDao = new TaskReminderDao(taskReminderDaoConfig, this);
        timerReminderDao = new TimerReminderDao(timerReminderDaoConfig, this);
        remoteResourceDao = new RemoteResourceDao(remoteResourceDaoConfig, this);
        surveyDataPointDao = new SurveyDataPointDao(surveyDataPointDaoConfig, this);
        synchronizationLedgerDao = new SynchronizationLedgerDao(synchronizationLedgerDaoConfig, this);
        emojiStorageDao = new EmojiStorageDao(emojiStorageDaoConfig, this);
        wellnessScoreDao = new WellnessScoreDao(wellnessScoreDaoConfig, this);
        audioRecordingDao = new AudioRecordingDao(audioRecordingDaoConfig, this);
        journalDao = new JournalDao(journalDaoConfig, this);
        journalImageDao = new JournalImageDao(journalImageDaoConfig, this);
        journalTagDao = new JournalTagDao(journalTagDaoConfig, this);
        tagDao = new TagDao(tagDaoConfig, this);
        triviaAnswerDao = new TriviaAnswerDao(triviaAnswerDaoConfig, this);
        triviaCategoryDao = new TriviaCategoryDao(triviaCategoryDaoConfig, this);
        triviaQuestionDao = new TriviaQuestionDao(triviaQuestionDaoConfig, this);
        // All DAOs now exist, so registration can follow. Routing only needs the finished DAO
        // instances, so the order of the registrations does not matter unless one class is
        // registered twice, in which case the later put replaces the earlier one.
        triviaScoreDao = new TriviaScoreDao(triviaScoreDaoConfig, this);

        // registerDao stores the DAO in the superclass's map under the given class.
        // AbstractDaoSession methods such as insert, update, delete, refresh, load and
        // queryBuilder look up the DAO by the entity's exact runtime class. An object whose class
        // was not registered here, including a subclass of a registered class, makes those calls
        // throw a DaoException.
        registerDao(BackupSchedule.class, backupScheduleDao);
        registerDao(DataArchive.class, dataArchiveDao);
        registerDao(DataSyncScheduler.class, dataSyncSchedulerDao);
        registerDao(User.class, userDao);
        registerDao(CompareProduct.class, compareProductDao);
        registerDao(ProfileDetails.class, profileDetailsDao);
        // The registered class here does not share the DAO's name: session calls on a
        // LongIntegerPair go to releaseProfileDao. When finding which DAO serves a class, follow
        // these lines rather than the names.
        registerDao(LongIntegerPair.class, releaseProfileDao);
        // An ErrorLog passed to a session method is handled by mPesaProcessingErrorDao.
        registerDao(ErrorLog.class, mPesaProcessingErrorDao);
        registerDao(BankInterestEarned.class, bankInterestEarnedDao);
        registerDao(Budget.class, budgetDao);
        registerDao(BudgetExpense.class, budgetExpenseDao);
        registerDao(CreditImage.class, creditImageDao);
        registerDao(CreditRepayment.class, creditRepaymentDao);
        registerDao(FinanceEntry.class, financeEntryDao);
        registerDao(FinanceEntryAttachment.class, financeEntryAttachmentDao);
        // AutoTag objects are routed to ledgeEntryDao, and IdCountPair objects two lines below are
        // routed to repeatFrequencyDao.
        registerDao(AutoTag.class, ledgeEntryDao);
        registerDao(LendingAccount.class, lendingAccountDao);
        registerDao(LoanAccount.class, loansAccountDao);
        registerDao(IdCountPair.class, repeatFrequencyDao);
        registerDao(SavingsGoal.class, savingsGoalDao);
        registerDao(SavingsGoalImage.class, savingsGoalImageDao);
        // SavingsTransaction, not a class named after the goal transaction DAO, is the key for
        // savingsGoalTransactionDao.
        registerDao(SavingsTransaction.class, savingsGoalTransactionDao);
        registerDao(SavingsTransactionImage.class, savingsTransactionImageDao);
        registerDao(Wallet.class, walletDao);
        registerDao(GamificationNotification.class, gamificationNotificationDao);
        registerDao(LeaderboardEntry.class, leaderboardDao);
        registerDao(Habit.class, habitDao);
        registerDao(HabitDraft.class, habitDraftDao);
        // PushRegistration is the class routed to habitProgressDao, so session calls with a
        // PushRegistration reach the habit progress DAO.
        registerDao(PushRegistration.class, habitProgressDao);
        registerDao(WeeklyInterval.class, weeklyIntervalDao);
        registerDao(WeeklyIntervalDraft.class, weeklyIntervalDraftDao);
        // intermediaryFinanceEntryDao shares the FinanceEntry class, which is routed to financeEntryDao.
        // A session call on a TaskList instance is routed to checklistDao.
        registerDao(TaskList.class, checklistDao);
        registerDao(Note.class, noteDao);
        registerDao(NoteImage.class, noteImageDao);
        // DataRecord objects reach noteScribbleEntryDao through the session.
        registerDao(DataRecord.class, noteScribbleEntryDao);
        // The name is fully qualified because the AudioRecording imported at the top comes from
        // app.db.journal and is registered separately to audioRecordingDao below. The two classes
        // are different keys, so neither registration replaces the other.
        registerDao(app.db.task.AudioRecording.class, noteVoiceNoteDao);
        registerDao(SubTask.class, subTaskDao);
        registerDao(Task.class, taskDao);
        registerDao(LabelPair.class, taskLedgerDao);
        registerDao(TimerSession.class, timerSessionDao);
        registerDao(GroceryCategory.class, groceryCategoryDao);
        registerDao(GroceryItem.class, groceryItemDao);
        registerDao(BudgetReminder.class, budgetReminderDao);
        registerDao(FinanceSavingsReminder.class, financeSavingsReminderDao);
        registerDao(FiredReminder.class, firedReminderDao);
        // ReminderInfo is the key for generalDailyRemindersDao.
        registerDao(ReminderInfo.class, generalDailyRemindersDao);
        registerDao(HabitReminder.class, habitReminderDao);
        registerDao(HabitReminderDraft.class, habitRemindersDraftDao);
        registerDao(RemindersLedger.class, remindersLedgerDao);
        registerDao(TaskReminder.class, taskReminderDao);
        // HabitReminder2 is routed to timerReminderDao, while HabitReminder itself goes to
        // habitReminderDao a few lines above. Mixing the two up sends writes to the other DAO.
        registerDao(HabitReminder2.class, timerReminderDao);
        // AvatarItem objects are routed to remoteResourceDao, and SyncLedgerEntry objects two
        // lines below are routed to synchronizationLedgerDao.
        registerDao(AvatarItem.class, remoteResourceDao);
        registerDao(SurveyDataPoint.class, surveyDataPointDao);
        registerDao(SyncLedgerEntry.class, synchronizationLedgerDao);
        registerDao(Emoji.class, emojiStorageDao);
        registerDao(WellnessScore.class, wellnessScoreDao);
        // This AudioRecording is the imported app.db.journal class, distinct from the app.db.task
        // one sent to noteVoiceNoteDao.
        registerDao(AudioRecording.class, audioRecordingDao);
        registerDao(JournalEntry.class, journalDao);
        registerDao(JournalImage.class, journalImageDao);
        registerDao(JournalTag.class, journalTagDao);
        registerDao(Tag.class, tagDao);
        // Answer goes to triviaAnswerDao, and CategoryScore on the next line goes to
        // triviaCategoryDao.
        registerDao(Answer.class, triviaAnswerDao);
        registerDao(CategoryScore.class, triviaCategoryDao);
        registerDao(TriviaQuestion.class, triviaQuestionDao);
        registerDao(TriviaScore.class, triviaScoreDao);
    }

    /**
     * Empties every config's identity scope. Each scope is the same cache object its DAO reads, so
     * objects loaded before the call are no longer handed back, and the next load builds a fresh
     * object from the row. For example, with Session scope, taskDao.load(5L) twice returns one
     * instance; after clear(), the next taskDao.load(5L) returns a new one, while the earlier
     * instance stays usable but is detached from the cache. Stored rows and the DAOs themselves
     * are untouched. Configs set up with IdentityScopeType.None have no scope, and
     * clearIdentityScope does nothing for them.
     */
    public void clear() {
        backupScheduleDaoConfig.clearIdentityScope();
        dataArchiveDaoConfig.clearIdentityScope();
        dataSyncSchedulerDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
        compareProductDaoConfig.clearIdentityScope();
        profileDetailsDaoConfig.clearIdentityScope();
        releaseProfileDaoConfig.clearIdentityScope();
        mPesaProcessingErrorDaoConfig.clearIdentityScope();
        bankInterestEarnedDaoConfig.clearIdentityScope();
        budgetDaoConfig.clearIdentityScope();
        budgetExpenseDaoConfig.clearIdentityScope();
        creditImageDaoConfig.clearIdentityScope();
        creditRepaymentDaoConfig.clearIdentityScope();
        financeEntryDaoConfig.clearIdentityScope();
        financeEntryAttachmentDaoConfig.clearIdentityScope();
        ledgeEntryDaoConfig.clearIdentityScope();
        lendingAccountDaoConfig.clearIdentityScope();
        loansAccountDaoConfig.clearIdentityScope();
        repeatFrequencyDaoConfig.clearIdentityScope();
        savingsGoalDaoConfig.clearIdentityScope();
        savingsGoalImageDaoConfig.clearIdentityScope();
        savingsGoalTransactionDaoConfig.clearIdentityScope();
        savingsTransactionImageDaoConfig.clearIdentityScope();
        walletDaoConfig.clearIdentityScope();
        gamificationNotificationDaoConfig.clearIdentityScope();
        leaderboardDaoConfig.clearIdentityScope();
        habitDaoConfig.clearIdentityScope();
        habitDraftDaoConfig.clearIdentityScope();
        habitProgressDaoConfig.clearIdentityScope();
        weeklyIntervalDaoConfig.clearIdentityScope();
        weeklyIntervalDraftDaoConfig.clearIdentityScope();
        // This DAO's cache is cleared too, even though its DAO is reached only through its getter.
        intermediaryFinanceEntryDaoConfig.clearIdentityScope();
        checklistDaoConfig.clearIdentityScope();
        noteDaoConfig.clearIdentityScope();
        noteImageDaoConfig.clearIdentityScope();
        noteScribbleEntryDaoConfig.clearIdentityScope();
        noteVoiceNoteDaoConfig.clearIdentityScope();
        subTaskDaoConfig.clearIdentityScope();
        taskDaoConfig.clearIdentityScope();
        taskLedgerDaoConfig.clearIdentityScope();
        timerSessionDaoConfig.clearIdentityScope();
        groceryCategoryDaoConfig.clearIdentityScope();
        groceryItemDaoConfig.clearIdentityScope();
        budgetReminderDaoConfig.clearIdentityScope();
        financeSavingsReminderDaoConfig.clearIdentityScope();
        firedReminderDaoConfig.clearIdentityScope();
        generalDailyRemindersDaoConfig.clearIdentityScope();
        habitReminderDaoConfig.clearIdentityScope();
        habitRemindersDraftDaoConfig.clearIdentityScope();
        remindersLedgerDaoConfig.clearIdentityScope();
        taskReminderDaoConfig.clearIdentityScope();
        timerReminderDaoConfig.clearIdentityScope();
        remoteResourceDaoConfig.clearIdentityScope();
        surveyDataPointDaoConfig.clearIdentityScope();
        synchronizationLedgerDaoConfig.clearIdentityScope();
        emojiStorageDaoConfig.clearIdentityScope();
        wellnessScoreDaoConfig.clearIdentityScope();
        audioRecordingDaoConfig.clearIdentityScope();
        journalDaoConfig.clearIdentityScope();
        journalImageDaoConfig.clearIdentityScope();
        journalTagDaoConfig.clearIdentityScope();
        tagDaoConfig.clearIdentityScope();
        triviaAnswerDaoConfig.clearIdentityScope();
        triviaCategoryDaoConfig.clearIdentityScope();
        triviaQuestionDaoConfig.clearIdentityScope();
        // This list must stay in step with the configs set up in the constructor. A config missing
        // from it keeps its cached objects across clear().
        triviaScoreDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single instance built in the constructor, so repeated calls give the
     * same DAO, sharing the cache that clear() empties. This DAO is registered for the journal
     * AudioRecording class, while voice-note recordings of the app.db.task class go to
     * getNoteVoiceNoteDao.
     */
    public AudioRecordingDao getAudioRecordingDao() {
        return audioRecordingDao;
    }

    /**
     * Registered for BackupSchedule, so session-level calls on that class reach this same
     * instance.
     */
    public BackupScheduleDao getBackupScheduleDao() {
        return backupScheduleDao;
    }

    public BankInterestEarnedDao getBankInterestEarnedDao() {
        return bankInterestEarnedDao;
    }

    public BudgetDao getBudgetDao() {
        return budgetDao;
    }

    public BudgetExpenseDao getBudgetExpenseDao() {
        return budgetExpenseDao;
    }

    public BudgetReminderDao getBudgetReminderDao() {
        return budgetReminderDao;
    }

    /**
     * Session calls on a TaskList are routed to this DAO, not to a DAO named after that class.
     */
    public ChecklistDao getChecklistDao() {
        return checklistDao;
    }

    public CompareProductDao getCompareProductDao() {
        return compareProductDao;
    }

    public CreditImageDao getCreditImageDao() {
        return creditImageDao;
    }

    public CreditRepaymentDao getCreditRepaymentDao() {
        return creditRepaymentDao;
    }

    public DataArchiveDao getDataArchiveDao() {
        return dataArchiveDao;
    }

    public DataSyncSchedulerDao getDataSyncSchedulerDao() {
        return dataSyncSchedulerDao;
    }

    /**
     * The DAO registered for Emoji objects.
     */
    public EmojiStorageDao getEmojiStorageDao() {
        return emojiStorageDao;
    }

    public FinanceEntryAttachmentDao getFinanceEntryAttachmentDao() {
        return financeEntryAttachmentDao;
    }

    /**
     * Session-level calls with a FinanceEntry reach this DAO. Code that needs the intermediary
     * finance entry DAO must call its own getter.
     */
    public FinanceEntryDao getFinanceEntryDao() {
        return financeEntryDao;
    }

    public FinanceSavingsReminderDao getFinanceSavingsReminderDao() {
        return financeSavingsReminderDao;
    }

    public FiredReminderDao getFiredReminderDao() {
        return firedReminderDao;
    }

    public GamificationNotificationDao getGamificationNotificationDao() {
        return gamificationNotificationDao;
    }

    /**
     * Registered for ReminderInfo.
     */
    public GeneralDailyRemindersDao getGeneralDailyRemindersDao() {
        return generalDailyRemindersDao;
    }

    public GroceryCategoryDao getGroceryCategoryDao() {
        return groceryCategoryDao;
    }

    public GroceryItemDao getGroceryItemDao() {
        return groceryItemDao;
    }

    public HabitDao getHabitDao() {
        return habitDao;
    }

    public HabitDraftDao getHabitDraftDao() {
        return habitDraftDao;
    }

    /**
     * Registered for PushRegistration, so session calls with such an object arrive here.
     */
    public HabitProgressDao getHabitProgressDao() {
        return habitProgressDao;
    }

    public HabitReminderDao getHabitReminderDao() {
        return habitReminderDao;
    }

    public HabitRemindersDraftDao getHabitRemindersDraftDao() {
        return habitRemindersDraftDao;
    }

    /**
     * The only way to reach this DAO: no entity class routes to it through the session, so insert,
     * update and load for its rows must go through the DAO returned here.
     */
    public IntermediaryFinanceEntryDao getIntermediaryFinanceEntryDao() {
        return intermediaryFinanceEntryDao;
    }

    /**
     * Registered for JournalEntry.
     */
    public JournalDao getJournalDao() {
        return journalDao;
    }

    public JournalImageDao getJournalImageDao() {
        return journalImageDao;
    }

    public JournalTagDao getJournalTagDao() {
        return journalTagDao;
    }

    /**
     * Registered for LeaderboardEntry.
     */
    public LeaderboardDao getLeaderboardDao() {
        return leaderboardDao;
    }

    /**
     * Registered for AutoTag.
     */
    public LedgeEntryDao getLedgeEntryDao() {
        return ledgeEntryDao;
    }

    public LendingAccountDao getLendingAccountDao() {
        return lendingAccountDao;
    }

    /**
     * Registered for LoanAccount; lendingAccountDao handles LendingAccount separately.
     */
    public LoansAccountDao getLoansAccountDao() {
        return loansAccountDao;
    }

    /**
     * Registered for ErrorLog. The getter name capitalises the field's first letter.
     */
    public MPesaProcessingErrorDao getMPesaProcessingErrorDao() {
        return mPesaProcessingErrorDao;
    }

    public NoteDao getNoteDao() {
        return noteDao;
    }

    public NoteImageDao getNoteImageDao() {
        return noteImageDao;
    }

    /**
     * Registered for DataRecord.
     */
    public NoteScribbleEntryDao getNoteScribbleEntryDao() {
        return noteScribbleEntryDao;
    }

    /**
     * Registered for the app.db.task AudioRecording class, not the journal one handled by
     * getAudioRecordingDao.
     */
    public NoteVoiceNoteDao getNoteVoiceNoteDao() {
        return noteVoiceNoteDao;
    }

    public ProfileDetailsDao getProfileDetailsDao() {
        return profileDetailsDao;
    }

    /**
     * Registered for LongIntegerPair.
     */
    public ReleaseProfileDao getReleaseProfileDao() {
        return releaseProfileDao;
    }

    public RemindersLedgerDao getRemindersLedgerDao() {
        return remindersLedgerDao;
    }

    /**
     * Registered for AvatarItem.
     */
    public RemoteResourceDao getRemoteResourceDao() {
        return remoteResourceDao;
    }

    /**
     * Registered for IdCountPair.
     */
    public RepeatFrequencyDao getRepeatFrequencyDao() {
        return repeatFrequencyDao;
    }

    public SavingsGoalDao getSavingsGoalDao() {
        return savingsGoalDao;
    }

    public SavingsGoalImageDao getSavingsGoalImageDao() {
        return savingsGoalImageDao;
    }

    /**
     * Registered for SavingsTransaction; images of those transactions have their own DAO, returned
     * by getSavingsTransactionImageDao.
     */
    public SavingsGoalTransactionDao getSavingsGoalTransactionDao() {
        return savingsGoalTransactionDao;
    }

    public SavingsTransactionImageDao getSavingsTransactionImageDao() {
        return savingsTransactionImageDao;
    }

    public SubTaskDao getSubTaskDao() {
        return subTaskDao;
    }

    public SurveyDataPointDao getSurveyDataPointDao() {
        return surveyDataPointDao;
    }

    /**
     * Registered for SyncLedgerEntry.
     */
    public SynchronizationLedgerDao getSynchronizationLedgerDao() {
        return synchronizationLedgerDao;
    }

    public TagDao getTagDao() {
        return tagDao;
    }

    public TaskDao getTaskDao() {
        return taskDao;
    }

    /**
     * Registered for LabelPair.
     */
    public TaskLedgerDao getTaskLedgerDao() {
        return taskLedgerDao;
    }

    public TaskReminderDao getTaskReminderDao() {
        return taskReminderDao;
    }

    /**
     * Registered for HabitReminder2, while plain HabitReminder objects belong to
     * getHabitReminderDao.
     */
    public TimerReminderDao getTimerReminderDao() {
        return timerReminderDao;
    }

    public TimerSessionDao getTimerSessionDao() {
        return timerSessionDao;
    }

    /**
     * Registered for Answer.
     */
    public TriviaAnswerDao getTriviaAnswerDao() {
        return triviaAnswerDao;
    }

    /**
     * Registered for CategoryScore.
     */
    public TriviaCategoryDao getTriviaCategoryDao() {
        return triviaCategoryDao;
    }

    public TriviaQuestionDao getTriviaQuestionDao() {
        return triviaQuestionDao;
    }

    public TriviaScoreDao getTriviaScoreDao() {
        return triviaScoreDao;
    }

    /**
     * Registered for User.
     */
    public UserDao getUserDao() {
        return userDao;
    }

    public WalletDao getWalletDao() {
        return walletDao;
    }

    public WeeklyIntervalDao getWeeklyIntervalDao() {
        return weeklyIntervalDao;
    }

    public WeeklyIntervalDraftDao getWeeklyIntervalDraftDao() {
        return weeklyIntervalDraftDao;
    }

    /**
     * Like every getter here, it returns the instance built in the constructor, registered for
     * WellnessScore.
     */
    public WellnessScoreDao getWellnessScoreDao() {
        return wellnessScoreDao;
    }
}
