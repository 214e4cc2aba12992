/*
 * Converts records between the sync API's resource classes and the local database entities, in
 * both directions. Inbound code works in pairs: a list function maps each resource through a
 * single-item converter, and that converter passes fields by position into the entity constructor,
 * parsing date text with SimpleDateFormat or DateUtils. Outbound to...Resource functions take an
 * entity and the signed-in User, or the user's uuid, and fill the resource with the entity id, the
 * user uuid, the string "Android", a fixed type string and placeholder text for ids this side does
 * not hold. The object keeps no state, and each call builds its own formatter.
 */
package org.quatevo.com.api.data

import app.db.finance.Budget
import app.db.finance.BudgetExpense
import app.db.finance.CreditRepayment
import app.db.finance.FinanceEntry
import app.db.finance.LendingAccount
import app.db.finance.LoanAccount
import app.db.finance.SavingsGoal
import app.db.finance.SavingsTransaction
import app.db.journal.JournalEntry
import app.db.task.Task
import app.db.task.TaskList
import app.database.media.Habit
import app.database.media.PushRegistration as HabitProgress
import app.database.reminders.HabitReminder
import app.util.DateUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.quatevo.com.api.data.sync.finance.BudgetExpenseResource
import org.quatevo.com.api.data.sync.finance.BudgetResource
import org.quatevo.com.api.data.sync.finance.CreditRepaymentResource
import org.quatevo.com.api.data.sync.finance.IncomeExpenseResource
import org.quatevo.com.api.data.sync.finance.LendingAccountResource
import org.quatevo.com.api.data.sync.finance.LoansAccountResource
import org.quatevo.com.api.data.sync.finance.SavingsResource
import org.quatevo.com.api.data.sync.finance.SavingsTransactionResource
import org.quatevo.com.api.data.sync.habits.HabitProgressResource
import org.quatevo.com.api.data.sync.habits.HabitReminderResource
import org.quatevo.com.api.data.sync.habits.HabitResource
import org.quatevo.com.api.data.sync.productivity.TaskListResource
import org.quatevo.com.api.data.sync.productivity.TaskResource
import org.quatevo.com.api.data.sync.wellness.JournalResource
import org.quatevo.com.database.greendao.entites.User

object ResourceConverter {

    fun toTaskListEntities(resources: List<TaskListResource>) =
        resources.map { toTaskListEntity(it) }.toList()

    fun toTaskListEntity(resource: TaskListResource): TaskList {
        return TaskList(
            resource.iosUuid,
            resource.title,
            resource.description,
            resource.deadlineDate,
            resource.completionStatus
        )
    }

    /**
     * Start and end times go through DateUtils.parseDateTimeStrict, but taskDate goes through
     * DateUtils.parseDate, matching toTaskResource, which formats start and end with
     * DateUtils.formatDateTime and taskDate as day-only "yyyy-MM-dd". The third argument is always
     * 0.
     */
    fun toTaskEntity(resource: TaskResource): Task {
        return Task(
            resource.iosUuid,
            resource.taskListIosUuid,
            0,
            resource.title,
            resource.notes,
            resource.priority,
            resource.completionStatus,
            DateUtils.parseDateTimeStrict(resource.startTime),
            DateUtils.parseDateTimeStrict(resource.endTime),
            DateUtils.parseDate(resource.taskDate),
            resource.recurringTask,
            resource.notDateTask,
            resource.noTimeTask,
            resource.important,
            resource.urgent
        )
    }

