package app.ui.categories

import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.y_2
import androidx.recyclerview.widget.RecyclerView
import app.auth.ViewAnimations
import app.models.CategoryResult
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.wellness.trivia.TriviaQuestionDao
import org.quatevo.com.ui.views.custom.CircularImageProgressView
import java.util.Locale

import androidx.core.graphics.ColorUtils
/**
 * Binds each CategoryResult to a row showing its name, points and a completion ring. Icons come
 * from iconResIds, keyed by category id.
 */
class CategoryListAdapter(
    val context: Context,
    val iconResIds: Map<String, Int>,
    val categoryList: ArrayList<CategoryResult>,
    private val onCategoryClickedListener: OnCategoryClickListener
) : RecyclerView.Adapter<CategoryListAdapter.CategoryViewHolder>() {

    interface OnCategoryClickListener {
        fun onCategoryClicked2( position: Int);
    }

    /**
     * Adapter view holder for the category list.
     */
    inner class CategoryViewHolder(itemView: View, private val categoryClickedListener: OnCategoryClickListener) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        val categoryName: TextView
        val categoryPoints: TextView
        val categoryImage: ImageView
        val progressView: CircularImageProgressView
        val percentageText: TextView

        override fun onClick(v: View) {
            categoryClickedListener.onCategoryClicked2(adapterPosition)
        }

        init {
            val categoryRow = itemView.findViewById<View>(R.id.category_listing_container)
            categoryName = itemView.findViewById<View>(R.id.category_name) as TextView
            categoryPoints = itemView.findViewById<View>(R.id.category_points) as TextView
            categoryImage = itemView.findViewById<View>(R.id.category_image) as ImageView
            progressView = itemView.findViewById(R.id.progress_view)
            percentageText = itemView.findViewById(R.id.percentage_text)
            // Only the category container is clickable, not the whole item view.
            categoryRow.setOnClickListener(this)
        }
    }

    override fun getItemCount(): Int {
        return categoryList.size
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val result = categoryList[position]
        val category = result.category
        val categoryName = category.id
        val categoryDisplayName = category.categoryName
        val categoryImageResId = iconResIds[categoryName]
        // Categories whose name has no entry in iconResIds fall back to the generic category icon.
        val categoryImage = categoryImageResId ?: R.drawable.category_all_icon

        //get the total questions for this category
        val mPesaLedgerDao = (context.applicationContext as ApplicationContext).triviaQuestionDao
        // Questions are matched by a CategoryId equal to the category id, so the total counts
        // only questions stored under that name.
        val totalQuestionsPerCategory = mPesaLedgerDao.queryBuilder().where(TriviaQuestionDao.Properties.CategoryId.eq(category.id)).list().size

        val points = result.points
        // For example, 15 points out of 60 questions gives 25.0. A category with no questions
        // shows 0 rather than dividing by zero.
        val percentageCompleted:Float = if (totalQuestionsPerCategory != 0) {
            (points.toFloat() / totalQuestionsPerCategory.toFloat()) * 100
        } else {
            0f // Avoid division by zero
        }
        holder.categoryName.text = categoryDisplayName
        // %,d groups digits, so 1234 points shows as 1,234 followed by the suffix. The separators
        // come from the locale that y_2.n returns.
        holder.categoryPoints.text = String.format(y_2.n(context), "%,d %s", points, y_2.p(context, R.string.category_list_points_suffix))
        holder.categoryImage.setImageResource(categoryImage)

        ViewAnimations.scaleAnimation(holder.progressView, 400, 0.8f, 0.8f, 3)

        // Get category color
        val categoryColor: Int = category.color.toInt()

        // Format percentage text
        val locale = getCurrentLocale(this.context)
        // toInt truncates, so 66.67 shows as 66%. The doubled % prints a literal percent sign.
        val cPString = String.format(locale,"%d%%", percentageCompleted.toInt())

        // Set the text for percentage completion
        holder.percentageText.text = cPString
        // Set the text color for the percentage completion
        holder.percentageText.setTextColor(categoryColor)

        // Set the maximum progress value
        holder.progressView.max = 100 // Set the progress range from 0 to 100

        // Set the progress color
        holder.progressView.setProgressColor(categoryColor)

        // Set the background color with alpha
        val alphaPercentage = 25
        val alphaColor = ColorUtils.setAlphaComponent(categoryColor, alphaPercentage)
        holder.progressView.setProgressBackgroundColor(alphaColor) // Set the background color with alpha

        // Animate the progress when it becomes visible
        ValueAnimator.ofInt(0, percentageCompleted.toInt()).apply {
            interpolator = AccelerateDecelerateInterpolator()
            // Each bind restarts from 0 and climbs to the truncated percentage over 2000 ms,
            // within the 0 to 100 max set above.
            duration = 2000
            addUpdateListener { animation ->
                val progressPercentage = animation.animatedValue as Int
                holder.progressView.setProgress(progressPercentage)
            }
        }.start()

    }

    /**
     * Gets the Locale object based on the saved language code
     *
     * @return The Locale object for the saved language code or the default locale if not found.
     */
    fun getCurrentLocale(context: Context): Locale {
        // This must use the same preferences file and key as the code that saves the language.
        // With no saved code, the device default locale is used.
        val prefs = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
        val langCode = prefs.getString("global.locale.code.pref", null)
        return if (langCode != null) Locale(langCode) else Locale.getDefault()
    }



    override fun onCreateViewHolder(parent:ViewGroup, viewType:Int):CategoryViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.category_layout_listing, parent, false)
        return CategoryViewHolder(view, onCategoryClickedListener)
    }
}
