/*
 * Binds finance entries to rows that show a name, notes, a signed amount with the saved currency
 * label, a relative date and a tag icon. The icon is looked up by tag id in the default expense
 * list, then the default income list, then the app's ledger DAO, with ic_bag as the fallback. The
 * entry type chooses the sign, the light-mode amount colour and which coloured background is
 * visible. Each row's edit button reports its position through the constructor's listener, and
 * every bind attaches a ClickDispatcher built from the holder to the collapse view.
 */
package app.finance.ui2

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.y_2
import androidx.recyclerview.widget.RecyclerView
import app.db.finance.AutoTag
import app.db.finance.FinanceEntry as LedgerEntry
import app.ledger.LedgerDefaults
import app.mpesa.listeners.LedgerItemSelectListener as LedgerEntryEditHandler
import app.auth.ThemeHelper.NightModeChecker
import app.util.DateUtils
import app.habits.HabitHelper
import com.google.android.material.button.MaterialButton
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import androidx.core.content.ContextCompat
import java.util.Random
import kotlin.math.abs

@SuppressLint("UseCompatLoadingForDrawables", "NotifyDataSetChanged")
class ExpandableFinanceAdapter(
    private val financeEntries: ArrayList<LedgerEntry>,
    private val context: Context,
    listener: LedgerEntryEditHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The constructor's LedgerItemSelectListener is stored under the OnItemEditListener type, so
     * edit-button taps reach it through onItemEdit.
     */
    private val listener: OnItemEditListener = listener
    private val expandedPositions = mutableListOf<Int>()

    interface OnItemEditListener {
        fun onItemEdit(position: Int)
    }

    inner class ExpandableFinanceViewHolder(view: View, private val listener: OnItemEditListener) :
        RecyclerView.ViewHolder(view), View.OnClickListener {
        val nameText: TextView = view.findViewById(R.id.item_finance_name_text_view)
        val notesText: TextView = view.findViewById(R.id.ledger_notes_text_view)
        val dropdownIcon: ImageView = view.findViewById(R.id.dropdown_icon)
        val amountText: TextView = view.findViewById(R.id.item_finance_amount_text_view)
        /**
         * Captured from the freshly inflated layout before any bind recolours it. This lets
         * light-mode rows of other types get their original colour back after the holder is
         * reused.
         */
        val defaultAmountColors = amountText.textColors
        val expenseBackground: View = view.findViewById(R.id.item_expense_type_background)
        val incomeBackground: View = view.findViewById(R.id.item_income_type_background)
        val entryImage: ImageView = view.findViewById(R.id.item_finance_entry_image_view)
        val container: View = view.findViewById(R.id.item_finance_entry_container)
        val dateText: TextView = view.findViewById(R.id.item_finance_date_text_view)
        val notesView: View = view.findViewById(R.id.item_finance_entry_notes_view)
        val collapseView: View = view.findViewById(R.id.item_finance_entry_collapse_view)
        val editButton: MaterialButton = view.findViewById(R.id.item_finance_entry_edit_label_button)
        val imageContainer: FrameLayout = view.findViewById(R.id.item_finance_entry_image_container)

        init {
            editButton.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // adapterPosition can be RecyclerView.NO_POSITION (-1) if the button is tapped during
            // a removal or rebind, and it goes to the listener unchecked.
            val position = adapterPosition
            listener.onItemEdit(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.container_finance_entry, parent, false)
        return ExpandableFinanceViewHolder(view, listener)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ExpandableFinanceViewHolder
        val image = holder.entryImage
        val ledgeEntryItem = financeEntries[position]
        // abs drops the stored sign, so the plus or minus shown in the label comes only from
        // entryType below.
        val formattedPrice = java.lang.String.format(y_2.n(context), "%,.2f", abs(ledgeEntryItem.amount))
        // A missing currency_label_pref gives an empty label, so the amount text then holds two
        // spaces between the sign and the number.
        val currencyLabel =
            context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                .getString("currency_label_pref", "")

        holder.editButton.visibility = View.VISIBLE
        holder.nameText.text = ledgeEntryItem.name
        holder.notesText.text = ledgeEntryItem.notes

        val drawables = HabitHelper.getIconDrawables(context)
        // nextInt(11) picks an index from 0 to 10, so getIconDrawables must return at least 11
        // drawables. A fresh random background is chosen on every bind, so a row can change colour
        // when it scrolls back into view.
        holder.imageContainer.background = drawables[Random().nextInt(11)]

        // Only type 1981 gets a minus sign. Every other value, 1991 included, is shown with a
        // plus.
        val amountLabel = when (ledgeEntryItem.entryType) {
            1981 -> String.format(y_2.n(context), "- %s %s", currencyLabel, formattedPrice)
            else -> String.format(y_2.n(context), "+ %s %s", currencyLabel, formattedPrice)
        }
        holder.amountText.text = amountLabel

        val ledgeEntryDate = ledgeEntryItem.entryDate
        val dateLabel = when {
            // entryDate!! throws if the entry has no date. Today and yesterday show the label
            // followed by the time, while older dates show only the slash-formatted date.
            DateUtils.isToday(ledgeEntryDate!!) -> String.format(y_2.n(context), "%s %s", y_2.p(context, R.string.label_today), DateUtils.formatTimeAmPm(ledgeEntryDate))
            DateUtils.isYesterday(ledgeEntryDate) -> String.format(y_2.n(context), "%s %s", y_2.p(context, R.string.label_yesterday), DateUtils.formatTimeAmPm(ledgeEntryDate))
            else -> String.format(y_2.n(context), "%s", DateUtils.formatDateSlash(ledgeEntryDate))
        }
        holder.dateText.text = dateLabel

        // ContextCompat.getDrawable throws Resources.NotFoundException for an unknown resource id,
        // so an iconRes that no longer exists falls through to the catch and shows ic_bag.
        try {
            val drawable: Drawable? = when {
                !ledgeEntryItem.customTag -> {
                    // Tag id 0 skips every lookup and shows ic_bag. For tagId 42, the expense
                    // defaults are searched first, then the income defaults, and only when neither
                    // has id 42 is the DAO queried. Both loaders must return non-null, because the
                    // !! throws outside the catch.
                    if (ledgeEntryItem.tagId != 0L) {
                        var result: AutoTag? = null
                        for (autoEntry in LedgerDefaults.loadExpenseLedgerEntries(context)!!) {
                            if (autoEntry.id != null && autoEntry.id== ledgeEntryItem.tagId) {
                                result = autoEntry
                                break
                            }
                        }

                        if (result == null) {
                            for (autoEntry in LedgerDefaults.loadIncomeLedgerEntries(context)!!) {
                                if (autoEntry.id != null && autoEntry.id== ledgeEntryItem.tagId) {
                                    result = autoEntry
                                    break
                                }
                            }
                        }

                        if (result == null) {
                            result = (context.applicationContext as ApplicationContext).ledgeEntryDao.load(ledgeEntryItem.tagId)
                            if (result != null) {
                                image.setImageDrawable(ContextCompat.getDrawable(context, result.iconRes))
                            }
                        }

                        if (result != null) {
                            ContextCompat.getDrawable(context, result.iconRes)
                        } else {
                            ContextCompat.getDrawable(context, R.drawable.ic_bag)
                        }
                    } else {
                        ContextCompat.getDrawable(context, R.drawable.ic_bag)
                    }
                }
                else -> {
                    // Custom tags skip the default lists and always go to the DAO, even when tagId
                    // is 0. A missing record gives ic_bag.
                    val result = (context.applicationContext as ApplicationContext).ledgeEntryDao.load(ledgeEntryItem.tagId)
                    if (result != null) {
                        ContextCompat.getDrawable(context, result.iconRes)
                    } else {
                        ContextCompat.getDrawable(context, R.drawable.ic_bag)
                    }
                }
            }
            image.setImageDrawable(drawable)
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
            image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_bag))
        }

        // Set amount color in dark/light mode
        val isDarkMode = NightModeChecker.isDarkMode(context)
        // In dark mode every amount uses colorPrimary. In light mode, a type other than 1981 or
        // 1991 gets the layout's default amount colour back.
        if (isDarkMode) {
            holder.amountText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        } else if (ledgeEntryItem.entryType == 1981) {
            holder.amountText.setTextColor(ContextCompat.getColor(context, R.color.color_red))
        } else if (ledgeEntryItem.entryType == 1991) {
            holder.amountText.setTextColor(ContextCompat.getColor(context, R.color.color_green))
        } else {
            holder.amountText.setTextColor(holder.defaultAmountColors)
        }

        // Set entry background
        val expenseBackground = holder.expenseBackground
        val incomeBackground = holder.incomeBackground
        val entryType = ledgeEntryItem.entryType
        // Only types 1981 and 1991 change these two views. Any other type keeps whatever
        // visibility the layout or the holder's previous bind left.
        if (entryType == 1981) {
            incomeBackground.visibility = View.GONE
            expenseBackground.visibility = View.VISIBLE
        } else if (entryType == 1991) {
            incomeBackground.visibility = View.VISIBLE
            expenseBackground.visibility = View.GONE
        }

        // Each bind creates a new ClickDispatcher, replacing the one attached for the holder's
        // previous row.
        val clickListener = ClickDispatcher(holder, 0)
        holder.collapseView.setOnClickListener(clickListener)
    }

    override fun getItemCount(): Int = financeEntries.size
}
