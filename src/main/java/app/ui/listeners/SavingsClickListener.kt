/*
 * Handles the two actions on the savings goal detail screen, chosen by key, and does nothing while
 * savingsGoal is null. Key 0 records an update for the goal in the savings sync ledger, opens the
 * savings form for that goal id and finishes. Other keys delete the goal and record the deletion.
 * They then delete the goal's images and, for each of its transactions, the transaction's images
 * and the transaction itself, recording each transaction deletion. The screen is left with
 * onBackPressed.
 */
package app.ui.listeners

import android.content.Intent
import android.view.View
import app.db.finance.SavingsGoal
import app.db.finance.SavingsTransaction as SavingsGoalTransaction
import services.ServiceLocator
import app.api.FinanceSync as IFinanceSync
import app.finance.sync.SavingsEntrySync
import app.finance.sync.SavingsTransactionSync
import app.sync.ledger.SyncLedgerWriter
import org.quatevo.com.ApplicationContext
import org.quatevo.com.api.data.sync.finance.SavingsResource
import org.quatevo.com.api.data.sync.finance.SavingsTransactionResource
import org.quatevo.com.database.greendao.entites.finance.SavingsGoalImageDao
import org.quatevo.com.database.greendao.entites.finance.SavingsGoalTransactionDao
import org.quatevo.com.database.greendao.entites.finance.SavingsTransactionImageDao
import org.quatevo.com.ui.views.finance.SavingsFormActivity
import org.quatevo.com.ui.views.finance.SavingsGoalDetailedActivity

class SavingsClickListener(private val activity: SavingsGoalDetailedActivity, private val key: Int) : View.OnClickListener{

    override fun onClick(v: View?) {
        // Inside with, savingsGoal, applicationContext, startActivity and finish all resolve on
        // the detail activity.
        with(activity){
            when(key){
                0 ->{
                    if (savingsGoal != null) {
                        val intent = Intent(activity, SavingsFormActivity::class.java)

						// Sync.
						val financeSync : IFinanceSync = ServiceLocator.provideFinanceSync(applicationContext)
						val syncLedger : SyncLedgerWriter<SavingsGoal, SavingsResource>
						= SavingsEntrySync(financeSync)
						// The update is recorded as the form is opened, before anything is changed
						// in the form.
						syncLedger.recordUpdateForObject(
							applicationContext, savingsGoal!!.id
						)

                        intent.putExtra(
                            "savings_goal_form_origin_key",
                            "saving_goal_form_origin_detailed_view"
                        )
                        // The form receives the goal id and an origin marker for the detailed
                        // view; the detail screen is then finished.
                        intent.putExtra("savings_goal_id_key", savingsGoal!!.id)
                        startActivity(intent)
                        finish()
                    }
                }
                else ->{
                    if (savingsGoal != null) {
                        (applicationContext as ApplicationContext).savingsGoalDao
                            .delete(savingsGoal)

						// Sync.
						val financeSync : IFinanceSync = ServiceLocator.provideFinanceSync(applicationContext)
						val syncLedger : SyncLedgerWriter<SavingsGoal, SavingsResource>
						= SavingsEntrySync(financeSync)
						// The goal row is already deleted, but its id is still read from the
						// in-memory object for the ledger.
						syncLedger.recordDeleteForObject(
							applicationContext, savingsGoal!!.id
						)

                        // Delete all images
                        val imagesQueryBuilder =
                            (applicationContext as ApplicationContext).savingsGoalImageDao
                                .queryBuilder().where(
                                SavingsGoalImageDao.Properties.SavingsGoalId.eq(
                                    savingsGoal!!.id
                                )
                            )
                        // All matching images are loaded, then deleted one at a time; with no
                        // images, the loop does nothing.
                        val images = imagesQueryBuilder.list()
                        for (image in images) {
                            (applicationContext as ApplicationContext).savingsGoalImageDao
                                .delete(image)
                        }

                        // Delete all goal transactions
                        val transactionsQueryBuilder =
                            (applicationContext as ApplicationContext)
                                .savingsGoalTransactionDao.queryBuilder()
                                .where(
                                    SavingsGoalTransactionDao.Properties.SavingGoalId.eq(
                                        savingsGoal!!.id
                                    )
                                )
                        // Transactions are matched by the SavingGoalId column against the deleted
                        // goal's id.
                        val transactions = transactionsQueryBuilder.list()
                        for (transaction in transactions) {

                            // Delete transaction images (if any)
                            val transactionImagesQuery =
                                (applicationContext as ApplicationContext)
                                    .savingsTransactionImageDao
                                    .queryBuilder().where(
                                        SavingsTransactionImageDao.Properties
                                            .TransactionId.eq(
                                                transaction.id
                                            )
                                    )
                            // The transaction's images are loaded while the transaction row still
                            // exists.
                            val transactionImages = transactionImagesQuery.list()

							// Sync.
							val financeSync : IFinanceSync = ServiceLocator.provideFinanceSync(applicationContext)
							val syncLedger : SyncLedgerWriter<SavingsGoalTransaction, SavingsTransactionResource>
							= SavingsTransactionSync(financeSync)
							// Each transaction deletion goes to the separate savings-transaction
							// ledger, keyed by the transaction id, not the goal id.
							syncLedger.recordDelete(
								transaction.id, applicationContext
							)

                            // Images are deleted before their transaction row.
                            for (transactionImage in transactionImages) {
                                (applicationContext as ApplicationContext)
                                    .savingsTransactionImageDao
                                    .delete(transactionImage)
                            }

                            // Delete transaction
                            (applicationContext as ApplicationContext)
                                .savingsGoalTransactionDao.delete(transaction)
                        }
                        // The screen is left only after the goal, its images and all its
                        // transactions have been processed.
                        onBackPressed()
                    }
                }
            }
        }
    }
}
