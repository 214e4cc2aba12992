package app.db.finance;

/**
 * A row of CREDIT_REPAYMENT: the finance entry that repays (part of) a loan or lending
 * account.
 */
public final class CreditRepayment {
    public String id;
    public Long financeEntryId;
    public String financeEntryIosUuid;
    public String parentAccountId;

    public CreditRepayment() {
    }

    public CreditRepayment(Long financeEntryId, String id, String financeEntryIosUuid, String parentAccountId) {
        this.financeEntryId = financeEntryId;
        this.id = id;
        this.financeEntryIosUuid = financeEntryIosUuid;
        this.parentAccountId = parentAccountId;
    }
}
