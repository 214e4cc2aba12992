/*
 * Shows seven categories of journaling prompts, each in its own RecyclerView whose
 * ReflectionAdapter receives one of the seven ArrayList fields as its reflectionList. Each getter
 * resolves twenty string resources for its category, shuffles them and keeps one, so a filled list
 * holds a single prompt. onViewCreated wires every view to its adapter and then fills all seven
 * lists. After that, a ReflectionCategoryHolder event posted on EventBus refills just the category
 * it names and notifies that adapter. The fragment registers with EventBus in onStart and
 * unregisters in onDestroy, so events reach it between those calls.
 */
package app.reflection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event.ReflectionCategoryHolder
import app.journal2.ReflectionAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.quatevo.com.R
class ReflectionsFragment : Fragment() {

    /**
     * The RecyclerView and adapter fields are lateinit and are assigned only in onViewCreated.
     * Reading one before that throws UninitializedPropertyAccessException.
     */
    lateinit var todayReflectionsRecyclerView: RecyclerView
    lateinit var todayReflectionsAdapter: ReflectionAdapter

    lateinit var workSchoolReflectionsRecyclerView: RecyclerView
    lateinit var workSchoolReflectionsAdapter: ReflectionAdapter

    lateinit var relationshipsReflectionsRecyclerView: RecyclerView
    lateinit var relationshipsReflectionsAdapter: ReflectionAdapter


    lateinit var gratitudeReflectionsRecyclerView: RecyclerView
    lateinit var mindfulnessReflectionsRecyclerView: RecyclerView
    lateinit var lookingAheadReflectionsRecyclerView: RecyclerView
    lateinit var gratitudeReflectionsAdapter: ReflectionAdapter
    lateinit var mindfulnessReflectionsAdapter: ReflectionAdapter
    lateinit var lookingAheadReflectionsAdapter: ReflectionAdapter

    lateinit var randomReflectionsRecyclerView: RecyclerView
    lateinit var randomReflectionsAdapter: ReflectionAdapter

    /**
     * Each list is created once per fragment instance and never reassigned, only cleared and
     * refilled. Because the refresh handler changes a list's contents in place and then calls
     * notifyDataSetChanged, it depends on the adapter reading the very list passed as
     * reflectionList.
     */
    val randomReflections: ArrayList<String> = ArrayList()
    val todayReflections: ArrayList<String> = ArrayList()
    val workSchoolReflections: ArrayList<String> = ArrayList()
    val relationshipsReflections: ArrayList<String> = ArrayList()

    val gratitudeReflections: ArrayList<String> = ArrayList()
    val mindfulnessReflections: ArrayList<String> = ArrayList()
    val lookingAheadReflections: ArrayList<String> = ArrayList()