    /**
     * Builds each Task with the same arguments as toTaskEntity but written out inline, so a change
     * to the Task constructor call must be made in both places.
     */
    fun toTaskEntityList(resources: List<TaskResource>): List<Task> {
        val tasks: MutableList<Task> = arrayListOf()
        resources.forEach { taskResource ->
            tasks.add(
                Task(
                    taskResource.iosUuid,
                    taskResource.taskListIosUuid,
                    0,
                    taskResource.title,
                    taskResource.notes,
                    taskResource.priority,
                    taskResource.completionStatus,
                    DateUtils.parseDateTimeStrict(taskResource.startTime),
                    DateUtils.parseDateTimeStrict(taskResource.endTime),
                    DateUtils.parseDate(taskResource.taskDate),
                    taskResource.recurringTask,
                    taskResource.notDateTask,
                    taskResource.noTimeTask,
                    taskResource.important,
                    taskResource.urgent
                )
            )
        }
        // The result is a read-only List.
        return tasks.toList()
    }

    /**
     * Maps each HabitResource to a Habit. Kotlin picks the single-item toHabitReminderEntityList
     * overload by argument type.
     */
    fun toHabitResources(resource: List<HabitResource>) =
        resource.map { toHabitReminderEntityList(it) }.toList()

    /**
     * Both dates are read as day-only "yyyy-MM-dd" in the default locale, so a stored time of day
     * is dropped. A null string becomes the current moment. A malformed string throws
     * ParseException unwrapped.
     */
    fun toHabitReminderEntityList(resource: HabitResource): Habit {
        val habit = resource
        val entryDate: Date = habit.entryDate?.let { entryDateStr ->
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(entryDateStr)
        } ?: Date() // Fallback to current date if null

        val lastRecordedDate: Date = habit.lastRecordedDate?.let { lastRecordedDateStr ->
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(lastRecordedDateStr)
        } ?: Date() // Fallback to current date if null

        // The last argument is always "daily_habit", whatever the resource holds. The timeOfDay
        // value travels in its own slot before it.
        return Habit(
            habit.androidId, habit.name, habit.dailyFrequency, habit.imageId, habit.imageResName,
            habit.colorId, entryDate, lastRecordedDate, habit.recordedFrequency, habit.timeOfDay, "daily_habit"
        )
    }

    /**
     * Maps each HabitProgressResource through the private overload below, yielding HabitProgress
     * values.
     */
    fun toHabitProgressResources(responseData: List<HabitProgressResource>) =
        responseData.map { toHabitReminderEntityList(it) }.toList()

    /**
     * Three functions share the name toHabitReminderEntityList. They take a HabitResource, a
     * HabitProgressResource or a List<HabitReminderResource>, and each returns a different type. A
     * malformed progressDate is rethrown as RuntimeException, which stops the enclosing map, so
     * the caller gets no partial list.
     */
    private fun toHabitReminderEntityList(resources: HabitProgressResource): HabitProgress {
        return HabitProgress(
            resources.androidId,
            resources.habitAndroidId,
            resources.habitIosUuid,
            try {
                SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(resources.progressDate) ?: Date()
            } catch (e: ParseException) {
                throw RuntimeException(e)
            },
            resources.recordedFrequency
        )
    }

    fun toHabitReminderEntityList(resources: List<HabitReminderResource>) =
        resources.map { toHabitReminderEntity(it) }.toList()

