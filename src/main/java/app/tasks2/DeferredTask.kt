package app.tasks2

import android.content.Context
import app.validation.IdValidator
import org.quatevo.com.ApplicationContext

class DeferredTask private constructor(mode: Int, target: Any, key: String, value: Long) : Runnable {

    /**
     * Holds one of:
     *
     * - AdTracker (mode 0)
     * - Context (mode 1)
     */
    val target: Any

    /**
     * Holds one of:
     *
     * - ad unit id (mode 0)
     * - icon name (mode 1)
     */
    val key: String

    /** End time in mode 0, habit draft id in mode 1. */
    val value: Long

    /** Selects which work [run] performs. */
    val mode: Int

    init {
        this.target = target
        this.key = key
        this.value = value
        this.mode = mode
    }

    constructor(tracker: AdTracker, id: String, timeMillis: Long) : this(0, tracker, id, timeMillis)

    constructor(context: Context, iconName: String, id: Long) : this(1, context, iconName, id)

    override fun run() {
        when (mode) {
            0/* Mode: end ad unit exposure */ -> {
                // The private constructor ties mode 0 to an AdTracker and mode 1 to a Context, so
                // these casts match.
                val tracker = target as AdTracker
                tracker.ensureInitialized()

                IdValidator.validate(key)

                val activeCounts = tracker.activeCounts
                val count = activeCounts[key]
                if (count != null) {
                    val sessionDao = tracker.sessionDao
                    val session = sessionDao.getSession(false)
                    // A count of 1 means this call closes the last open exposure for the id, so
                    // its duration is recorded and the per-id entries are dropped; higher counts
                    // are only decremented.
                    if (count == 1) {
                        activeCounts.remove(key)
                        val firstExposureTimes = tracker.firstExposureTimes
                        val first = firstExposureTimes[key]
                        if (first == null) {
                            tracker.logger.warning.log("First ad unit exposure time was never set")
                        } else {
                            // For example, an end of 5000 and a first exposure of 2000 give a
                            // delta of 3000.
                            val delta = value - first
                            firstExposureTimes.remove(key)
                            tracker.recordExposure(key, delta, session)
                        }
                        // The overall duration is recorded only after every ad unit has ended, for
                        // example first 2000 and end 9000 gives 7000.
                        if (activeCounts.isEmpty()) {
                            val firstOverall = tracker.firstExposureTime
                            if (firstOverall == 0L) {
                                tracker.logger.warning.log("First ad exposure time was never set")
                            } else {
                                val delta = value - firstOverall
                                tracker.recordGlobalExposure(delta, session)
                                // Zero marks the overall start as unset, so the next exposure can
                                // set it again.
                                tracker.firstExposureTime = 0
                            }
                        }
                    } else {
                        activeCounts[key] = count - 1
                    }
                } else {
                    tracker.logger.warning.logWithValue(key, "Call to endAdUnitExposure for unknown ad unit id")
                }
            }/* Mode: store icon name on the habit draft */
            else -> {
            val context = target as Context
            val application = context.applicationContext as ApplicationContext

            val habitDraftDao = application.habitDraftDao
            val draft = habitDraftDao.load(value)
            draft.imageResName = key

            val contextApplication = context.applicationContext as ApplicationContext
            contextApplication.habitDraftDao.insertOrReplace(draft)
        }
        }
    }
}
