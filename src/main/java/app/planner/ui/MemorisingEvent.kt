package app.planner.ui

import app.db.task.Task
import java.io.Serializable

/**
 * What a tapped task row hands to DetailActivity through the intent: the row's position and the
 * task's uuid. The task itself stays behind; DetailActivity loads it again by uuid.
 */
class MemorisingEvent(val position: Int, task: Task) : Serializable {
    val taskUuid: String = task.uuid
}
