package events;

/**
 * Posted after a savings transaction is deleted, so the open savings goal screen reloads its
 * transactions and totals.
 */
public final class SavingsTransactionDeletedEvent {
}