    /**
     * reminderTimeUTC is read as "yyyy-MM-dd HH:mm:ss" by a formatter with no time zone set, so
     * the text is taken in the JVM default time zone. toHabitReminderResource formats the same
     * way, so the same instant comes back when both run in the same zone. A ParseException is not
     * wrapped here.
     */
    private fun toHabitReminderEntity(resource: HabitReminderResource): HabitReminder {
        return HabitReminder(
            resource.androidId,
            resource.habitAndroidId,
            SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss",
                Locale.ENGLISH
            ).parse(resource.reminderTimeUTC) ?: Date(),
            resource.message,
            resource.notified,
            resource.cancelled,
            resource.scheduled
        )
    }

    fun toFinanceEntryEntities(resources: List<IncomeExpenseResource>) =
        resources.map { toIncomeExpenseEntity(it) }.toList()

    /**
     * year and month are copied as sent, separately from entryDate, and nothing here checks that
     * they agree with it. entryDate is day-only: toIncomeExpenseResource sends "yyyy-MM-dd", so a
     * round trip lands on local midnight.
     */
    fun toIncomeExpenseEntity(resource: IncomeExpenseResource): FinanceEntry {
        return FinanceEntry(
            resource.androidId,
            resource.year,
            resource.month,
            try {
                SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(resource.entryDate) ?: Date()
            } catch (e: ParseException) {
                // Wrapping the ParseException makes one bad entry fail the whole
                // toFinanceEntryEntities call.
                throw RuntimeException(e)
            },
            resource.entryDateText,
            resource.amount,
            resource.categoryId,
            resource.ledgerId,
            resource.name,
            resource.notes,
            resource.repeatId,
            resource.imageDrawableId,
            resource.imgDrawableResName,
            null,
            resource.customLedgerEntry,
            resource.category
        )
    }

    fun toBudgetEntryEntities(resources: List<BudgetResource>) =
        resources.map { toBudgetEntity(it) }.toList()

    /**
     * Budget keys on the resource's androidId. The outbound side reads isMonthly and isOpen back
     * into the matching slots.
     */
    fun toBudgetEntity(resource: BudgetResource): Budget {
        return Budget(
            resource.androidId,
            resource.name,
            resource.maximumAmount,
            resource.monthly,
            resource.open
        )
    }

    fun toBudgetExpenseEntities(resources: List<BudgetExpenseResource>) =
        resources.map { toBudgetExpenseEntity(it) }.toList()

    /**
     * Links a budget to an income or expense entry through their android ids only. The iOS-side
     * link slots are filled with placeholders outbound.
     */
    fun toBudgetExpenseEntity(resource: BudgetExpenseResource): BudgetExpense {
        return BudgetExpense(
            resource.androidId,
            resource.budgetAndroidId,
            resource.incomeExpenseAndroidId
        )
    }

    /**
     * Does the same as the list overload of toLendingAccountEntity below. map already returns a
     * List, so no toList is needed.
     */
    fun toLendingAccountEntities(newRecords: List<LendingAccountResource>) =
        newRecords.map { toLendingAccountEntity(it) }

    fun toLendingAccountEntity(resources: List<LendingAccountResource>) =
        resources.map { toLendingAccountEntity(it) }

    /**
     * DateFormat.parse(String) does not need to consume the whole text. A deadline sent by
     * toLendingAccountResource as "yyyy-MM-dd HH:mm:ss", for example one ending in 14:30:00,
     * therefore parses here as 00:00 of that day in local time. A null deadline becomes the
     * current moment.
     */
    fun toLendingAccountEntity(resource: LendingAccountResource): LendingAccount {
        return LendingAccount(
            resource.iosUuid,
            resource.borrowerName,
            resource.amount,
            resource.paymentSchedule,
            resource.interest,
            resource.deadline?.let { deadlineStr ->
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(deadlineStr)
            } ?: Date(), // Fallback to current date if null
            resource.notes
        )
    }

    /**
     * Has the same result as the list overload of toLoansAccountEntity.
     */
    fun toLoansAccountEntities(newRecords: List<LoansAccountResource>) =
        newRecords.map { toLoansAccountEntity(it) }

    fun toLoansAccountEntity(resources: List<LoansAccountResource>) =
        resources.map { toLoansAccountEntity(it) }

    /**
     * Keeps both the android id and the iOS uuid of the linked finance entry. The deadline is
     * parsed the same way as in toLendingAccountEntity, so any time of day is dropped.
     */
    fun toLoansAccountEntity(resource: LoansAccountResource): LoanAccount {
        return LoanAccount(
            resource.iosUuid,
            resource.financeEntryAndroidId, resource.financeEntryIosUuid,
            resource.lenderName,
            resource.amount,
            resource.paymentSchedule,
            resource.interest,
            resource.deadline?.let { deadlineStr ->
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(deadlineStr)
            } ?: Date(), // Fallback to current date if null

            resource.notes
        )
    }

    fun toCreditRepaymentEntities(newRecords: List<CreditRepaymentResource>) =
        newRecords.map { toCreditRepaymentEntity(it) }

    /**
     * The finance entry android id is passed first and the resource's own iosUuid second,
     * following the CreditRepayment constructor order.
     */
    fun toCreditRepaymentEntity(resource: CreditRepaymentResource): CreditRepayment {
        return CreditRepayment(
            resource.financeEntryAndroidId,
            resource.iosUuid,
            resource.financeEntryIosUuid,
            resource.parentAccountId
        )
    }

    /**
     * Has the same result as toCreditRepaymentEntities.
     */
    fun toCreditRepaymentEntity(resources: List<CreditRepaymentResource>) =
        resources.map { toCreditRepaymentEntity(it) }

    fun toSavingsEntities(resources: List<SavingsResource>) =
        resources.map { toSavingsEntity(it) }.toList()

    /**
     * The inbound rate comes from interestRate. The outbound side reads bankInterestRate into the
     * matching slot.
     */
    fun toSavingsEntity(resource: SavingsResource): SavingsGoal {
        return SavingsGoal(
            resource.iosUuid,
            resource.name,
            resource.targetAmount,
            resource.interestRate,
            resource.savingsType,
            resource.notes
        )
    }

    fun toSavingsTransactionEntities(resources: List<SavingsTransactionResource>) =
        resources.map { toSavingsTransactionEntity(it) }.toList()

    /**
     * A malformed transactionDate is rethrown as RuntimeException, so toSavingsTransactionEntities
     * fails as a whole.
     */
    fun toSavingsTransactionEntity(resource: SavingsTransactionResource): SavingsTransaction {
        return SavingsTransaction(
            resource.androidId,
            resource.transactionType,
            resource.savingsIosUuid,
            try {
                SimpleDateFormat(
                    "yyyy-MM-dd",
                    Locale.ENGLISH
                ).parse(resource.transactionDate) ?: Date()
            } catch (e: ParseException) {
                throw RuntimeException(e)
            },
            resource.amount,
            resource.notes
        )
    }

    fun toJournalEntities(resources: List<JournalResource>) =
        resources.map { toJournalEntity(it) }.toList()

    /**
     * A malformed dateTime fails the whole toJournalEntities call. The text is read as
     * "yyyy-MM-dd HH:mm:ss", so the time of day is kept.
     */
    fun toJournalEntity(resource: JournalResource): JournalEntry {
        return JournalEntry(
            resource.androidId,
            resource.emojiId,
            resource.title,
            resource.stickerResName,
            resource.content,
            try {
                SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss",
                    Locale.ENGLISH
                ).parse(resource.dateTime) ?: Date()
            } catch (e: ParseException) {
                throw RuntimeException(e)
            }
        )
    }

    /**
     * This differs from toResource. It sends an empty string where toResource sends a
     * placeholder, and habit.timeOfDay where toResource sends "daily_habit".
     */
    fun toHabitResource(habit: Habit, user: User): HabitResource {
        // When lastRecordedDate is null, the current day is sent in its place. entryDate is
        // formatted directly.
        return HabitResource(
            habit.id, "NO-IOS-ID", user.uuid, "Android", "Habit_obj", habit.name, habit.dailyFrequency,
            habit.imageId, habit.imageResName, habit.colorId, "",
            SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(habit.entryDate),
            SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(habit.lastRecordedDate ?: Date()),
            habit.recordedFrequency, habit.timeOfDay
        )
    }


    /**
     * Dates go through DateUtils.formatIsoDate rather than SimpleDateFormat, so the exact text,
     * and how a null lastRecordedDate is handled, depend on DateUtils.
     */
    fun toResource(userUuid: String, habit: Habit): HabitResource {
        return HabitResource(
            habit.id,
            "missing.ios.uuid",
            userUuid,
            "Android",
            "Habit_obj",
            habit.name,
            habit.dailyFrequency,
            habit.imageId,
            habit.imageResName,
            habit.colorId,
            "missing.ios.color",
            DateUtils.formatIsoDate(habit.entryDate),
            DateUtils.formatIsoDate(habit.lastRecordedDate),
            habit.recordedFrequency,
            "daily_habit"
        )
    }

    /**
     * The list's own deadline is sent as stored, as toTaskListEntity reads it back; none is sent
     * as an empty string.
     */
    fun toTaskListResource(taskList: TaskList, user: User) = TaskListResource(
        -1,
        taskList.uuid,
        user.uuid,
        "Android",
        "Task_List_obj",
        taskList.title,
        taskList.description,
        taskList.deadlineDate ?: "",
        taskList.completionStatus
    )

    /**
     * Both -1 slots are fixed. A null notes becomes an empty string, and a task with no list id is
     * sent with "NO-IOS-ID".
     */
    fun toTaskResource(task: Task, user: User) = TaskResource(
        -1,
        task.uuid,
        user.uuid,
        "Android",
        "Task_obj",
        task.title,
        task.notes ?: "",
        task.priority,
        -1,
        task.taskListId ?: "NO-IOS-ID",
        task.completionStatus,
        DateUtils.formatDateTime(task.startTime),
        DateUtils.formatDateTime(task.endTime),
        SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(task.taskDate),
        task.recurringTask,
        task.notDateTask,
        task.noTimeTask,
        task.important,
        task.urgent
    )

    /**
     * The date goes out with a time part, and toJournalEntity reads it back with the same
     * "yyyy-MM-dd HH:mm:ss" pattern, so the time of day is kept.
     */
    fun toJournalResource(entity: JournalEntry, user: User) = JournalResource(
        entity.id,
        "NO-IOS-ID",
        user.uuid,
        "Android",
        "Journal_obj_type",
        entity.title.orEmpty(),
        entity.description.orEmpty(),
        entity.stickerResName.orEmpty(),
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(entity.dateTime),
        entity.emojiId
    )

    /**
     * Null notes and a null image resource name become empty strings. entryDate is sent without a
     * time part.
     */
    fun toIncomeExpenseResource(financeEntry: FinanceEntry, user: User) = IncomeExpenseResource(
        financeEntry.id,
        "NO-IOS-ID",
        user.uuid,
        "Android",
        "Income_Expense_Entry_obj",
        financeEntry.year,
        financeEntry.month,
        SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(financeEntry.entryDate),
        financeEntry.entryDateText,
        financeEntry.amount,
        financeEntry.categoryId,
        financeEntry.ledgerId,
        financeEntry.name,
        financeEntry.notes ?: "",
        financeEntry.repeatId,
        financeEntry.imageDrawableId,
        financeEntry.imgDrawableResName ?: "",
        financeEntry.isCustomLedgerEntry,
        financeEntry.entryType
    )

    fun toBudgetResource(budget: Budget, user: User): BudgetResource {
        return BudgetResource(
            budget.id, "NO-IOS-ID", user.uuid,
            "Android", "Budget_Entry_obj", budget.name,
            budget.maximumAmount, budget.isMonthly, budget.isOpen
        )
    }

    /**
     * Only the android ids of the row, the budget and the finance entry carry data. The iOS link
     * slots get "NO-IOS-ID", and the trailing 0.0 and empty string are fixed values.
     */
    fun toBudgetExpenseResource(budgetExpense: BudgetExpense, user: User): BudgetExpenseResource {
        return BudgetExpenseResource(
            budgetExpense.id, "NO-IOS-ID", user.uuid, "Android",
            "Budget_Expense_Entry_obj", "NO-IOS-ID", budgetExpense.budgetId,
            budgetExpense.financeEntryId, "NO-IOS-ID", 0.0, ""
        )
    }

    /**
     * The entity's id goes in the slot after -1L. The deadline is sent with a time part that
     * toLendingAccountEntity drops on the way back.
     */
    fun toLendingAccountResource(entity: LendingAccount, user: User): LendingAccountResource {
        return LendingAccountResource(
            -1L, entity.id, user.uuid, "Android",
            "lending_account_obj", entity.borrowerName, entity.amount, entity.paymentSchedule,
            entity.interest,
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(entity.deadline),
            entity.notes
        )
    }

    /**
     * The linked income entry's android id and iOS uuid come from the caller rather than the
     * entity, so the caller must look them up first.
     */
    fun toLoansAccountResource(
        entity: LoanAccount,
        incomeEntryAndroidId: Long, incomeEntryIosUuid: String,
        user: User
    ): LoansAccountResource {
        return LoansAccountResource(
            -1L, entity.id, user.uuid, "Android",
            "Borrowing_account_obj", incomeEntryAndroidId, incomeEntryIosUuid,
            entity.lenderName, entity.amount, entity.paymentSchedule, entity.interest,
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(entity.deadline),
            entity.notes
        )
    }

    /**
     * As with loans, the caller supplies the linked income entry's ids. Only parentAccountId is
     * taken from the entity beyond its own id.
     */
    fun toCreditRepaymentResource(
        entity: CreditRepayment, incomeEntryAndroidId: Long,
        incomeEntryIosUuid: String, user: User
    ): CreditRepaymentResource {
        return CreditRepaymentResource(
            -1L, entity.id, user.uuid, "Android",
            "Borrowing_account_obj", incomeEntryAndroidId, incomeEntryIosUuid,
            entity.parentAccountId
        )
    }

    /**
     * A null savingsType is sent as "personal_savings".
     */
    fun toSavingsResource(entity: SavingsGoal, user: User): SavingsResource {
        return SavingsResource(
            -1L, entity.id, user.uuid, "Android",
            "Savings_Entry_obj", entity.name, entity.targetAmount, entity.bankInterestRate,
            entity.savingsType ?: "personal_savings", entity.notes
        )
    }

    /**
     * The savings goal is referenced through savingGoalId, with -1L in the slot before it. The
     * transaction date is day-only.
     */
    fun toSavingsTransactionResource(
        entity: SavingsTransaction, user: User
    ): SavingsTransactionResource {
        return SavingsTransactionResource(
            entity.id, "NO-IOS-ID", user.uuid, "Android",
            "Savings_Transaction_obj", entity.transactionType, -1L, entity.savingGoalId,
            SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(entity.transactionDate),
            entity.amount, entity.notes
        )
    }

    /**
     * Unlike the other resources, the type string comes last here, after recordedFrequency. The
     * habit's iOS id is always "NO-IOS-ID".
     */
    fun toHabitProgressResource(entity: HabitProgress, user: User): HabitProgressResource {
        return HabitProgressResource(
            entity.id, "NO-IOS-ID", user.uuid, "Android",
            entity.habitId, "NO-IOS-ID", SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                .format(entity.habitDate),
            entity.recordedFrequency, "Habit_Progress_obj"
        )
    }

    /**
     * The reminder time is formatted in the JVM default time zone with the pattern
     * toHabitReminderEntity parses. The habit is linked by its android id, and its iOS id is
     * always "NO-IOS-ID".
     */
    fun toHabitReminderResource(reminder: HabitReminder, user: User): HabitReminderResource {
        return HabitReminderResource(
            reminder.id, "NO-IOS-ID", user.uuid, "Android",
            "Habit_Reminder_obj", SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss",
                Locale.ENGLISH
            ).format(reminder.reminderTime), reminder.message, reminder.habitId,
            "NO-IOS-ID",
            reminder.isNotified, reminder.isCancelled, reminder.isScheduled
        )
    }
}
