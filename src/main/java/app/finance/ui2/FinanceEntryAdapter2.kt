/*
 * Binds finance entries to the same row layout as the expandable list. A tap anywhere on the row
 * container calls onEntryClick, which carries no position, and there is no edit-button handling.
 * Each bind fills in the name, notes, a signed amount with the saved currency label, a today,
 * yesterday or date label, and a tag icon. The icon is resolved from the default expense and
 * income lists, then the ledger DAO, with ic_bag as the fallback. Entry type decides the sign, the
 * light-mode amount colour and which background is visible.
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
import app.db.finance.FinanceEntry
import app.habits.HabitHelper
import app.ledger.LedgerDefaults
import app.auth.ThemeHelper.NightModeChecker
import app.util.DateUtils
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import androidx.core.content.ContextCompat
import java.util.Random
import kotlin.math.abs

@SuppressLint("UseCompatLoadingForDrawables", "NotifyDataSetChanged")
class FinanceEntryAdapter2(
    private val financeEntries: List<FinanceEntry>,
    private val context: Context,
    listener: OnEntryClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Rows report taps to the OnEntryClickListener given (DateGroupAdapter passes one that
     * ignores them).
     */
    private val listener: OnEntryClickListener = listener
    private val expandedPositions = mutableListOf<Int>()

    interface OnEntryClickListener {
        fun onEntryClick()
    }

    inner class FinanceEntryViewHolder(view: View, private val listener: OnEntryClickListener) :
        RecyclerView.ViewHolder(view), View.OnClickListener {
        val nameText: TextView = view.findViewById(R.id.item_finance_name_text_view)
        val notesText: TextView = view.findViewById(R.id.ledger_notes_text_view)
        val amountText: TextView = view.findViewById(R.id.item_finance_amount_text_view)
        /**
         * Read from the inflated layout before any bind recolours it, so light-mode rows of other
         * types can be given their original colour again after reuse.
         */
        val defaultAmountColors = amountText.textColors
        val expenseBackground: View = view.findViewById(R.id.item_expense_type_background)
        val incomeBackground: View = view.findViewById(R.id.item_income_type_background)
        val entryImage: ImageView = view.findViewById(R.id.item_finance_entry_image_view)
        val container: View = view.findViewById(R.id.item_finance_entry_container)
        val dateText: TextView = view.findViewById(R.id.item_finance_date_text_view)
        val imageContainer: FrameLayout = view.findViewById(R.id.item_finance_entry_image_container)

        init {
            container.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // The position is read but not passed on. onEntryClick takes no arguments, so the
            // listener cannot tell which row was tapped.
            val position = adapterPosition
            listener.onEntryClick()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.container_finance_entry, parent, false)
        return FinanceEntryViewHolder(view, listener)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as FinanceEntryViewHolder
        val image = holder.entryImage
        val entry = financeEntries[position]
        // abs removes the stored sign, so the plus or minus in the label comes only from
        // entryType.
        val formattedPrice = java.lang.String.format(y_2.n(context), "%,.2f", abs(entry.amount))
        // Without a saved currency_label_pref the label is empty, and the amount text then has two
        // spaces between the sign and the number.
        val currencyLabel = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).getString("currency_label_pref", "")

        holder.nameText.text = entry.name
        holder.notesText.text = entry.notes

        val backgrounds = HabitHelper.getIconDrawables(context)
        // nextInt(11) yields an index from 0 to 10, so getIconDrawables must supply at least 11
        // drawables. A new random background is picked on each bind, so it can differ when a row
        // is rebound.
        holder.imageContainer.background = backgrounds[Random().nextInt(11)]

        // Only 1981 produces a minus sign. Every other type, 1991 included, gets a plus.
        val amountLabel = when (entry.entryType) {
            1981 -> {
                String.format(y_2.n(context), "- %s %s", currencyLabel, formattedPrice)
            }
            else -> {
                String.format(y_2.n(context), "+ %s %s", currencyLabel, formattedPrice)
            }
        }
        holder.amountText.text = amountLabel

        val entryDate = entry.entryDate
        val dateLabel = when {
            // An entry dated today shows label_today followed by its time, and one from yesterday
            // shows label_yesterday followed by its time. Anything older shows only the
            // slash-formatted date.
            DateUtils.isToday(entryDate) ->
                String.format(y_2.n(context), "%s %s", y_2.p(context, R.string.label_today), DateUtils.formatTimeAmPm(entryDate))
            DateUtils.isYesterday(entryDate) ->
                String.format(y_2.n(context), "%s %s", y_2.p(context, R.string.label_yesterday), DateUtils.formatTimeAmPm(entryDate))
            else ->
                String.format(y_2.n(context), "%s", DateUtils.formatDateSlash(entryDate))
        }
        holder.dateText.text = dateLabel

        // ContextCompat.getDrawable throws Resources.NotFoundException for an unknown resource id,
        // so a stale iconRes is caught below and replaced with ic_bag.
        try {
            val drawable: Drawable? = when {
                !entry.customTag -> {
                    // tagId 0 skips all lookups and shows ic_bag. For tagId 42, the expense
                    // defaults are checked first, then the income defaults, and the DAO is queried
                    // only if neither list has id 42. The loaders must not return null, or the !!
                    // throws outside the catch.
                    if (entry.tagId != 0L) {
                        var result: AutoTag? = null
                        for (autoEntry in LedgerDefaults.loadExpenseLedgerEntries(context)!!) {
                            if (autoEntry.id != null && autoEntry.id== entry.tagId) {
                                result = autoEntry
                                break
                            }
                        }

                        if (result == null) {
                            for (autoEntry in LedgerDefaults.loadIncomeLedgerEntries(context)!!) {
                                if (autoEntry.id != null && autoEntry.id== entry.tagId) {
                                    result = autoEntry
                                    break
                                }
                            }
                        }

                        if (result == null) {
                            result = (context.applicationContext as ApplicationContext).ledgeEntryDao.load(entry.tagId)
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
                    // Custom tags bypass the default lists and always query the DAO, even when
                    // tagId is 0.
                    val dao = (context.applicationContext as ApplicationContext).ledgeEntryDao
                    // A custom tag whose record is missing from the DAO falls back to ic_bag.
                    val customTag = dao.load(entry.tagId)
                    if (customTag != null) {
                        ContextCompat.getDrawable(context, customTag.iconRes)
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
        // Dark mode always uses colorPrimary. In light mode, types other than 1981 and 1991 get
        // the layout's default amount colour back.
        if (isDarkMode) {
            holder.amountText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        } else if (entry.entryType == 1981) {
            holder.amountText.setTextColor(ContextCompat.getColor(context, R.color.color_red))
        } else if (entry.entryType == 1991) {
            holder.amountText.setTextColor(ContextCompat.getColor(context, R.color.color_green))
        } else {
            holder.amountText.setTextColor(holder.defaultAmountColors)
        }

        // Set entry background
        val expenseBackground = holder.expenseBackground
        val incomeBackground = holder.incomeBackground
        val entryType = entry.entryType
        // Only types 1981 and 1991 touch these views. Any other type leaves both backgrounds as
        // the layout or the holder's previous bind set them.
        if (entryType == 1981) {
            incomeBackground.visibility = View.GONE
            expenseBackground.visibility = View.VISIBLE
        } else if (entryType == 1991) {
            incomeBackground.visibility = View.VISIBLE
            expenseBackground.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int = financeEntries.size
}
