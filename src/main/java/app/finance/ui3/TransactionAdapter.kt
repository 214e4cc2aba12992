/*
 * Shows finance entries as rows with an animated signed amount, a relative or slash-formatted
 * date, notes and a horizontal strip of attachment images queried per entry. onBindViewHolder
 * drives each row. It picks colour and sign from ledgerId, starts a one-second count-up animator
 * handled by SummaryAmountUpdater with GoalProgressEvaluator, and loads attachments through the
 * application's DAO. Edit and delete taps in a ViewHolder go to the listener with the row's
 * adapter position and an action string.
 */
package app.finance.ui3

import android.animation.ValueAnimator
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.y_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.auth.ThemeHelper
import clicks.ClickDispatcher
import app.db.finance.FinanceEntry
import app.finance.ui2.ImageListAdapter
import app.ui.listeners.LendingAccountItemActionListener
import app.util.formatDateSlash
import app.util.formatTimeAmPm
import app.util.isToday
import app.util.isYesterday

import java.util.Locale

import kotlin.math.absoluteValue

import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.finance.FinanceEntryAttachmentDao

import androidx.core.content.ContextCompat
class TransactionAdapter(
    val ctx: Activity,
    private val transactions: ArrayList<FinanceEntry>,
    actionListener: LendingAccountItemActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callback for row actions; action is "edit_action" or "delete_action", and position is the
     * holder's adapter position at tap time.
     */
    interface ActionListener {
        fun onAction(position: Int, action: String)
    }

    /**
     * The constructor's LendingAccountItemActionListener is stored as an ActionListener and handed
     * to every ViewHolder.
     */
    private val listener: ActionListener = actionListener

    /**
     * Same Activity as ctx, exposed as a plain JVM field.
     */
    @JvmField val activity: Activity = ctx

    inner class ViewHolder(view: View, val deleteEditActionClickedListener: ActionListener) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val dateText: TextView = itemView.findViewById(R.id.date_text)
        val amountText: TextView = itemView.findViewById(R.id.amount_text)
        val imageRecycler: RecyclerView = itemView.findViewById(R.id.image_recycler)
        val dateContainer: View = itemView.findViewById(R.id.date_amount_container)
        val expandToggle: ImageView = itemView.findViewById(R.id.expand_toggle)
        val notesText: TextView = itemView.findViewById(R.id.note_text)
        val metadataContainer: View = itemView.findViewById(R.id.metadata_container)
        /**
         * Kept per holder so a rebind can cancel the previous count-up before starting a new one.
         */
        var amountAnimator: ValueAnimator? = null

        init {
            val editButton: ImageView = itemView.findViewById(R.id.edit_action)
            val deleteButton: ImageView = itemView.findViewById(R.id.delete_action)
            editButton.setOnClickListener(this)
            deleteButton.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            when (view.id) {
                R.id.edit_action -> {
                    // adapterPosition is read at tap time, so it reflects moves or removals since
                    // the bind.
                    deleteEditActionClickedListener.onAction(adapterPosition, "edit_action")
                }
                R.id.delete_action -> {
                    deleteEditActionClickedListener.onAction(adapterPosition, "delete_action")
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(ctx).inflate(R.layout.list_item_lending_record, parent, false)
        return ViewHolder(view, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, so the cast to this ViewHolder holds.
        val vh = holder as ViewHolder
        val trn = transactions[position]

        val prefix: String
        val amount: Double
        // Type 2362 gets a "+" prefix, every other type a "-" prefix
        if (trn.ledgerId == 2362L) {
            vh.amountText.setTextColor(ThemeHelper.nightModeColor(ctx.applicationContext))
            // The magnitude is shown and the sign comes only from prefix, so -50.0 and 50.0 both
            // display 50.00.
            amount = trn.amount.absoluteValue
            prefix = "+"
        } else {
            vh.amountText.setTextColor(
                ContextCompat.getColor(
                    ctx.applicationContext,
                    R.color.RED
                )
            )
            amount = trn.amount.absoluteValue
            prefix = "-"
        }
        // Without this cancel, a recycled holder would keep an older animator writing another
        // row's amount into the same TextView.
        vh.amountAnimator?.cancel()
        val animator = ValueAnimator()
        // Every bind counts from 0.0 up to the amount over 1000 ms.
        animator.setObjectValues(0.0, amount)
        // Kind 0 makes SummaryAmountUpdater read preferences through this adapter's ctx.
        animator.addUpdateListener(SummaryAmountUpdater(prefix, vh.amountText, this, 0))
        animator.setEvaluator(GoalProgressEvaluator(0))
        animator.duration = 1000
        animator.start()
        vh.amountAnimator = animator
        // 1. Set the Date Label
        val dateLabel: String = when {
            trn.entryDate.isToday() -> {
                String.format(
                    y_2.n(ctx),
                    "%s %s",
                    y_2.p(ctx, R.string.finance_time_label_today),
                    trn.entryDate.formatTimeAmPm()
                )
            }

            trn.entryDate.isYesterday() -> {
                String.format(
                    y_2.n(ctx),
                    "%s %s",
                    y_2.p(ctx, R.string.finance_time_label_yesterday),
                    trn.entryDate.formatTimeAmPm()
                )
            }

            else -> {
                val localeCode = ctx.getSharedPreferences("org.aplus.planner.prefs", 0)
                    .getString("global.locale.code.pref", null)
                val locale = if (localeCode == null) Locale.getDefault() else Locale(localeCode)
                String.format(
                    locale,
                    "%s",
                    trn.entryDate.formatDateSlash(),
                )
            }
        }
        vh.dateText.text = dateLabel

        // 2. Date container click
        vh.dateContainer.setOnClickListener(ClickDispatcher(vh, 2))

        // 3. Setup Inner Image List
        val context = ctx.applicationContext as ApplicationContext
        val queryExchanges = context.financeEntryAttachmentDao.queryBuilder()
        // Matches only attachments whose FinanceEntryId equals this entry's id; an entry with none
        // gives an empty list and an empty strip.
        queryExchanges.where(FinanceEntryAttachmentDao.Properties.FinanceEntryId.eq(trn.id))
        val attachments = queryExchanges.list()

        // A tap on a photo opens it in the preview screen.
        val imageAdapter = ImageListAdapter(
            ctx,
            attachments,
            LendingPaymentImageListener(this, attachments)
        )

        vh.notesText.text = trn.notes
        // A new image adapter and layout manager are set on each bind, replacing those of the row
        // this holder showed before.
        vh.imageRecycler.adapter = imageAdapter
        vh.imageRecycler.layoutManager = LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false)
    }

    /**
     * The row count follows the backing list directly, so changes to that list need a notify call
     * before they show.
     */
    override fun getItemCount(): Int = transactions.size
}
