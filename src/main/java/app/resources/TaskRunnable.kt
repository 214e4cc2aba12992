/*
 * Dispatches on an integer kind to one of nine jobs: loading an image file into a view,
 * bulk-writing score or finance rows, or refreshing a screen's lists and visibility with freshly
 * loaded data. The caller packs the receiving object into target and the payload into argument,
 * and run casts both to the types that kind expects. The refresh branches follow one pattern:
 * replace the backing list's contents, notify the adapter, then toggle empty-state views. Most UI
 * branches catch IllegalStateException, so a screen whose views can no longer be reached skips the
 * update instead of crashing.
 */
package app.resources

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.y_2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.credit.LendingAccountsFragment
import app.db.journal.JournalImage
import app.event.StringEvent
import app.event.YearlySkuDetailsLoadedEvent
import app.trivia.TriviaCategoriesFragment
import com.squareup.picasso.Picasso
import org.greenrobot.eventbus.EventBus
import models.ScoreMap
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import app.db.finance.FinanceEntry
import org.quatevo.com.database.greendao.entites.finance.FinanceEntryDao
import org.quatevo.com.ui.views.habits.HabitsMainActivity
import org.quatevo.com.ui.views.onboarding.SubscriptionPlanActivity
import org.quatevo.com.ui.views.productivity.AddNoteActivity
import org.quatevo.com.ui.views.wellness.journal.JournalFormActivity
import java.io.File
import java.util.Locale
import kotlin.math.min
import app.models.CategoryResult

/**
 * Runs one of several deferred tasks, chosen by [kind], on [target] with [argument].
 */
