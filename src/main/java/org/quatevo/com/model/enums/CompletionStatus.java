/*
 * Lists three completion states: complete, pending and suspended.
 */
package org.quatevo.com.model.enums;

public enum CompletionStatus {
    COMPLETE,
    PENDING,
    SUSPENDED
}
