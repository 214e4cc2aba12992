/*
 * Shows a list of savings transactions in a RecyclerView, one row per entry of the given list,
 * with an amount that counts up from zero, a relative or dotted date, optional notes and a
 * horizontal strip of images read from the database. onCreateViewHolder inflates the row and wires
 * its edit and delete buttons to the action listener. onBindViewHolder fills that row for a
 * position, and the view holder reports button taps as a position plus an action string. The list
 * is held by reference, so the caller must notify the adapter after changing it. Each holder keeps
 * its running amount animator so a later bind can cancel it.
 */
package app.finance.ui3

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.y_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import clicks.ClickDispatcher
import androidx.core.content.ContextCompat
import app.ui.listeners.SavingsGoalActionListener
import app.finance.ui2.SavingsGoalImageAdapter
import app.db.finance.SavingsTransaction
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.finance.SavingsTransactionImageDao
import app.auth.ThemeHelper.NightModeChecker
import app.util.DateUtils
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * The listener passed to the constructor is kept as the row action listener and handed to every
 * view holder; context is used for inflation, resources, preferences and reaching the
 * application's DAO.
 */
class SavingsTransactionAdapter(val context: Activity, private val transactionList: ArrayList<SavingsTransaction>, actionListener: SavingsGoalActionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val actionListener: SavingsTransactionActionListener = actionListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.vw_list_item_savings_transaction, parent, false)
        // Every row uses the same layout and viewType is ignored, so the adapter has a single view
        // type.
        return SavingsTransactionViewHolder(view, actionListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder only ever creates
        // SavingsTransactionViewHolder.
        val savingsViewHolder = holder as SavingsTransactionViewHolder
        val transaction = transactionList[position]

        val animationDuration = 1000
        val amountText: TextView = savingsViewHolder.amountText
        val metaText: TextView = savingsViewHolder.metaText
        val typeBackground = savingsViewHolder.typeBackground
        // A recycled holder may still be animating the amount of a previous transaction;
        // cancelling first stops that animator from writing stale numbers into the reused
        // TextView.
        savingsViewHolder.amountAnimator?.cancel()

        // The type test ignores case, so "Savings_Deposit" also counts as a deposit; any other
        // value, including an unknown type, is drawn as a withdrawal with the red background and a
        // "-" prefix.
        if (transaction.transactionType.equals("savings_deposit", true)) {
            val animator = ValueAnimator()
            amountText.setTextColor(NightModeChecker.getTextColorPrimary(context.applicationContext))
            metaText.text = y_2.p(context, R.string.added)
            metaText.setTextColor(NightModeChecker.getTextColorPrimary(context.applicationContext))
            typeBackground.background = ContextCompat.getDrawable(context, R.drawable.round_fill_gray_4dp)
            // Counts from 0.0 up to the stored amount over one second; for an amount of 250 each
            // frame's value between 0 and 250 from GoalProgressEvaluator reaches
            // SummaryAmountUpdater together with the "+" prefix and the amount TextView.
            animator.setObjectValues(0.0, transaction.amount.toDouble())
            animator.addUpdateListener(SummaryAmountUpdater("+", amountText, this, 1))
            animator.setEvaluator(GoalProgressEvaluator(1))
            animator.duration = animationDuration.toLong()
            animator.start()
            // Kept on the holder so the next bind of this holder can cancel it.
            savingsViewHolder.amountAnimator = animator
        } else {
            amountText.setTextColor(ContextCompat.getColor(context.applicationContext, R.color.savings_transaction_text))
            metaText.text = y_2.p(context, R.string.withdrawn)
            metaText.setTextColor(ContextCompat.getColor(context.applicationContext, R.color.savings_transaction_text))
            typeBackground.background = ContextCompat.getDrawable(context, R.drawable.rounded_fill_red_4dp)
            // Same one-second count-up as a deposit, but the updater gets the "-" prefix.
            val animator = ValueAnimator()
            animator.setObjectValues(0.0, transaction.amount.toDouble())
            animator.addUpdateListener(SummaryAmountUpdater("-", amountText, this, 1))
            animator.setEvaluator(GoalProgressEvaluator(1))
            animator.duration = animationDuration.toLong()
            animator.start()
            savingsViewHolder.amountAnimator = animator
        }

        val dateText: TextView = savingsViewHolder.dateText
        val dateStr: String
        val date: Date = transaction.transactionDate
        // Dates from today or yesterday show a localized word followed by the time; anything older
        // shows only the dotted date from DateUtils.
        if (DateUtils.isToday(date)) {
            dateStr = String.format(
                    y_2.n(context),
                    "%s %s",
                    y_2.p(context, R.string.today),
                    DateUtils.formatTime(context, transaction.transactionDate)
            )
        } else if (DateUtils.isYesterday(transaction.transactionDate)) {
            dateStr = String.format(
                    y_2.n(context),
                    "%s %s",
                    y_2.p(context, R.string.yesterday),
                    DateUtils.formatTime(context, transaction.transactionDate)
            )
        } else {
            // The locale comes from the stored locale code preference when it is set, otherwise
            // the device default; it only feeds String.format, which passes the already formatted
            // date through "%s".
            val preferences = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
            val localeHolder = preferences.getString("global.locale.code.pref", null)
            val locale: Locale = if (localeHolder == null) {
                Locale.getDefault()
            } else {
                Locale(localeHolder)
            }
            dateStr = String.format(
                    locale,
                    "%s", DateUtils.formatDateDotsFromDate(transaction.transactionDate)
            )
        }
        dateText.text = dateStr

        // The date and amount area gets a ClickDispatcher built from this holder and the code 3,
        // replacing the listener set by any earlier bind.
        savingsViewHolder.dateAmountContainer.setOnClickListener(ClickDispatcher(savingsViewHolder, 3))
        // Images are fetched with a synchronous greenDAO query on every bind, so each rebind
        // builds a fresh list and a new image adapter for the row.
        val db = (context.applicationContext as ApplicationContext).savingsTransactionImageDao
        val imagesQuery = db.queryBuilder()
        // restrict the query to the images of this transaction
        imagesQuery.where(SavingsTransactionImageDao.Properties.TransactionId.eq(transaction.id))
        val transactionImages = imagesQuery.list()
        // SavingsImageListener receives this adapter, the transaction and the same image list that
        // the image adapter displays.
        val imagesAdapter = SavingsGoalImageAdapter(context, transactionImages, SavingsImageListener(this, transaction, transactionImages))

        // Rows without notes hide the icon and text with INVISIBLE, not GONE, so both still take
        // their space and the row height does not change.
        if (transaction.notes != null && transaction.notes.isNotEmpty() && transaction.notes != "") {
            savingsViewHolder.notesText.text = transaction.notes
            savingsViewHolder.notesIcon.visibility = View.VISIBLE
            savingsViewHolder.notesText.visibility = View.VISIBLE
        } else {
            savingsViewHolder.notesIcon.visibility = View.INVISIBLE
            savingsViewHolder.notesText.visibility = View.INVISIBLE
        }

        savingsViewHolder.imageRecycler.adapter = imagesAdapter
        // A new horizontal LinearLayoutManager is set on each bind, after the image adapter.
        savingsViewHolder.imageRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    override fun getItemCount(): Int {
        return transactionList.size
    }

    /**
     * Callback for the row buttons: position is the holder's adapter position and action is
     * "delete_action" or "edit_action".
     */
    interface SavingsTransactionActionListener {
        fun onAction(position: Int, action: String)
    }

    /**
     * Looks up every row view once when the holder is created, so binding only sets values;
     * expandToggle and metadataContainer are looked up but not used by this adapter.
     */
    inner class SavingsTransactionViewHolder(view: View, deleteEditActionClickedListener: SavingsTransactionActionListener) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val dateText: TextView = view.findViewById(R.id.item_savings_transaction_date_text_view)
        val amountText: TextView = view.findViewById(R.id.item_savings_transaction_amount_text_view)
        val imageRecycler: RecyclerView = view.findViewById(R.id.item_savings_transaction_recycler_view)
        private val actionListener: SavingsTransactionActionListener
        val dateAmountContainer: View = view.findViewById(R.id.date_amount_container)
        val metaText: TextView = view.findViewById(R.id.item_savings_transaction_meta_text_view)
        val typeBackground: FrameLayout = view.findViewById(R.id.item_savings_transaction_transaction_type_background)
        val expandToggle: ImageView = view.findViewById(R.id.item_savings_transaction_expand_toggle_view)
        val metadataContainer: View = view.findViewById(R.id.item_savings_transaction_metadata_container)
        val notesText: TextView = view.findViewById(R.id.item_savings_transaction_notes_text_view)
        val notesIcon: ImageView = view.findViewById(R.id.notes_icon)
        /**
         * Animator currently driving amountText, or null before the first bind.
         */
        var amountAnimator: ValueAnimator? = null

        init {
            val editButton: ImageView = view.findViewById(R.id.item_savings_transaction_edit_action_button)
            val deleteButton: ImageView = view.findViewById(R.id.item_savings_transaction_delete_action_button)
            this.actionListener = deleteEditActionClickedListener
            // The holder itself handles both buttons and tells them apart by view id in onClick.
            editButton.setOnClickListener(this)
            deleteButton.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            val clicked: Int = view.id
            when (clicked) {
                // adapterPosition is RecyclerView.NO_POSITION (-1) while the row is being removed
                // or not yet laid out, so the listener can receive -1.
                R.id.item_savings_transaction_delete_action_button -> this.actionListener.onAction(this.adapterPosition, "delete_action")
                R.id.item_savings_transaction_edit_action_button -> this.actionListener.onAction(this.adapterPosition, "edit_action")
            }
        }
    }
}
