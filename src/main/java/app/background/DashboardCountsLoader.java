/*
 * Counts rows in four greenDAO tables on whatever thread calls `run`, and hands each count to a
 * CountsCallback as soon as it is known. Every reportCounts call carries exactly one real count,
 * with -1 in the other three slots, so an implementation must treat -1 as "no new value" rather
 * than overwriting a figure it already has. The order is habits, pending tasks, journals, then
 * finance entries.
 */
package app.background;

import org.quatevo.com.database.greendao.entites.finance.FinanceEntryDao;
import org.quatevo.com.database.greendao.entites.habits.HabitDao;
import org.quatevo.com.database.greendao.entites.productivity.TaskDao;
import org.quatevo.com.database.greendao.entites.wellness.journal.JournalDao;

import app.status.ProcessingStatus;

public final class DashboardCountsLoader implements Runnable {
    public final TaskDao taskDao;
    public final HabitDao habitDao;
    public final FinanceEntryDao financeEntryDao;
    public final JournalDao journalDao;
    public final CountsCallback callback;

    public DashboardCountsLoader(
            final TaskDao taskDao,
            final HabitDao habitDao,
            final FinanceEntryDao financeEntryDao,
            final JournalDao journalDao,
            final CountsCallback callback
    ) {
        this.taskDao = taskDao;
        this.habitDao = habitDao;
        this.financeEntryDao = financeEntryDao;
        this.journalDao = journalDao;
        this.callback = callback;
    }

    @Override
    public void run() {
        // count() returns the number of rows in the whole habit table, with no filter.
        long habitsCount = habitDao.count();
        callback.reportCounts(
                -1,
                habitsCount,
                -1,
                -1
        );
        // Only tasks whose CompletionStatus equals ProcessingStatus.PENDING are counted, and no
        // date condition is applied.
        long remainingTasksNumbers = taskDao.queryBuilder()
                .where(TaskDao.Properties.CompletionStatus.eq(ProcessingStatus.PENDING))
                .count();
        callback.reportCounts(
                remainingTasksNumbers,
                -1,
                -1,
                -1
        );
        long journalsCount = journalDao.count();
        callback.reportCounts(
                -1,
                -1,
                -1,
                journalsCount
        );
        // Counts every finance entry whose EntryType is 1981. There is no date condition, so the
        // figure covers all such entries, not only those of the current day.
        long numberOfExpensesToday = financeEntryDao.queryBuilder()
                .where(FinanceEntryDao.Properties.EntryType.eq(1981))
                .count();
        callback.reportCounts(
                -1,
                -1,
                numberOfExpensesToday,
                -1
        );
    }

    /**
     * Receives one count per call. A value of -1 marks a slot that the call does not update; it
     * cannot clash with a real figure because a row count is never negative.
     */
    public interface CountsCallback {
        void reportCounts(
                final long remainingTasksNumberToday,
                final long habitsCount,
                final long numberOfExpensesToday,
                final long journalsCount
        );
    }
}
