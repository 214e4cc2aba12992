/*
 * Binds budgets to cards that show the name, an expense icon, the remaining and total amounts, and
 * an animated progress bar coloured by how much is left. For each row, onBindViewHolder loads the
 * budget's expense links and sums the absolute amounts of the linked finance entries. For periodic
 * budgets the sum counts only entries in the selected year and month. The remaining amount and
 * percentage come from that sum and the budget amount. Card colours come from a palette indexed by
 * row position, and a tap on a card reaches the listener through the view holder with the row's
 * adapter position.
 */
package app.finance.ui2

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.auth.AppConstants
import app.budget.BudgetInfo
import app.db.finance.Budget
import app.db.finance.BudgetExpense
import app.db.finance.FinanceEntry
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.google.android.material.card.MaterialCardView
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.finance.BudgetExpenseDao
import org.quatevo.com.database.greendao.entites.finance.FinanceEntryDao
import java.util.ArrayList
import java.util.Random
import kotlin.math.abs

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
@SuppressLint("NotifyDataSetChanged")
class BudgetAdapter(
    context: Context,
    budgetList: ArrayList<BudgetInfo>,
    listener: BudgetAdapter.OnBudgetClickListener
) : RecyclerView.Adapter<BudgetAdapter.BudgetViewHolder>() {
    private val context: Context
    /**
     * Held as passed in, not copied; getItemCount and binding both read it, so the caller's list
     * decides what is shown.
     */
    private val budgetList: ArrayList<BudgetInfo>
    private val listener: BudgetAdapter.OnBudgetClickListener
    var filteredBudgets: List<BudgetInfo> =
        ArrayList<BudgetInfo>()

    init {
        this.context = context
        this.budgetList = budgetList
        this.listener = listener
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BudgetAdapter.BudgetViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_budget, parent, false
        )
        return BudgetViewHolder(view, listener)
    }

    override fun onBindViewHolder(holder: BudgetAdapter.BudgetViewHolder, position: Int) {
        // Year and month travel with each row and only narrow the sum for periodic budgets.
        val budget: Budget = budgetList.get(position).budget
        val selectedYear: Int = budgetList.get(position).selectedYear
        val selectedMonth: Int = budgetList.get(position).selectedMonth

        //The stored color is of a solid colour and is used for the text
        val textColorLevel1 = try {
            // Palette entries are picked by row position. If reading or parsing the entry throws,
            // for example past the palette's end, a random colour is used with red below 250 and
            // green and blue below 200, so that row's colour can change on every bind.
            Color.parseColor(AppConstants.colorPalette.get(position))
        } catch (e: Exception) {
            val r = Random()
            Color.rgb(r.nextInt(250), r.nextInt(200), r.nextInt(200))
        }

        //Derived colour used as the item background
        val textColorLevel2 = ColorUtils.setAlphaComponent(textColorLevel1, 25)

        val budgetName: String = budget.name
        holder.nameText.text = budgetName
        holder.nameText.setTextColor(textColorLevel1)

        //The Item Background
        val background = GradientDrawable()
        background.shape = GradientDrawable.RECTANGLE
        // The radius is in pixels, so the rounding looks different across screen densities.
        background.cornerRadius = 75f
        // Alpha 25 out of 255 leaves the background at about a tenth of the text colour's opacity.
        background.setColor(textColorLevel2)
        holder.background.setBackground(background)


        //Set The Item Type Icon
        val icon = holder.typeIcon
        // Both branches set visibility because holders are recycled, so a reused holder never
        // keeps the other budget's icon state.
        if (budget.isIncome) {
            icon.visibility = View.GONE
        } else {
            icon.visibility = View.VISIBLE
            icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_expense))
        }


        //get the expenses
        val budgetExpenses: MutableList<BudgetExpense> = ArrayList()

        // The cast throws unless the application object is an ApplicationContext, which supplies
        // both DAOs used here.
        val app = context.applicationContext as ApplicationContext
        val expensesDbBuilder =
            app.budgetExpenseDao.queryBuilder()
        // Every link row with this budget id is loaded, with no date filter at this step.
        val expensesFilterCondition = BudgetExpenseDao.Properties.BudgetId.eq(budget.id)
        expensesDbBuilder.where(expensesFilterCondition)
        val allExpenses: List<BudgetExpense> = expensesDbBuilder.list()


        if (budget.isPeriodic) {
            for (expense in allExpenses) {
                val dbBuilder =
                    app.financeEntryDao.queryBuilder()
                val condition = FinanceEntryDao.Properties.Id.eq(expense.financeEntryId)
                dbBuilder.where(condition)
                val yearCondition = FinanceEntryDao.Properties.Year.eq(selectedYear)
                dbBuilder.where(yearCondition)
                val monthCondition = FinanceEntryDao.Properties.Month.eq(selectedMonth)
                dbBuilder.where(monthCondition)
                val result = dbBuilder.list()
            }
        }
        // All links are kept; the month filter for periodic budgets is applied when entry amounts
        // are summed below.
        budgetExpenses.addAll(allExpenses)
        //get the currency
        val prefs = context.getSharedPreferences(
            "org.aplus.planner.prefs",
            Context.MODE_PRIVATE
        )
        // The stored currency code is written in front of both formatted amounts.
        val defaultCurrencyCode = prefs.getString(
            "currency_label_pref",
            ""
        )


        //calculate the total budget expenditure
        var balance = 0.0
        // greenDAO joins successive where calls with AND, so a periodic budget counts a linked
        // entry only if its year and month equal the selected ones. The else branch counts each
        // linked entry whatever its date.
        if (budget.isPeriodic) {
            for (expense in budgetExpenses) {
                val dbBuilder =
                    app.financeEntryDao.queryBuilder()
                val condition = FinanceEntryDao.Properties.Id.eq(expense.financeEntryId)
                dbBuilder.where(condition)
                val yearCondition = FinanceEntryDao.Properties.Year.eq(selectedYear)
                dbBuilder.where(yearCondition)
                val monthCondition = FinanceEntryDao.Properties.Month.eq(selectedMonth)
                dbBuilder.where(monthCondition)
                val financeEntries: MutableList<FinanceEntry> = dbBuilder.list()
                for (entry in financeEntries) {
                    if (entry == null) {
                        continue
                    } else {
                        // abs makes the total independent of the stored sign: entries of -40 and
                        // 60 add up to 100.
                        balance += abs(entry.amount)
                    }
                }
            }
        } else {
            for (expense in budgetExpenses) {
                val dbBuilder =
                    app.financeEntryDao.queryBuilder()
                val condition = FinanceEntryDao.Properties.Id.eq(expense.financeEntryId)
                dbBuilder.where(condition)
                val financeEntries: MutableList<FinanceEntry> = dbBuilder.list()
                for (entry in financeEntries) {
                    if (entry == null) {
                        continue
                    } else {
                        balance += abs(entry.amount)
                    }
                }
            }
        }

        //calculate the remaining budget expenditure
        val maxAmount: Double = budget.amount
        val remaining: Double = maxAmount - balance
        // Example: amount 200 with 150 spent gives remaining 50 and 25 percent; overspending makes
        // both negative. An amount of 0 with nothing spent gives NaN.
        val percentLeft: Double = remaining / maxAmount * 100

        // Budget Balance
        val balanceRupees: String
        // %,.2f groups thousands and keeps two decimals, so code USD and remaining 1234.5 read USD
        // 1,234.50 in a locale that groups with commas.
        balanceRupees = String.format(
            androidx.activity.y_2.n(context),
            "%s %,.2f",
            defaultCurrencyCode,
            remaining
        )
        holder.balanceText.text = balanceRupees


        //Total budget amount
        val totalAmount = String.format(
            androidx.activity.y_2.n(context),
            "%s %,.2f",
            defaultCurrencyCode,
            maxAmount
        )
        holder.maximumText.text = totalAmount

        //Budget Progress Bar
        val animator = ValueAnimator.ofInt(0, percentLeft.toInt())
        // The bar runs from 0 to the percentage left, truncated to an integer, over one second and
        // slows near the end; 25.9 stops at 25.
        animator.interpolator = DecelerateInterpolator()
        animator.duration = 1000
        val redProgressbar = holder.redProgressBar
        val orangeProgressBar = holder.orangeProgressBar
        val greenProgressBar = holder.greenProgressBar

        //Progress Bar Listener
        val progressbarListener: ValueAnimator.AnimatorUpdateListener
        // Exactly one bar is shown: 25 or less is red, up to 75 is orange, and above 75 is green,
        // with both limits inclusive. NaN fails both tests and lands on green. Every branch sets
        // all three visibilities because holders are recycled.
        if (percentLeft <= 25) { //red progress bar
            greenProgressBar.visibility = View.GONE
            orangeProgressBar.visibility = View.GONE
            redProgressbar.visibility = View.VISIBLE
            // A max of 100 makes each animated integer a direct percentage of the bar's length.
            redProgressbar.setMax(100f)
            progressbarListener =
                ValueAnimator.AnimatorUpdateListener { animation ->
                    holder.redProgressBar.setProgress((animation.animatedValue as Int).toFloat())
                }
        } else if (percentLeft <= 75) { //orange progress bar
            greenProgressBar.visibility = View.GONE
            orangeProgressBar.visibility = View.VISIBLE
            redProgressbar.visibility = View.GONE
            orangeProgressBar.setMax(100f)
            progressbarListener =
                ValueAnimator.AnimatorUpdateListener { animation ->
                    holder.orangeProgressBar.setProgress((animation.animatedValue as Int).toFloat())
                }
        } else { //green progress bar
            greenProgressBar.visibility = View.VISIBLE
            orangeProgressBar.visibility = View.GONE
            redProgressbar.visibility = View.GONE
            greenProgressBar.setMax(100f)
            progressbarListener =
                ValueAnimator.AnimatorUpdateListener { animation ->
                    holder.greenProgressBar.setProgress((animation.animatedValue as Int).toFloat())
                }
        }
        animator.addUpdateListener(progressbarListener)
        animator.start()
    }

    override fun getItemCount(): Int {
        return budgetList.size
    }

    /**
     * Receives the adapter position of the tapped card.
     */
    interface OnBudgetClickListener {
        fun onBudgetClicked(position: Int)
    }

    //******************** VIEW HOLDER ********************
    inner class BudgetViewHolder(itemView: View, private val listener: BudgetAdapter.OnBudgetClickListener) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val nameText: TextView
        val balanceText: TextView
        val maximumText: TextView
        val redProgressBar: RoundCornerProgressBar
        val greenProgressBar: RoundCornerProgressBar
        val background: View
        val orangeProgressBar: RoundCornerProgressBar
        val typeIcon: ImageView

        /**
         * Views are found once per holder and reused on every bind; only the card container gets
         * the click listener.
         */
        init {
            nameText = itemView.findViewById<TextView>(R.id.item_budget_name_text_view)
            balanceText =
                itemView.findViewById<TextView>(R.id.item_budget_balance_text_view)
            maximumText =
                itemView.findViewById<TextView>(R.id.item_budget_maximum_text_view)
            redProgressBar =
                itemView.findViewById<RoundCornerProgressBar>(R.id.item_budget_red_progress_bar)
            greenProgressBar =
                itemView.findViewById<RoundCornerProgressBar>(R.id.item_budget_green_progress_bar)
            orangeProgressBar =
                itemView.findViewById<RoundCornerProgressBar>(R.id.item_budget_orange_progress_bar)
            val cardView =
                itemView.findViewById<MaterialCardView>(R.id.item_budget_container_view)
            background = itemView.findViewById(R.id.item_budget_background)
            typeIcon = itemView.findViewById<ImageView>(R.id.budget_type_icon_view)
            cardView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // adapterPosition is RecyclerView.NO_POSITION (-1) when the holder is no longer tied
            // to an item, and that value is passed on unchanged.
            listener.onBudgetClicked(
                adapterPosition
            )
        }
    }
}
