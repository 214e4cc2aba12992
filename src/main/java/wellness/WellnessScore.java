package wellness;

/**
 * A row of WELLNESS_SCORE: one scored wellness activity of the user on a day.
 */
public final class WellnessScore {
    public Long id;
    public String userUuid;
    public String scoreDate;
    public String countryCode;
    public Boolean premiumStatus;
    public String activityKey;
    public boolean syncStatus;

    public WellnessScore() {
    }

    public WellnessScore(Long id, String userUuid, String scoreDate, String countryCode, Boolean premiumStatus, String activityKey, boolean syncStatus) {
        this.id = id;
        this.userUuid = userUuid;
        this.scoreDate = scoreDate;
        this.countryCode = countryCode;
        this.premiumStatus = premiumStatus;
        this.activityKey = activityKey;
        this.syncStatus = syncStatus;
    }
}
