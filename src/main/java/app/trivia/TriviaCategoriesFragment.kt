/*
 * Shows trivia categories in two lists: unfinished ones in a vertical list and completed ones in a
 * horizontal strip. Tapping a category opens the matching trivia screen. onCreateView inflates the
 * layout; onViewCreated then binds the views, wires both adapters to lists the fragment owns,
 * shows or hides the go-premium sheet, and starts CategoryProgressLoader on the app's shared
 * executor. The loader reports back through onCompleted and onUnexplored, which switch to the UI
 * thread and refill the same lists the adapters read. Category taps and the premium card check
 * three subscription flags, and without any of them the plan screen opens instead.
 */
package app.trivia

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.content.loaders.CategoryProgressLoader
import app.content.loaders.CategoryProgressLoader.CompletedCategoriesCallback
import app.content.loaders.CategoryProgressLoader.UnexploredCategoriesCallback
import app.prefs.AppPreferences
import app.resources.TaskRunnable
import app.ui.categories.CategoryListAdapter
import app.ui.categories.CategoryListAdapter.OnCategoryClickListener
import app.ui.categories.CategoryListAdapter2
import app.ui.categories.CategoryListAdapter2.OnCategoryClickedListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.card.MaterialCardView
import java.util.Locale
import java.util.concurrent.ExecutorService
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.wellness.trivia.TriviaQuestionDao
import org.quatevo.com.database.greendao.entites.wellness.trivia.TriviaScoreDao
import org.quatevo.com.ui.views.onboarding.SubscriptionPlanActivity
import org.quatevo.com.ui.views.wellness.trivia.CategoryTriviaActivity
import org.quatevo.com.ui.views.wellness.trivia.CompletedCategoryTriviaActivity
import app.models.CategoryResult

/**
 * Serves as both loader callbacks and both adapters' click listeners, so the loader and adapters
 * all report back to this one instance.
 */
