package entities;

/**
 * A row of TRIVIA_ANSWER: one answer option of a trivia question.
 */
public final class Answer {
    public String id;
    public String answer;
    public String questionId;
    public String answerStatus;

    public Answer() {
    }

    public Answer(String id, String answer, String questionId, String answerStatus) {
        this.id = id;
        this.answer = answer;
        this.questionId = questionId;
        this.answerStatus = answerStatus;
    }
}
