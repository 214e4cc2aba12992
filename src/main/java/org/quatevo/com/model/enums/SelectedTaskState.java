/*
 * Lists four task groupings: today, pending, overdue and completed.
 */
package org.quatevo.com.model.enums;

public enum SelectedTaskState {
    TODAY_TASK,
    PENDING_TASK,
    OVERDUE_TASK,
    COMPLETED_TASK,
}
