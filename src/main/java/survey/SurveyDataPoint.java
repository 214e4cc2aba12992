package survey;

/**
 * A row of SURVEY_DATA_POINT: one answered survey question.
 */
public final class SurveyDataPoint {
    public long id;
    public String question;
    public String answer;
    public String optionalDescription;

    public SurveyDataPoint() {
    }

    public SurveyDataPoint(long id, String question, String answer, String optionalDescription) {
        this.id = id;
        this.question = question;
        this.answer = answer;
        this.optionalDescription = optionalDescription;
    }
}
