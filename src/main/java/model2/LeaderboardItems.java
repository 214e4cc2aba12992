/*
 * Holds leaderboard entries split into gold, silver and bronze lists. equals and hashCode compare
 * all three lists in that order, and toString prints them.
 */
package model2;

import java.util.List;
import gamification.LeaderboardEntry;
import kotlin.jvm.internal.Intrinsics;

public final class LeaderboardItems {
    public final List<LeaderboardEntry> goldEntries;
    public final List<LeaderboardEntry> silverEntries;
    public final List<LeaderboardEntry> bronzeEntries;

    public LeaderboardItems(
            List<? extends LeaderboardEntry> gold,
            List<? extends LeaderboardEntry> silver,
            List<? extends LeaderboardEntry> bronze
    ) {
        // The cast only retypes the same list objects without copying them, so later changes to
        // the caller's lists appear here too.
        this.goldEntries = (List<LeaderboardEntry>) gold;
        this.silverEntries = (List<LeaderboardEntry>) silver;
        this.bronzeEntries = (List<LeaderboardEntry>) bronze;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LeaderboardItems)) {
            return false;
        }
        final List<LeaderboardEntry> gold = ((LeaderboardItems) other).goldEntries;
        // areEqual uses the lists' equals, so the lists match when their elements are equal in the
        // same order.
        if (!Intrinsics.areEqual(this.goldEntries, gold)) {
            return false;
        }
        final List<LeaderboardEntry> silver = ((LeaderboardItems) other).silverEntries;
        if (!Intrinsics.areEqual(this.silverEntries, silver)) {
            return false;
        }
        final List<LeaderboardEntry> bronze = ((LeaderboardItems) other).bronzeEntries;
        return Intrinsics.areEqual(this.bronzeEntries, bronze);
    }

    @Override
    public final int hashCode() {
        // hash = (gold × 31 + silver) × 31 + bronze. With list hashes 1, 2 and 3 that gives (31 +
        // 2) × 31 + 3 = 1026.
        return ((this.goldEntries.hashCode() * 31) + this.silverEntries.hashCode()) * 31
                + this.bronzeEntries.hashCode();
    }

    @Override
    public final String toString() {
        return "LeaderboardItems(goldEntries=" + goldEntries + ", silverEntries=" + silverEntries +
                ", bronzeEntries=" + bronzeEntries + ')';
    }
}
