/*
 * Binds SavingsGoal records into list rows that show the goal name on a tinted pill, the target
 * amount, the current balance and an animated progress bar. On each bind it picks a colour by
 * position and queries the goal's deposit and withdrawal transactions through the application's
 * SavingsGoalTransactionDao. It nets those amounts and uses the resulting progress value to show
 * one of three bars and attach a matching animator listener. Amounts are formatted with the locale
 * and currency label stored in shared preferences, and a row tap reaches the
 * OnAccountClickListener as the holder's adapter position.
 */
package app.finance.ui2

import org.quatevo.com.R
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.auth.AppConstants
import app.clicks2.AnimatorUpdateDispatcher
import app.db.finance.SavingsGoal
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import java.util.Locale
import java.util.Random
import org.quatevo.com.ApplicationContext
import org.quatevo.com.database.greendao.entites.finance.SavingsGoalTransactionDao

import androidx.core.graphics.ColorUtils
class SavingsGoalAdapter(
    private val context: Context,
    private val accounts: ArrayList<SavingsGoal>,
    private val listener: OnAccountClickListener
) : RecyclerView.Adapter<SavingsGoalAdapter.SavingsGoalViewHolder>() {

    interface OnAccountClickListener {
        fun onAccountClick(position: Int)
    }

    /**
     * ProgressUpdateListener casts its target to this type when it drives redProgressBar, so the
     * bar fields must stay reachable here.
     */
    inner class SavingsGoalViewHolder(view: View, private val listener: OnAccountClickListener) :
        RecyclerView.ViewHolder(view), View.OnClickListener {
        val titleView: TextView
        val targetAmountView: TextView
        val depositedAmountView: TextView
        val backgroundView: View
        val redProgressBar: RoundCornerProgressBar
        val greenProgressBar: RoundCornerProgressBar
        val orangeProgressBar: RoundCornerProgressBar
        val bankTypeIcon: ImageView

        init {
            val container: View = view.findViewById(R.id.item_savings_goal_container)
            titleView = view.findViewById(R.id.item_savings_goals_title_text_view)
            targetAmountView = view.findViewById(R.id.item_savings_goal_target_amount_text_view)
            depositedAmountView = view.findViewById(R.id.item_savings_goal_deposited_amount_text_view)
            backgroundView = view.findViewById(R.id.item_name_background)
            redProgressBar = view.findViewById(R.id.item_savings_red_progress_bar)
            greenProgressBar = view.findViewById(R.id.item_savings_green_progress_bar)
            orangeProgressBar = view.findViewById(R.id.item_savings_orange_progress_bar)
            bankTypeIcon = view.findViewById(R.id.item_savings_goals_bank_type_label)
            container.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            listener.onAccountClick(adapterPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavingsGoalViewHolder {
        // inflates the item layout into the parent without attaching it
        val view = androidx.activity.x_2.g(parent, "parent", R.layout.item_savings_goal, parent, false)
        return SavingsGoalViewHolder(view, listener)
    }

    override fun onBindViewHolder(holder: SavingsGoalViewHolder, position: Int) {
        val account = accounts[position]
        val color: Int
        // Positions past the end of AppConstants.colorPalette, and entries that are not valid
        // colour strings, land in the catch block. They get a random colour with red 0–249 and
        // green and blue 0–199. That colour is drawn anew on every bind, so it can change when the
        // row is rebound.
        color = try {
            Color.parseColor(AppConstants.colorPalette[position])
        } catch (e: Exception) {
            val generateRandom = Random()
            Color.rgb(
                generateRandom.nextInt(250),
                generateRandom.nextInt(200),
                generateRandom.nextInt(200)
            )
        }
        // An alpha of 25 out of 255 is about 10% opacity; for example, 0xFF3366CC becomes
        // 0x193366CC. This faint colour is used only for the title's background.
        val transparentColor = ColorUtils.setAlphaComponent(color, 25)
        holder.titleView.text = account.name
        holder.titleView.setTextColor(color)
        val backgroundDrawable = GradientDrawable()
        backgroundDrawable.shape = GradientDrawable.RECTANGLE
        backgroundDrawable.cornerRadius = 75f
        backgroundDrawable.setColor(transparentColor)
        holder.backgroundView.background = backgroundDrawable
        // When no locale preference is stored, the device default is used; otherwise the stored
        // code builds the Locale that sets the grouping and decimal separators.
        val prefs = context.getSharedPreferences("org.aplus.planner.prefs", 0)
        val localeCode = prefs.getString("global.locale.code.pref", null)
        val locale = if (localeCode == null) Locale.getDefault() else Locale(localeCode)
        // The pattern prints the currency label, a space, then the amount grouped with two
        // decimals. For example, label "$" and 12345.6 in an English locale give "$ 12,345.60".
        // With no label stored, the text starts with a space.
        val targetText = String.format(
            locale,
            "%s %,.2f",
            context.getSharedPreferences("org.aplus.planner.prefs", 0)
                .getString("currency_label_pref", ""),
            account.targetAmount
        )
        holder.targetAmountView.text = targetText
        val depositQuery = (context.applicationContext as ApplicationContext)
            .savingsGoalTransactionDao.queryBuilder()
        // Two where calls on one greenDAO builder are joined with AND, so only this goal's rows of
        // the given transaction type match. The empty array adds no further conditions.
        depositQuery.where(SavingsGoalTransactionDao.Properties.SavingGoalId.eq(account.id), *arrayOfNulls(0))
        depositQuery.where(SavingsGoalTransactionDao.Properties.TransactionType.eq("savings_deposit"), *arrayOfNulls(0))
        // list() runs the query immediately, on every bind of this row.
        val deposits = depositQuery.list()
        val withdrawalQuery = (context.applicationContext as ApplicationContext)
            .savingsGoalTransactionDao.queryBuilder()
        withdrawalQuery.where(SavingsGoalTransactionDao.Properties.SavingGoalId.eq(account.id), *arrayOfNulls(0))
        withdrawalQuery.where(SavingsGoalTransactionDao.Properties.TransactionType.eq("savings_withdrawal"), *arrayOfNulls(0))
        val withdrawals = withdrawalQuery.list()
        var totalDeposits = 0.0
        var totalWithdrawals = 0.0
        for (transaction in deposits) {
            totalDeposits += transaction.amount.toDouble()
        }
        for (transaction in withdrawals) {
            totalWithdrawals += transaction.amount.toDouble()
        }
        // Withdrawals are subtracted from deposits. For example, deposits of 500 and 300 with one
        // withdrawal of 200 give 600.0. With no transactions the balance is 0.0, and it goes
        // negative if withdrawals exceed deposits.
        val netBalance = totalDeposits - totalWithdrawals
        // progress towards the target on a 0..100 scale, which also picks the bar colour
        val progress = androidx.activity.y_2.b(netBalance, account.targetAmount.toDouble())
        // toInt truncates the progress value, so 60.7 animates from 0 to 60 over one second,
        // slowing toward the end.
        val animator = ValueAnimator.ofInt(0, progress.toInt())
        animator.interpolator = DecelerateInterpolator()
        animator.duration = 1000L
        val redBar = holder.redProgressBar
        val orangeBar = holder.orangeProgressBar
        val greenBar = holder.greenProgressBar
        // The thresholds are inclusive upper bounds: 25.0 shows red, 25.1 to 75.0 shows orange,
        // and anything higher shows green. Each branch hides the other two bars, because a
        // recycled row may still show the bar from an earlier bind.
        val updateListener: ValueAnimator.AnimatorUpdateListener = when {
            progress <= 25.0 -> {
                greenBar.setVisibility(View.GONE)
                orangeBar.setVisibility(View.GONE)
                redBar.setVisibility(View.VISIBLE)
                redBar.setMax(100f)
                // Kind 0 makes this listener set redProgressBar on each animation frame.
                ProgressUpdateListener(holder, 0)
            }
            progress <= 75.0 -> {
                greenBar.setVisibility(View.GONE)
                orangeBar.setVisibility(View.VISIBLE)
                redBar.setVisibility(View.GONE)
                orangeBar.setMax(100f)
                AnimatorUpdateDispatcher(holder, 1)
            }
            else -> {
                greenBar.setVisibility(View.VISIBLE)
                orangeBar.setVisibility(View.GONE)
                redBar.setVisibility(View.GONE)
                greenBar.setMax(100f)
                com.akexorcist.roundcornerprogressbar.common.ProgressUpdateListener(holder, 3)
            }
        }
        animator.addUpdateListener(updateListener)
        animator.start()
        val balanceLocaleCode = prefs.getString("global.locale.code.pref", null)
        val balanceLocale = if (balanceLocaleCode == null) Locale.getDefault() else Locale(balanceLocaleCode)
        val depositedText = String.format(
            balanceLocale,
            "%s %,.2f",
            prefs.getString("currency_label_pref", ""),
            netBalance
        )
        holder.depositedAmountView.text = depositedText
        // The icon shows only for a non-null savings type that does not contain "personal_savings"
        // in any letter case. For example, both "Personal_Savings" and null hide it.
        val visibility = if (account.savingsType != null && !account.savingsType.contains("personal_savings", ignoreCase = true)) View.VISIBLE else View.GONE
        holder.bankTypeIcon.setVisibility(visibility)
    }

    override fun getItemCount(): Int = accounts.size
}
