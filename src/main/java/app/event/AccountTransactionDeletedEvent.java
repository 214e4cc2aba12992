package app.event;

/**
 * Posted after a repayment of a loan or lending account has been deleted; the account screens reload.
 */
public final class AccountTransactionDeletedEvent {
}