    @Suppress("UNUSED")
    @Subscribe
    fun onRefreshReflections(event: ReflectionCategoryHolder) {
        // category order: today, work/school, relationships, gratitude, mindfulness, looking ahead, random
        when (event.category - 1) {
            // Clearing before addAll keeps the list at exactly one prompt. Without the clear, a
            // refresh would leave two rows: the old prompt and the new one.
            0 -> {
                todayReflections.clear()
                todayReflections.addAll(getTodayReflections())
                // The adapter is initialized here because registration happens in onStart, which
                // the fragment lifecycle runs after onViewCreated.
                todayReflectionsAdapter.notifyDataSetChanged()
            }

            1 -> {
                workSchoolReflections.clear()
                workSchoolReflections.addAll(getWorkSchoolReflections())
                workSchoolReflectionsAdapter.notifyDataSetChanged()
            }

            // Branch 2 corresponds to event category 3. Like every branch, it refreshes only its
            // own list, so the other six prompts on screen stay as they were.
            2 -> {
                relationshipsReflections.clear()
                relationshipsReflections.addAll(getRelationshipsReflections())
                relationshipsReflectionsAdapter.notifyDataSetChanged()
            }

            3 -> {
                gratitudeReflections.clear()
                gratitudeReflections.addAll(getGratitudeReflections())
                gratitudeReflectionsAdapter.notifyDataSetChanged()
            }

            4 -> {
                mindfulnessReflections.clear()
                mindfulnessReflections.addAll(getMindfulnessReflections())
                mindfulnessReflectionsAdapter.notifyDataSetChanged()
            }

            5 -> {
                lookingAheadReflections.clear()
                lookingAheadReflections.addAll(getLookingAheadReflections())
                lookingAheadReflectionsAdapter.notifyDataSetChanged()
            }

            // Event category 7 lands here, the last entry in the order above and the highest value
            // any branch accepts.
            6 -> {
                randomReflections.clear()
                randomReflections.addAll(getRandomReflections())
                randomReflectionsAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Each of the seven blocks below follows the same three steps. It looks up the RecyclerView by
     * id, builds an adapter bound to its list, and attaches the adapter with a layout manager. The
     * lists are filled only at the end of the method.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        todayReflectionsRecyclerView = view.findViewById(R.id.today_reflection_recycler_view)
        // The viewType values 1 to 7 given to the seven adapters follow the same numbering as
        // event.category in onRefreshReflections, so today is 1 in both places and random is 7.
        todayReflectionsAdapter = ReflectionAdapter(
            context = this.requireContext(),
            title = resources.getString(R.string.today_s_reflection),
            viewType = 1,
            drawableRes = R.drawable.ic_weather_sunny,
            colorRes = R.color.sunny_sky,
            reflectionList = todayReflections
        )
        todayReflectionsRecyclerView.adapter = todayReflectionsAdapter
        // Each RecyclerView gets its own LinearLayoutManager because RecyclerView refuses a layout
        // manager that is already attached to another RecyclerView.
        todayReflectionsRecyclerView.layoutManager = LinearLayoutManager(this.requireContext())

        workSchoolReflectionsRecyclerView = view.findViewById(R.id.work_school_reflection_recycler_view)
        workSchoolReflectionsAdapter = ReflectionAdapter(
            context = this.requireContext(),
            title = resources.getString(R.string.work_school),
            viewType = 2,
            drawableRes = R.drawable.ic_teach_black,
            colorRes = R.color.blue_two,
            reflectionList = workSchoolReflections
        )
        workSchoolReflectionsRecyclerView.adapter = workSchoolReflectionsAdapter
        workSchoolReflectionsRecyclerView.layoutManager = LinearLayoutManager(this.requireContext())

        relationshipsReflectionsRecyclerView = view.findViewById(R.id.relationships_reflection_recycler_view)
        relationshipsReflectionsAdapter = ReflectionAdapter(
            context = this.requireContext(),
            title = resources.getString(R.string.relationships),
            viewType = 3,
            drawableRes = R.drawable.ic_relationships,
            colorRes = R.color.periwinkle_blue,
            reflectionList = relationshipsReflections
        )
        relationshipsReflectionsRecyclerView.adapter = relationshipsReflectionsAdapter
        relationshipsReflectionsRecyclerView.layoutManager = LinearLayoutManager(this.requireContext())



        // The gratitude, mindfulness and looking-ahead blocks use viewType 4, 5 and 6, matching
        // handler branches 3, 4 and 5.
        gratitudeReflectionsRecyclerView = view.findViewById(R.id.gratitude_reflection_recycler_view)
        gratitudeReflectionsAdapter = ReflectionAdapter(
            context = this.requireContext(),
            title = resources.getString(R.string.gratitude),
            viewType = 4,
            drawableRes = R.drawable.ic_blessing,
            colorRes = R.color.grey_teal,
            reflectionList = gratitudeReflections
        )
        gratitudeReflectionsRecyclerView.adapter = gratitudeReflectionsAdapter
        gratitudeReflectionsRecyclerView.layoutManager = LinearLayoutManager(this.requireContext())

        mindfulnessReflectionsRecyclerView = view.findViewById(R.id.mindfulness_reflection_recycler_view)
        mindfulnessReflectionsAdapter = ReflectionAdapter(
            context = this.requireContext(),
            title = resources.getString(R.string.general_mindfulness),
            viewType = 5,
            drawableRes = R.drawable.ic_yoga,
            colorRes = R.color.aquamarine,
            reflectionList = mindfulnessReflections
        )
        mindfulnessReflectionsRecyclerView.adapter = mindfulnessReflectionsAdapter
        mindfulnessReflectionsRecyclerView.layoutManager = LinearLayoutManager(this.requireContext())

        lookingAheadReflectionsRecyclerView = view.findViewById(R.id.looking_ahead_reflection_recycler_view)
        lookingAheadReflectionsAdapter = ReflectionAdapter(
            context = this.requireContext(),
            title = resources.getString(R.string.looking_ahead),
            viewType = 6,
            drawableRes = R.drawable.ic_lunch_clock,
            colorRes = R.color.wheat,
            reflectionList = lookingAheadReflections
        )
        lookingAheadReflectionsRecyclerView.adapter = lookingAheadReflectionsAdapter
        lookingAheadReflectionsRecyclerView.layoutManager = LinearLayoutManager(this.requireContext())



        // The random block is last and uses viewType 7, matching handler branch 6.
        randomReflectionsRecyclerView = view.findViewById(R.id.random_reflection_recycler_view)
        randomReflectionsAdapter = ReflectionAdapter(
            context = this.requireContext(),
            title = resources.getString(R.string.random),
            viewType = 7,
            drawableRes = R.drawable.ic_random,
            colorRes = R.color.dark_sky_blue,
            reflectionList = randomReflections
        )
        randomReflectionsRecyclerView.adapter = randomReflectionsAdapter
        randomReflectionsRecyclerView.layoutManager = LinearLayoutManager(this.requireContext())

        // The lists are filled after the adapters are attached, with no notify call. The view is
        // not yet laid out at this point, so the first layout pass after this method returns reads
        // the filled lists. Each call picks again, so every recreation of the view shows a fresh
        // prompt per category.
        randomReflections.clear()
        randomReflections.addAll(getRandomReflections())

        todayReflections.clear()
        todayReflections.addAll(getTodayReflections())

        workSchoolReflections.clear()
        workSchoolReflections.addAll(getWorkSchoolReflections())

        relationshipsReflections.clear()
        relationshipsReflections.addAll(getRelationshipsReflections())

        gratitudeReflections.clear()
        gratitudeReflections.addAll(getGratitudeReflections())

        mindfulnessReflections.clear()
        mindfulnessReflections.addAll(getMindfulnessReflections())

        lookingAheadReflections.clear()
        lookingAheadReflections.addAll(getLookingAheadReflections())
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to container
     * itself. Attaching it here would give the view a parent before that happens.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_reflections, container, false)
    }

    /**
     * Unregistering here, rather than in onStop, keeps the fragment subscribed while it is
     * stopped, for as long as the instance exists.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            // Any exception from unregister is swallowed, so destruction continues even if the
            // fragment was not registered.
            EventBus.getDefault().unregister(this)
        }
        catch (e: Exception) { /* nothing to do */ }
    }

    /**
     * onStart can run several times before onDestroy, for example on each stop and start cycle.
     * Nothing unregisters in between.
     */
    override fun onStart() {
        super.onStart()
        try {
            // When a subscriber that is already registered registers again, EventBus throws. The
            // catch prints the trace and leaves the earlier registration in place, so events keep
            // arriving.
            EventBus.getDefault().register(this)
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This getter resolves all twenty random_reflection strings through resources, which needs the
     * fragment attached to a context. shuffled() returns a new shuffled list, and take(1) keeps
     * its first element as a one-item list. Each of the twenty strings has a 1 in 20 chance, and
     * the same one can come back on consecutive calls.
     */
    fun getRandomReflections(): List<String> {
        // one topic picked at random
        var reflectionTopics = listOf(
            "${resources.getString(R.string.random_reflection_1)}",
            "${resources.getString(R.string.random_reflection_2)}",
            "${resources.getString(R.string.random_reflection_3)}",
            "${resources.getString(R.string.random_reflection_4)}",
            "${resources.getString(R.string.random_reflection_5)}",
            "${resources.getString(R.string.random_reflection_6)}",
            "${resources.getString(R.string.random_reflection_7)}",
            "${resources.getString(R.string.random_reflection_8)}",
            "${resources.getString(R.string.random_reflection_9)}",
            "${resources.getString(R.string.random_reflection_10)}",
            "${resources.getString(R.string.random_reflection_11)}",
            "${resources.getString(R.string.random_reflection_12)}",
            "${resources.getString(R.string.random_reflection_13)}",
            "${resources.getString(R.string.random_reflection_14)}",
            "${resources.getString(R.string.random_reflection_15)}",
            "${resources.getString(R.string.random_reflection_16)}",
            "${resources.getString(R.string.random_reflection_17)}",
            "${resources.getString(R.string.random_reflection_18)}",
            "${resources.getString(R.string.random_reflection_19)}",
            "${resources.getString(R.string.random_reflection_20)}"
        ).shuffled().take(1)

        // The string templates only wrap each resource string and change nothing, so the result is
        // one resolved string in a List. It goes to onViewCreated and to handler branch 6.
        return reflectionTopics
    }

    /**
     * This uses the same shuffle-and-take-one steps over the relationships_reflection resources.
     * It is called from onViewCreated and from handler branch 2, which is event category 3.
     */
    fun getRelationshipsReflections(): List<String> {
        // one topic picked at random
        var reflectionTopics = listOf(
            "${resources.getString(R.string.relationships_reflection_1)}",
            "${resources.getString(R.string.relationships_reflection_2)}",
            "${resources.getString(R.string.relationships_reflection_3)}",
            "${resources.getString(R.string.relationships_reflection_4)}",
            "${resources.getString(R.string.relationships_reflection_5)}",
            "${resources.getString(R.string.relationships_reflection_6)}",
            "${resources.getString(R.string.relationships_reflection_7)}",
            "${resources.getString(R.string.relationships_reflection_8)}",
            "${resources.getString(R.string.relationships_reflection_9)}",
            "${resources.getString(R.string.relationships_reflection_10)}",
            "${resources.getString(R.string.relationships_reflection_11)}",
            "${resources.getString(R.string.relationships_reflection_12)}",
            "${resources.getString(R.string.relationships_reflection_13)}",
            "${resources.getString(R.string.relationships_reflection_14)}",
            "${resources.getString(R.string.relationships_reflection_15)}",
            "${resources.getString(R.string.relationships_reflection_16)}",
            "${resources.getString(R.string.relationships_reflection_17)}",
            "${resources.getString(R.string.relationships_reflection_18)}",
            "${resources.getString(R.string.relationships_reflection_19)}",
            "${resources.getString(R.string.relationships_reflection_20)}"
        ).shuffled().take(1)

        // There is always exactly one element, because the source list has twenty entries and
        // take(1) is never short.
        return reflectionTopics
    }

    /**
     * This picks one of the twenty today_reflection strings. It is used by onViewCreated and by
     * handler branch 0, which is event category 1.
     */
    fun getTodayReflections(): List<String> {
        // one topic picked at random
        var reflectionTopics = listOf(
            "${resources.getString(R.string.today_reflection_1)}",
            "${resources.getString(R.string.today_reflection_2)}",
            "${resources.getString(R.string.today_reflection_3)}",
            "${resources.getString(R.string.today_reflection_4)}",
            "${resources.getString(R.string.today_reflection_5)}",
            "${resources.getString(R.string.today_reflection_6)}",
            "${resources.getString(R.string.today_reflection_7)}",
            "${resources.getString(R.string.today_reflection_8)}",
            "${resources.getString(R.string.today_reflection_9)}",
            "${resources.getString(R.string.today_reflection_10)}",
            "${resources.getString(R.string.today_reflection_11)}",
            "${resources.getString(R.string.today_reflection_12)}",
            "${resources.getString(R.string.today_reflection_13)}",
            "${resources.getString(R.string.today_reflection_14)}",
            "${resources.getString(R.string.today_reflection_15)}",
            "${resources.getString(R.string.today_reflection_16)}",
            "${resources.getString(R.string.today_reflection_17)}",
            "${resources.getString(R.string.today_reflection_18)}",
            "${resources.getString(R.string.today_reflection_19)}",
            "${resources.getString(R.string.today_reflection_20)}"
        ).shuffled().take(1)

        // The whole twenty-string list is resolved and shuffled on every call, even though only
        // one string is kept.
        return reflectionTopics
    }

    /**
     * This picks one of the twenty work_school_reflection strings. It is used by onViewCreated and
     * by handler branch 1, which is event category 2.
     */
    fun getWorkSchoolReflections(): List<String> {
        // one topic picked at random
        var reflectionTopics = listOf(
            "${resources.getString(R.string.work_school_reflection_1)}",
            "${resources.getString(R.string.work_school_reflection_2)}",
            "${resources.getString(R.string.work_school_reflection_3)}",
            "${resources.getString(R.string.work_school_reflection_4)}",
            "${resources.getString(R.string.work_school_reflection_5)}",
            "${resources.getString(R.string.work_school_reflection_6)}",
            "${resources.getString(R.string.work_school_reflection_7)}",
            "${resources.getString(R.string.work_school_reflection_8)}",
            "${resources.getString(R.string.work_school_reflection_9)}",
            "${resources.getString(R.string.work_school_reflection_10)}",
            "${resources.getString(R.string.work_school_reflection_11)}",
            "${resources.getString(R.string.work_school_reflection_12)}",
            "${resources.getString(R.string.work_school_reflection_13)}",
            "${resources.getString(R.string.work_school_reflection_14)}",
            "${resources.getString(R.string.work_school_reflection_15)}",
            "${resources.getString(R.string.work_school_reflection_16)}",
            "${resources.getString(R.string.work_school_reflection_17)}",
            "${resources.getString(R.string.work_school_reflection_18)}",
            "${resources.getString(R.string.work_school_reflection_19)}",
            "${resources.getString(R.string.work_school_reflection_20)}"
        ).shuffled().take(1)

        return reflectionTopics
    }

    /**
     * This picks one of the twenty gratitude_reflection strings. It is used by onViewCreated and
     * by handler branch 3, which is event category 4.
     */
    fun getGratitudeReflections(): List<String> {
        // one topic picked at random
        var reflectionTopics = listOf(
            "${resources.getString(R.string.gratitude_reflection_1)}",
            "${resources.getString(R.string.gratitude_reflection_2)}",
            "${resources.getString(R.string.gratitude_reflection_3)}",
            "${resources.getString(R.string.gratitude_reflection_4)}",
            "${resources.getString(R.string.gratitude_reflection_5)}",
            "${resources.getString(R.string.gratitude_reflection_6)}",
            "${resources.getString(R.string.gratitude_reflection_7)}",
            "${resources.getString(R.string.gratitude_reflection_8)}",
            "${resources.getString(R.string.gratitude_reflection_9)}",
            "${resources.getString(R.string.gratitude_reflection_10)}",
            "${resources.getString(R.string.gratitude_reflection_11)}",
            "${resources.getString(R.string.gratitude_reflection_12)}",
            "${resources.getString(R.string.gratitude_reflection_13)}",
            "${resources.getString(R.string.gratitude_reflection_14)}",
            "${resources.getString(R.string.gratitude_reflection_15)}",
            "${resources.getString(R.string.gratitude_reflection_16)}",
            "${resources.getString(R.string.gratitude_reflection_17)}",
            "${resources.getString(R.string.gratitude_reflection_18)}",
            "${resources.getString(R.string.gratitude_reflection_19)}",
            "${resources.getString(R.string.gratitude_reflection_20)}"
        ).shuffled().take(1)

        return reflectionTopics
    }

    /**
     * This picks one of the twenty looking_ahead_reflection strings. It is used by onViewCreated
     * and by handler branch 5, which is event category 6.
     */
    fun getLookingAheadReflections(): List<String> {
        // one topic picked at random
        var reflectionTopics = listOf(
            "${resources.getString(R.string.looking_ahead_reflection_1)}",
            "${resources.getString(R.string.looking_ahead_reflection_2)}",
            "${resources.getString(R.string.looking_ahead_reflection_3)}",
            "${resources.getString(R.string.looking_ahead_reflection_4)}",
            "${resources.getString(R.string.looking_ahead_reflection_5)}",
            "${resources.getString(R.string.looking_ahead_reflection_6)}",
            "${resources.getString(R.string.looking_ahead_reflection_7)}",
            "${resources.getString(R.string.looking_ahead_reflection_8)}",
            "${resources.getString(R.string.looking_ahead_reflection_9)}",
            "${resources.getString(R.string.looking_ahead_reflection_10)}",
            "${resources.getString(R.string.looking_ahead_reflection_11)}",
            "${resources.getString(R.string.looking_ahead_reflection_12)}",
            "${resources.getString(R.string.looking_ahead_reflection_13)}",
            "${resources.getString(R.string.looking_ahead_reflection_14)}",
            "${resources.getString(R.string.looking_ahead_reflection_15)}",
            "${resources.getString(R.string.looking_ahead_reflection_16)}",
            "${resources.getString(R.string.looking_ahead_reflection_17)}",
            "${resources.getString(R.string.looking_ahead_reflection_18)}",
            "${resources.getString(R.string.looking_ahead_reflection_19)}",
            "${resources.getString(R.string.looking_ahead_reflection_20)}"
        ).shuffled().take(1)

        return reflectionTopics
    }

    /**
     * This picks one of the twenty mindfulness_reflection strings. It is used by onViewCreated and
     * by handler branch 4, which is event category 5. Like the other getters, it reads resources
     * and so must run only while the fragment is attached.
     */
    fun getMindfulnessReflections(): List<String> {
        // one topic picked at random
        var reflectionTopics = listOf(
            "${resources.getString(R.string.mindfulness_reflection_1)}",
            "${resources.getString(R.string.mindfulness_reflection_2)}",
            "${resources.getString(R.string.mindfulness_reflection_3)}",
            "${resources.getString(R.string.mindfulness_reflection_4)}",
            "${resources.getString(R.string.mindfulness_reflection_5)}",
            "${resources.getString(R.string.mindfulness_reflection_6)}",
            "${resources.getString(R.string.mindfulness_reflection_7)}",
            "${resources.getString(R.string.mindfulness_reflection_8)}",
            "${resources.getString(R.string.mindfulness_reflection_9)}",
            "${resources.getString(R.string.mindfulness_reflection_10)}",
            "${resources.getString(R.string.mindfulness_reflection_11)}",
            "${resources.getString(R.string.mindfulness_reflection_12)}",
            "${resources.getString(R.string.mindfulness_reflection_13)}",
            "${resources.getString(R.string.mindfulness_reflection_14)}",
            "${resources.getString(R.string.mindfulness_reflection_15)}",
            "${resources.getString(R.string.mindfulness_reflection_16)}",
            "${resources.getString(R.string.mindfulness_reflection_17)}",
            "${resources.getString(R.string.mindfulness_reflection_18)}",
            "${resources.getString(R.string.mindfulness_reflection_19)}",
            "${resources.getString(R.string.mindfulness_reflection_20)}"
        ).shuffled().take(1)

        return reflectionTopics
    }
}
