package app.tasks2

import android.content.Context
import org.quatevo.com.ApplicationContext

class DeferredTask private constructor(mode: Int, target: Any, key: String, value: Long) : Runnable {

    /**
     * Holds one of:
     *
     * - Context (mode 1)
     */
    val target: Any

    /**
     * Holds one of:
     *
     * - icon name (mode 1)
     */
    val key: String

    /** Habit draft id in mode 1. */
    val value: Long

    /** Selects which work [run] performs. */
    val mode: Int

    init {
        this.target = target
        this.key = key
        this.value = value
        this.mode = mode
    }

    constructor(context: Context, iconName: String, id: Long) : this(1, context, iconName, id)

    override fun run() {
        when (mode) {
            /* Mode: store icon name on the habit draft */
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
