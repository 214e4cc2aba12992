/*
 * Immutable bundle of a loan account, the amount repaid on it, its credit images and a color int.
 * It has field-by-field equality, a hash built from the same four fields and a toString that lists
 * them.
 */
package app.account;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.db.finance.CreditImage;
import app.db.finance.LoanAccount;

/**
 * Data class to hold loan account information
 */
public final class LoanAccountInfo {
    public final LoanAccount loanAccount;
    public final double repaid;
    public final List<? extends CreditImage> images;
    public final int color;

    /**
     * The images list is stored by reference, not copied, so mutating it afterwards changes both
     * equality and hashCode results.
     */
    public LoanAccountInfo(LoanAccount loanAccount, double repaid, List<? extends CreditImage> images, int color) {
        this.loanAccount = loanAccount;
        this.repaid = repaid;
        this.images = images;
        this.color = color;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LoanAccountInfo)) {
            return false;
        } else {
            LoanAccountInfo that = (LoanAccountInfo) other;
            if (!Intrinsics.areEqual(this.loanAccount, that.loanAccount)) {
                return false;
            } else if (Double.compare(this.repaid, that.repaid) != 0) {
                return false;
            } else if (!Intrinsics.areEqual(this.images, that.images)) {
                return false;
            } else {
                return this.color == that.color;
            }
        }
    }

    public final int hashCode() {
        byte prime = 31;
        int accountHash = this.loanAccount.hashCode();
        long repaidBits = Double.doubleToLongBits(this.repaid);
        // Uses the usual 31-multiplier chain with the double's high and low words XORed together.
        // A null loanAccount or images throws NullPointerException here, although equals handles
        // nulls.
        int result = ((accountHash * prime + (int) (repaidBits >>> 32 ^ repaidBits)) * prime + this.images.hashCode()) * prime;
        return result + this.color;
    }

    public final String toString() {
        return "LoanAccountInfo(loanAccount=" + this.loanAccount + ", repaid=" + this.repaid + ", images=" + this.images + ", color=" + this.color + ')';
    }
}
