package gamification;

/**
 * A row of LEADERBOARD: one ranked user of the community leaderboard.
 */
public final class LeaderboardEntry {
    public Long id;
    public Long rank;
    public String username;
    public String avatar;
    public Long streak;
    public String activities;
    public String country;
    public String challengeTrack;
    public String grouping;
    public Boolean currentUser;

    public LeaderboardEntry() {
    }

    public LeaderboardEntry(Long id, Long rank, String username, String avatar, Long streak, String activities, String country, String challengeTrack, String grouping, Boolean currentUser) {
        this.id = id;
        this.rank = rank;
        this.username = username;
        this.avatar = avatar;
        this.streak = streak;
        this.activities = activities;
        this.country = country;
        this.challengeTrack = challengeTrack;
        this.grouping = grouping;
        this.currentUser = currentUser;
    }

    /**
     * The name other versions of the app use for the group (gold, silver, bronze).
     */
    public String getGroup() {
        return grouping;
    }

    public void setGroup(String value) {
        this.grouping = value;
    }

    /**
     * The leaderboard this row ranks in ("leaderboard.habits", "leaderboard.trivia", ...), as the
     * dashboard and the notifier name the challenge track.
     */
    public String getCategory() {
        return challengeTrack;
    }
}
