package org.quatevo.com.ui.views.finance;

/**
 * Posted on the event bus after a budget and its expense links have been deleted.
 */
public final class BudgetDeletedEvent {
}
