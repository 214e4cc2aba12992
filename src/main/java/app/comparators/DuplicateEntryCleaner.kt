/*
 * Removes duplicate finance entries by comparing their notes, after first retyping 1981 entries
 * whose notes begin with "Give" as 1991. For each type, every target row can delete at most one
 * matching row per scan. The first scan matches on cleaned notes; the second matches notes that
 * name the same bank from a fixed list and agree once normalized and stripped of whitespace. run()
 * makes three such passes so that rows repeated several times are cut back further. Every query
 * and delete goes straight to the DAO and blocks.
 */
package app.comparators

import android.content.Context
import app.db.finance.FinanceEntry
import text.TextUtils
import com.google.android.gms.internal.measurement.FormatUtils
import org.quatevo.com.ApplicationContext
import org.quatevo.com.database.greendao.entites.finance.FinanceEntryDao

class DuplicateEntryCleaner(val context: Context) : Runnable {

    /**
     * Each target is compared against every row of the type outside ledgers 2362 and 3279. Both
     * lists are read once, so rows deleted for one target still appear when later targets are
     * matched.
     */
    fun removeDuplicatesOfType(type: Int) {
        val application = context.applicationContext as ApplicationContext
        val dao = application.financeEntryDao!!

        val entryType = FinanceEntryDao.Properties.EntryType

        // targets drives the outer loop and all is scanned for matches: the same rows less the
        // repayments (ledgers 2362 and 3279), which share their account's notes and all stay.
        val query1 = dao.queryBuilder()
        query1.where(
            entryType.eq(type),
        )
        val targets = query1.list()
        val query2 = dao.queryBuilder()
        query2.where(
            entryType.eq(type),
            FinanceEntryDao.Properties.LedgerId.notIn(2362L, 3279L),
        )
        val all = query2.list()

        val entriesToDelete = ArrayList<FinanceEntry>()
        for (target in targets) {
            for (entry in all) {
                // Both notes must clean to at least 9 characters and match ignoring case. When
                // fullyClean yields null, the ?. gives null, == true is false, and the && chain
                // stops before the !!.
                val strictMatch = FormatUtils.fullyClean(entry.notes)
                    ?.isNotEmpty() == true && FormatUtils.fullyClean(entry.notes)
                    ?.length!! >= 9 && FormatUtils.fullyClean(target.notes)
                    ?.isNotEmpty() == true && FormatUtils.fullyClean(target.notes)
                    ?.length!! >= 9 &&
                        FormatUtils.fullyClean(entry.notes)
                            .equals(FormatUtils.fullyClean(target.notes), ignoreCase = true)

                if (strictMatch) {
                    entriesToDelete.add(entry)
                }
            }

            // A target that is not a repayment matches itself, so more than one match means a copy
            // exists. Only the first match in query order is deleted, and that may be the target
            // itself.
            if (entriesToDelete.size > 1) {
                // We have deletable items
                dao.delete(entriesToDelete[0])
            }
            entriesToDelete.clear()
        }
    }

    override fun run() {
        val app = context.applicationContext as ApplicationContext
        val dao = app.financeEntryDao!!

        val entryType = FinanceEntryDao.Properties.EntryType

        val query = dao.queryBuilder()
        query.where(
            entryType.eq(1981),
        )
        val expenses = query.list()
        val giveEntries = ArrayList<FinanceEntry>()

        for (entry in expenses) {
            // The test is on notes and is case-sensitive: "Give ..." qualifies and "give ..." does
            // not.
            val trimmedTitle = entry.notes ?: ""
            if (trimmedTitle.isNotEmpty() && trimmedTitle.startsWith(
                    "Give",
                    ignoreCase = false
                )
            ) {
                giveEntries.add(entry)
            }
        }
        for (entry in giveEntries) {
            entry.entryType = 1991
        }
        // The retyping is saved in one transaction before any duplicate scan, so these rows are
        // compared as type 1991.
        dao.insertOrReplaceInTx(giveEntries)

        // Scan the database for duplicates
        var currentRun = 0
        while (true) {
            removeDuplicatesOfType(1991)
            removeDuplicatesOfType(1981)

            // The cleanup for extra bank names
            val types = listOf(
                1991,
                1981
            )
            // Each bank adds a separate scan that queries both lists again, so deletions made for
            // earlier banks are seen by later ones.
            val banks = listOf(
                "NCBA",
                "ABSA",
                "Cooperative Bank",
                "ECOBANK",
                "Equity Bank",
                "Family Bank",
                "ING Bank",
                "NBK",
                "SBM",
                "Stanbic Bank",
                "Standard Chartered"
            )

            for (type in types) {
                for (bank in banks) {
                    val query1 = dao.queryBuilder()
                    query1.where(
                        entryType.eq(type),
                    )
                    val targets = query1.list()
                    val query2 = dao.queryBuilder()
                    query2.where(
                        entryType.eq(type),
                        FinanceEntryDao.Properties.LedgerId.notIn(2362L, 3279L),
                    )
                    val all = query2.list()

                    val duplicatesToDelete = ArrayList<FinanceEntry>()
                    for (target in targets) {
                        for (entry in all) {
                            val entryNotes = entry.notes ?: ""
                            val targetNotes = target.notes ?: ""
                            // Removing whitespace makes "ref 12" and "ref12" compare equal, and
                            // equals ignores case. Both notes must also contain the same bank
                            // name.
                            val softMatch = FormatUtils.containsBankName(entryNotes, bank) &&
                                    FormatUtils.containsBankName(targetNotes, bank) &&
                                    TextUtils.normalize(entryNotes)
                                        .replace(Regex("\\s+"), "").equals(
                                            TextUtils.normalize(targetNotes)
                                                .replace(Regex("\\s+"), ""),
                                            ignoreCase = true
                                        )

                            if (softMatch) {
                                duplicatesToDelete.add(entry)
                            }
                        }

                        if (duplicatesToDelete.size > 1) {
                            // We have deletable items
                            dao.delete(duplicatesToDelete[0])
                        }
                        duplicatesToDelete.clear()
                    }
                }
            }

            // The loop runs exactly three times: currentRun becomes 1, 2, then 3 and stops.
            if (++currentRun >= 3) {
                break
            }
        }
    }
}
