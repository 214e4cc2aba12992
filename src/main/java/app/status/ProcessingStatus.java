/*
 * Three processing states, complete, pending and suspended, with no fields or behaviour beyond the
 * constants.
 */
package app.status;

public enum ProcessingStatus {
    COMPLETE, PENDING, SUSPENDED;
}