class TriviaCategoriesFragment : Fragment(), CompletedCategoriesCallback, UnexploredCategoriesCallback,
    OnCategoryClickListener, OnCategoryClickedListener {

    lateinit var categoriesRecyclerView: RecyclerView
    lateinit var completedCategoriesRecyclerView: RecyclerView
    lateinit var categoriesAdapter: CategoryListAdapter
    lateinit var completedCategoriesAdapter: CategoryListAdapter2
    /**
     * The adapters hold these same list objects, so the callbacks must clear and refill them in
     * place rather than reassign them.
     */
    val categories = ArrayList<CategoryResult>()
    val completedCategories = ArrayList<CategoryResult>()
    lateinit var totalPointsTextView: TextView
    lateinit var backImageView: ImageView
    lateinit var greetingsTextView: TextView
    lateinit var scoresLoadingProgress: ProgressBar

    lateinit var goPremiumBottomSheetViewGoPremiumAction: MaterialCardView
    lateinit var bottomSheetCover: View
    lateinit var goPremiumBottomSheetView: View
    lateinit var goPremiumBottomSheetBehavior: BottomSheetBehavior<*>

    companion object {
        const val STATE_NONE: Int = 0
    }

    /**
     * Indexes the unexplored list, so position must be valid for categories. If none of the promo,
     * purchase or monthly subscriptions is active, the plan screen opens instead and the host
     * activity finishes, so going back does not return here.
     */
    override fun onCategoryClicked2(position: Int) {
        if (!AppPreferences.isPromoSubscriptionActive(requireContext()) && !AppPreferences.isPurchaseActive(requireContext()) &&
            !AppPreferences.isMonthlySubscriptionActive(requireContext())
        ) {
            startActivity(Intent(requireContext(), SubscriptionPlanActivity::class.java))
            requireActivity().finish()
            return
        }
        val selectedCategory = categories[position]
        val categoryTriviaActivityIntent =
            Intent(requireContext(), CategoryTriviaActivity::class.java)
        // The trivia screen receives the colour converted with toInt, plus the name and id, under
        // these three keys.
        categoryTriviaActivityIntent.putExtra("category_color", selectedCategory.category.color.toInt())
        categoryTriviaActivityIntent.putExtra("category_name", selectedCategory.category.categoryName)
        categoryTriviaActivityIntent.putExtra("category_id", selectedCategory.category.id)
        startActivity(categoryTriviaActivityIntent)
        requireActivity().finish()
    }

    /**
     * Uses the same subscription gate as onCategoryClicked2, but reads completedCategories and
     * opens CompletedCategoryTriviaActivity with the same three extras.
     */
    override fun onCategoryClicked(position: Int) {
        if (!AppPreferences.isPromoSubscriptionActive(requireContext()) && !AppPreferences.isPurchaseActive(requireContext()) &&
            !AppPreferences.isMonthlySubscriptionActive(requireContext())
        ) {
            startActivity(Intent(requireContext(), SubscriptionPlanActivity::class.java))
            requireActivity().finish()
            return
        }
        val selectedCategory = completedCategories[position]
        val categoryTriviaActivityIntent =
            Intent(requireContext(), CompletedCategoryTriviaActivity::class.java)
        categoryTriviaActivityIntent.putExtra("category_color", selectedCategory.category.color.toInt())
        categoryTriviaActivityIntent.putExtra("category_name", selectedCategory.category.categoryName)
        categoryTriviaActivityIntent.putExtra("category_id", selectedCategory.category.id)
        startActivity(categoryTriviaActivityIntent)
        requireActivity().finish()
    }

    /**
     * Every lateinit field is assigned here before the loader starts, because the loader callbacks
     * use the progress bar and the adapters.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.categoriesRecyclerView = view.findViewById(R.id.categories_recycler_view)
        goPremiumBottomSheetView =
            view.findViewById(R.id.categories_go_premium_bottom_sheet_view)
        goPremiumBottomSheetViewGoPremiumAction = view.findViewById(R.id.go_premium_card_view)
        backImageView = view.findViewById(R.id.back_icon)
        // Dragging is disabled, so the sheet changes state only from code.
        goPremiumBottomSheetBehavior = BottomSheetBehavior.from(goPremiumBottomSheetView)
        goPremiumBottomSheetBehavior.isDraggable = false

        bottomSheetCover =
            view.findViewById(R.id.bottom_sheet_shade_view)
        this.completedCategoriesRecyclerView = view.findViewById(R.id.completed_categories_recycler_view)
        this.totalPointsTextView = view.findViewById(R.id.total_points)
        this.scoresLoadingProgress = view.findViewById(R.id.scores_loading_progress)
        this.greetingsTextView = view.findViewById(R.id.greetings)

        // Both adapters receive the same map from string keys to drawable resources.
        val imageIds: Map<String, Int> = mapOf(
            "a8e889b7-2d7d-4ab1-9a18-446655440000" to R.drawable.recommended_trivia_question_category_icon,
            "1e4c01df-57f6-4e92-9816-446655440001" to R.drawable.weather_today_bg_weather_icon,
            "3ab98e1a-74d3-4c3a-8c1d-446655440002" to R.drawable.convert_kenyan_shillings_to_other_currencies_icon,
            "e89a4b6c-c9a8-4f42-8b86-446655440003" to R.drawable.index_the_world_covers_icon,
            "76a23b4d-2e5e-4646-98c9-446655440004" to R.drawable.index_activities_icon,
            "c0a9d871-3b4f-49db-9a88-446655440005" to R.drawable.index_todo_tab_icon
        )
        categoriesAdapter = CategoryListAdapter(requireContext(), imageIds, categories, this)
        completedCategoriesAdapter =
            CategoryListAdapter2(requireContext(), imageIds, completedCategories, this)
        this.categoriesRecyclerView.adapter = categoriesAdapter
        this.completedCategoriesRecyclerView.adapter = completedCategoriesAdapter
        val linearLayoutManager =
            LinearLayoutManager(requireContext().applicationContext, LinearLayoutManager.VERTICAL, false)
        categoriesRecyclerView.layoutManager = linearLayoutManager
        // The completed strip scrolls horizontally. With the locale layout direction, it runs
        // right to left in RTL languages.
        LinearLayoutManager(requireContext().applicationContext, LinearLayoutManager.HORIZONTAL, false)
            .also { completedCategoriesRecyclerView.layoutManager = it }
        completedCategoriesRecyclerView.layoutDirection = View.LAYOUT_DIRECTION_LOCALE

        // Subscribers get the sheet hidden. Everyone else sees it expanded, with the shade view
        // made visible behind it.
        if (AppPreferences.isPurchaseActive(requireContext()) || AppPreferences.isPromoSubscriptionActive(requireContext()) ||
            AppPreferences.isMonthlySubscriptionActive(requireContext())
        ) {
            goPremiumBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        } else {
            goPremiumBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            bottomSheetCover.visibility = View.VISIBLE
        }
        goPremiumBottomSheetBehavior.addBottomSheetCallback(GoPremiumBottomSheetCallback(this))
        // The premium card opens the plan screen and finishes the host activity, just as the gated
        // taps do.
        goPremiumBottomSheetViewGoPremiumAction.setOnClickListener {
            startActivity(Intent(requireContext(), SubscriptionPlanActivity::class.java))
            requireActivity().finish()
        }
        backImageView.setOnClickListener { requireActivity().finish() }

        // The saved language code picks the format locale, falling back to the device default when
        // none is stored.
        val language: String? = requireContext().getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
            .getString("global.locale.code.pref", null)
        val locale = if (language == null) Locale.getDefault() else Locale(language)
        // Builds the greeting text, a space, the stored user name and a wave emoji. With no name
        // saved, the text ends in a space before the emoji.
        greetingsTextView.text = String.format(locale, "%s %s👋",
            resources.getString(R.string.greetings_txt),
            requireContext()
                .getSharedPreferences("org.aplus.planner.prefs", 0)
                .getString("registered_user_name_ref", "")
        )

        val executorService: ExecutorService =
            (requireActivity().applicationContext as ApplicationContext).executorService
        val triviaQuestionDao: TriviaQuestionDao =
            (requireContext().applicationContext as ApplicationContext).triviaQuestionDao
        val triviaScoreDao: TriviaScoreDao =
            (requireContext().applicationContext as ApplicationContext).triviaScoreDao
        // The loader runs off the main thread with this fragment passed as both the completed and
        // the unexplored callback; its results come back through onCompleted and onUnexplored.
        executorService.execute(
            CategoryProgressLoader(
                requireContext(), triviaQuestionDao, triviaScoreDao, this, this
            )
        )
    }

    /**
     * Called from the loader's thread, so the fragment must still be attached, because
     * requireActivity throws otherwise. The list is replaced in place because
     * completedCategoriesAdapter reads this same object, and then the whole adapter is refreshed.
     */
    override fun onCompleted(completedCategories: ArrayList<CategoryResult>) {
        requireActivity().runOnUiThread {
            scoresLoadingProgress.visibility = View.GONE
            this.completedCategories.clear()
            this.completedCategories.addAll(completedCategories)
            completedCategoriesAdapter.notifyDataSetChanged()
        }
    }

    override fun onUnexplored(unexploredCategories: ArrayList<CategoryResult>) {
        // The list, the total points of both lists and the progress bar are updated on the UI
        // thread.
        requireActivity().runOnUiThread(TaskRunnable(14, this, unexploredCategories))
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view itself;
     * onViewCreated then looks up its child views by id.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_trivia_categories, container, false)
}
