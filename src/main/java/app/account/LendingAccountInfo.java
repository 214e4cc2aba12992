/*
 * Immutable value holder that bundles a lending account with its repaid amount, a list of credit
 * images and a color int. It gives the bundle value equality, a hash that agrees with it and a
 * readable toString.
 */
package app.account;

import java.util.List;

import app.db.finance.CreditImage;
import app.db.finance.LendingAccount;

import kotlin.jvm.internal.Intrinsics;

/**
 * Data class to hold lending account information
 */
public final class LendingAccountInfo {
    public final LendingAccount lendingAccount;
    public final double repaid;
    public final List<? extends CreditImage> images;
    public final int color;

    /**
     * Keeps the list reference exactly as passed, so later changes to that list show through this
     * object and also change its hash.
     */
    public LendingAccountInfo(LendingAccount lendingAccount, double repaid, List<? extends CreditImage> images, int color) {
        this.lendingAccount = lendingAccount;
        this.repaid = repaid;
        this.images = images;
        this.color = color;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LendingAccountInfo)) {
            return false;
        } else {
            LendingAccountInfo that = (LendingAccountInfo) other;
            if (!Intrinsics.areEqual(this.lendingAccount, that.lendingAccount)) {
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
        int accountHash = this.lendingAccount.hashCode();
        long repaidBits = Double.doubleToLongBits(this.repaid);
        // Folds the repaid double's 64 bits into an int by XORing the high and low halves, then
        // combines the fields with multiplier 31. lendingAccount and images must be non-null here,
        // while equals accepts nulls through Intrinsics.areEqual.
        int result = ((accountHash * prime + (int) (repaidBits >>> 32 ^ repaidBits)) * prime + this.images.hashCode()) * prime;
        return result + this.color;
    }

    public final String toString() {
        return "LendingAccountInfo(lendingAccount=" + this.lendingAccount + ", repaid=" + this.repaid + ", images=" + this.images + ", color=" + this.color + ')';
    }
}
