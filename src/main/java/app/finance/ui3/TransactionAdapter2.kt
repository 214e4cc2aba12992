/*
 * Shows finance entries as rows in a RecyclerView: each row gets an amount counting up from zero
 * with a sign picked by the entry's ledger, a relative or dotted date, the notes text and a
 * horizontal list of attachments read from the database. onCreateViewHolder inflates the row and
 * connects its edit and delete buttons to the action listener. onBindViewHolder fills that row for
 * a position, and the holder reports button taps as a position and action string. Each holder
 * stores its amount animator so a later bind of the same holder cancels it before starting a new
 * one.
 */
package app.finance.ui3

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.y_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clicks2.CaseClickListener
import androidx.core.content.ContextCompat
import app.ui.listeners.LoanTransactionActionListener
import app.finance.ui2.ImageListAdapter
import app.db.finance.FinanceEntry
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.finance.FinanceEntryAttachmentDao
import app.auth.ThemeHelper.NightModeChecker
import app.util.DateUtils
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import kotlin.math.abs

/**
 * The listener passed in is kept as the row action listener for every holder; activity exposes the
 * same Activity as a plain Java field.
 */
class TransactionAdapter2(private val context: Activity, private val transactionList: ArrayList<FinanceEntry>, actionListener: LoanTransactionActionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val actionListener: TransactionActionListener = actionListener

    @JvmField val activity: Activity = context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.vw_list_item_loan_transaction_detail, parent, false)
        // Every row uses one layout and viewType is ignored.
        return TransactionViewHolder(view, actionListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates TransactionViewHolder.
        val transactionViewHolder = holder as TransactionViewHolder
        val transaction = transactionList[position]
        val animationDuration = 1000
        val amountText: TextView = transactionViewHolder.amountText
        // Stops an animation left over from this holder's previous transaction so it cannot
        // overwrite the new amount.
        transactionViewHolder.amountAnimator?.cancel()
        // Only entries whose ledgerId is exactly 2362 get the "+" prefix and primary text colour;
        // every other ledger gets "-" and transaction_amount_color.
        if (transaction.ledgerId == 2362L) {
            amountText.setTextColor(NightModeChecker.getTextColorPrimary(context.applicationContext))
            val animator = ValueAnimator()
            // abs keeps the animated value non-negative so the sign comes only from the prefix; an
            // amount of -80.0 animates from 0.0 to 80.0 and shows whichever prefix the ledger
            // chose.
            animator.setObjectValues(0.0, abs(transaction.amount))
            animator.addUpdateListener(AmountTextUpdater("+", amountText, this))
            animator.setEvaluator(AmountEvaluator(0))
            animator.duration = animationDuration.toLong()
            animator.start()
            transactionViewHolder.amountAnimator = animator
        } else {
            amountText.setTextColor(ContextCompat.getColor(context.applicationContext, R.color.transaction_amount_color))
            val animator = ValueAnimator()
            animator.setObjectValues(0.0, abs(transaction.amount))
            animator.addUpdateListener(AmountTextUpdater("-", amountText, this))
            animator.setEvaluator(AmountEvaluator(0))
            animator.duration = animationDuration.toLong()
            animator.start()
            transactionViewHolder.amountAnimator = animator
        }
        val dateText: TextView = transactionViewHolder.dateText
        val dateStr: String
        val date: Date = transaction.entryDate
        // Entries from today or yesterday show a localized word and the time; older ones show only
        // the dotted date.
        if (DateUtils.isToday(date)) {
            dateStr = String.format(
                    y_2.n(context),
                    "%s %s",
                    y_2.p(context, R.string.today),
                    DateUtils.formatTime(context, transaction.entryDate)
            )
        } else if (DateUtils.isYesterday(transaction.entryDate)) {
            dateStr = String.format(
                    y_2.n(context),
                    "%s %s",
                    y_2.p(context, R.string.yesterday),
                    DateUtils.formatTime(context, transaction.entryDate)
            )
        } else {
            // Uses the stored locale code preference if present, else the device default; the
            // format is just "%s" around the already formatted date.
            val preferences = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
            val localeHolder = preferences.getString("global.locale.code.pref", null)
            val locale: Locale = if (localeHolder == null) {
                Locale.getDefault()
            } else {
                Locale(localeHolder)
            }
            dateStr = String.format(
                    locale,
                    "%s", DateUtils.formatDateDotsFromDate(transaction.entryDate)
            )
        }
        dateText.text = dateStr

        // The date and amount area gets a CaseClickListener built from this holder and the code 1,
        // replaced on every bind.
        transactionViewHolder.dateAmountContainer.setOnClickListener(CaseClickListener(transactionViewHolder, 1))
        // Attachments are loaded synchronously by FinanceEntryId on every bind, giving each rebind
        // a new list and image adapter.
        val db = (context.applicationContext as ApplicationContext).financeEntryAttachmentDao
        val imagesQuery = db.queryBuilder()
        // restrict the query to the attachments of this entry
        imagesQuery.where(FinanceEntryAttachmentDao.Properties.FinanceEntryId.eq(transaction.id))
        val transactionImages = imagesQuery.list()
        val imagesAdapter = ImageListAdapter(context, transactionImages, LoanPaymentImageListener(this, transactionImages))
        // Notes are set directly with no visibility change, so a null or empty value leaves the
        // text view empty but still shown.
        transactionViewHolder.notesText.text = transaction.notes
        transactionViewHolder.imageRecycler.adapter = imagesAdapter
        // A new horizontal LinearLayoutManager is set on each bind.
        transactionViewHolder.imageRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    override fun getItemCount(): Int {
        return transactionList.size
    }

    /**
     * Callback for the row buttons: position is the holder's adapter position and action is
     * "delete_action" or "edit_action".
     */
    interface TransactionActionListener {
        fun onAction(position: Int, action: String)
    }

    /**
     * Finds the row's views once at creation; expandToggle and metadataContainer are exposed as
     * Java fields but not used by this adapter.
     */
    inner class TransactionViewHolder(view: View, deleteEditActionClickedListener: TransactionActionListener) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val dateText: TextView = view.findViewById(R.id.item_account_transaction_date_text_view)
        val amountText: TextView = view.findViewById(R.id.item_account_transaction_amount_text_view)
        @JvmField val expandToggle: ImageView
        val imageRecycler: RecyclerView
        private val actionListener: TransactionActionListener
        val dateAmountContainer: View
        @JvmField val metadataContainer: View
        val notesText: TextView
        /**
         * Animator currently driving amountText, or null before the first bind.
         */
        var amountAnimator: ValueAnimator? = null

        init {
            val editButton: ImageView = view.findViewById(R.id.item_account_transaction_edit_action_button)
            val deleteButton: ImageView = view.findViewById(R.id.item_account_transaction_delete_action_button)
            imageRecycler = view.findViewById(R.id.item_account_transaction_image_recycler_view)
            dateAmountContainer = view.findViewById(R.id.date_amount_container)
            expandToggle = view.findViewById(R.id.item_account_transaction_expand_toggle_view)
            metadataContainer = view.findViewById(R.id.item_account_transaction_metadata_container)
            notesText = view.findViewById(R.id.item_account_transaction_notes_text_view)
            this.actionListener = deleteEditActionClickedListener
            // The holder handles both buttons itself and distinguishes them by view id.
            editButton.setOnClickListener(this)
            deleteButton.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            val clicked: Int = view.id
            when (clicked) {
                // adapterPosition can be RecyclerView.NO_POSITION (-1) if the row is being
                // removed, so the listener may receive -1.
                R.id.item_account_transaction_delete_action_button -> this.actionListener.onAction(this.adapterPosition, "delete_action")
                R.id.item_account_transaction_edit_action_button -> this.actionListener.onAction(this.adapterPosition, "edit_action")
            }
        }
    }
}
