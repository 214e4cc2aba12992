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

    /**
     * The names other versions of the app use for the repaying finance entry, the account it repays and
     * that entry's id on other devices.
     */
    public Long getEntryId() {
        return financeEntryId;
    }

    public void setEntryId(Long value) {
        this.financeEntryId = value;
    }

    public Long getCreditFinanceId() {
        return financeEntryId;
    }

    public void setCreditFinanceId(Long value) {
        this.financeEntryId = value;
    }

    public String getLendingAccountId() {
        return parentAccountId;
    }

    public void setLendingAccountId(String value) {
        this.parentAccountId = value;
    }

    public String getLoanUuid() {
        return parentAccountId;
    }

    public void setLoanUuid(String value) {
        this.parentAccountId = value;
    }

    public String getDeviceId() {
        return financeEntryIosUuid;
    }

    public void setDeviceId(String value) {
        this.financeEntryIosUuid = value;
    }
}
