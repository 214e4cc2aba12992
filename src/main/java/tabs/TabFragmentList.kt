package tabs

import app.db.task.TaskList

/**
 * Implemented by the productivity dashboard and handed to its task-list pages, which call it to
 * open the task-list editor: for a new list (isEdit false, taskList null) or to rename taskList.
 */
interface TabFragmentList {
    fun openTaskListEditor(isEdit: Boolean, taskList: TaskList?)
}