class TaskRunnable constructor(val kind: Int, val target: Any, val argument: Any) : Runnable {
    /**
     * Each kind expects a fixed target and argument type, and a mismatch throws
     * ClassCastException. Any kind outside 6..13, including negatives, takes the trivia branch.
     */
    override fun run() {
        when(kind) {
            6 -> (target as ImageView).run {
                val imageFile = argument as File
                // The image is scaled to exactly the display's pixel size, for example 1080 by
                // 2340, whatever the resolution of the file.
                val widthPixels = this.context.resources.displayMetrics.widthPixels
                val heightPixels = this.context.resources.displayMetrics.heightPixels
                Picasso.get()
                    .load(imageFile)
                    .apply {
                        resize(widthPixels, heightPixels)
                        // NO_CACHE skips the memory cache lookup and NO_STORE skips storing the
                        // result, so a file rewritten at the same path is decoded again each time.
                        memoryPolicy(com.squareup.picasso.MemoryPolicy.NO_CACHE, com.squareup.picasso.MemoryPolicy.NO_STORE)
                        into(target as ImageView)

                    }
            }
            7 -> (target as Context).run {
                // The DAO is reached through the application object, so target must be an
                // ApplicationContext whose applicationContext is also one.
                val entries = argument as List<Nothing>
                ((this as ApplicationContext).applicationContext as ApplicationContext).wellnessScoreDao
                    .insertOrReplaceInTx(entries)
            }
            8 -> (target as FinanceEntryDao).run {
                val records = argument as List<FinanceEntry>
                // insertOrReplaceInTx writes every record in one transaction and replaces rows
                // whose keys already exist.
                this.insertOrReplaceInTx(records)
            }
            9 -> (target as LendingAccountsFragment).run {
                val lendingAccountsList = argument as List<Nothing>
                // If hiding the progress bar throws, the whole update is abandoned before the list
                // is touched, so the list and charts keep their previous state.
                try {
                    progressBar.visibility = View.GONE
                }catch (e: IllegalStateException) {
                    return
                }

                try {
                    // Clearing and refilling keeps the same list instance, so any holder of a
                    // reference to it sees the new contents.
                    lendingAccounts.clear()
                    lendingAccounts.addAll(lendingAccountsList)

                    adapter.notifyDataSetChanged()
                    pieChartAdapter.notifyDataSetChanged()

                    // The pie chart is rebuilt only when at least one account exists; an empty
                    // list instead shows noDataView and hides the dropdown, chart card and both
                    // lists.
                    if (lendingAccounts.isNotEmpty()) {
                        noDataView.visibility = View.GONE
                        dropDownLayout.visibility = View.VISIBLE
                        chartsCardView.visibility = View.VISIBLE
                        recyclerView.visibility = View.VISIBLE
                        pieChartEntriesRecyclerView.visibility = View.VISIBLE
                        LendingAccountsFragment.setupPieChart(this)
                    } else {
                        noDataView.visibility = View.VISIBLE
                        dropDownLayout.visibility = View.GONE
                        chartsCardView.visibility = View.GONE
                        recyclerView.visibility = View.GONE
                        pieChartEntriesRecyclerView.visibility = View.GONE
                    }

                }catch (e: IllegalStateException) {

                }

            }
            10 -> (target as ScoreMap).run {
                val activity = argument as HabitsMainActivity
                try {
                    // Each map entry updates one day of the weekly view, so three entries make
                    // three calls; an exception partway leaves the earlier days already updated.
                    for ((key, value) in this.scores.entries)
                        activity.updateWeeklyDayView(key, value)
                } catch (e: IllegalStateException) {

                }
            }
            11 -> (target as SubscriptionPlanActivity).run {
                val yearlySkuDetailsLoadedEvent = argument as YearlySkuDetailsLoadedEvent
                val formattedPrice: String = yearlySkuDetailsLoadedEvent.yearlyPrice

                try {
                    // The flag is set before the check below, and the StringEvent carrying the
                    // selected SKU is posted only when all five flags are true, so this branch
                    // posts it only if the other loads have already finished.
                    this.biannualDetailsLoaded = true
                    // A price of "$59.99" gives "$59.99/" followed by the biannually string.
                    this.annualDetailsTextView.text  = String.format(y_2.n(applicationContext), "%s/%s",
                        formattedPrice, resources.getString(R.string.biannually))

                    biannualDescriptionTextView.text = String.format(y_2.n(applicationContext), "%s %s %s", getString(R.string.then), formattedPrice,
                        getString(R.string.subscription))
                    if(quarterlyDetailsLoaded && biannualDetailsLoaded && weeklyDetailsLoaded && monthlyDetailsLoaded && subscriptionsLoaded) {
                        EventBus.getDefault().post(StringEvent(selectedSubscriptionSku))
                    }
                } catch (e: IllegalStateException) {
                    e.printStackTrace()

                }
            }
            12 -> (target as AddNoteActivity).run {
                val list = argument as List<Nothing>
                try {
                    scribbleNotes.clear()
                    scribbleNotes.addAll(list)
                    scribbleListAdapter.notifyDataSetChanged()

                    // An empty list leaves the container's visibility unchanged, so a container
                    // shown earlier stays visible.
                    if (scribbleNotes.isNotEmpty()) {
                        scribblesContainerView.visibility = View.VISIBLE
                    }
                }catch (e: IllegalStateException) {

                }
            }
            13 -> (target as JournalFormActivity).run {
                val journalImageList = argument as List<JournalImage>

                // As with the lending screen, a failure here returns before any list or view is
                // changed.
                try {
                    firstImageList.clear()
                }catch (e: IllegalStateException) {
                    return
                }

                try {
                    // The second list is always cleared, so a new list of five or fewer images
                    // leaves no stale entries from an earlier, longer list.
                    secondImageList.clear()

                    if (journalImageList.isNotEmpty()) {
                        capturedImagesContainerView.visibility = View.VISIBLE
                        firstImageContainer.visibility = View.VISIBLE
                        // A single image fills its container in both dimensions.
                        if(journalImageList.size == 1) {
                            val layoutParams: ViewGroup.LayoutParams = firstImageContainer.layoutParams
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                            firstImageContainer.layoutParams = layoutParams
                        }
                        // two or three images are laid out horizontally
                        firstCapturedImagesRecyclerView.layoutManager =
                            if (journalImageList.size != 2 && journalImageList.size != 3) GridLayoutManager(this, 2)
                            else GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false)
                        // Index 0 is shown alone, indices 1 to 4 feed the first adapter and index
                        // 5 onward the second; with seven images, indices 1 to 4 go to the first
                        // list and 5 and 6 to the second.
                        loadCapturedImage(journalImageList[0], firstImageView)
                        firstCapturedImage = journalImageList[0]
                        if (journalImageList.size > 1) {
                            // min caps the end at the list size, so for three images the sublist
                            // holds indices 1 and 2.
                            val sublist = journalImageList.subList(1, min(journalImageList.size, 5))
                            firstImageList.addAll(sublist)
                            firstImagesListAdapter.notifyDataSetChanged()
                        }
                        if (journalImageList.size > 5) {
                            val sublist = journalImageList.subList(5, journalImageList.size)
                            secondImageList.addAll(sublist)
                            secondImagesListAdapter.notifyDataSetChanged()
                        }

                    } else {
                        // An empty list hides the whole image area, but firstImageList keeps
                        // whatever it held before the clear above it was reached, which is empty
                        // here.
                        capturedImagesContainerView.visibility = View.GONE
                    }
                }catch (e: IllegalStateException) {
                }
            }
            else -> (target as TriviaCategoriesFragment).run {
                val unexploredCategoriesList = argument as List<CategoryResult>

                // Unlike the other UI branches, nothing here is caught, so an
                // IllegalStateException propagates to the caller.
                this.scoresLoadingProgress.visibility = View.GONE

                categories.clear()
                categories.addAll(unexploredCategoriesList)

                val context: Context = requireContext()
                // The stored locale code, when present, overrides the device default for
                // formatting the total.
                val sharedPreferences: SharedPreferences = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                val localeCode: String? = sharedPreferences.getString("global.locale.code.pref", null)
                var locale: Locale = localeCode?.let { Locale(localeCode) } ?: Locale.getDefault()

                // The total adds the points of both lists; unexplored categories worth 10 and 20
                // plus a completed one worth 5 show 35.
                this.totalPointsTextView.text  = String.format(locale, "%s",
                    unexploredCategoriesList.sumBy { it.points } + completedCategories.sumBy { it.points }
                )
                this.categoriesAdapter.notifyDataSetChanged()
            }
        }
    }
}
