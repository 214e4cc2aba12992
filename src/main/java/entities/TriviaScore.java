package entities;

/**
 * A row of TRIVIA_SCORE: the score won on a trivia question.
 */
public final class TriviaScore {
    public String id;
    public Long score;
    public String questionId;
    public String categoryId;

    public TriviaScore() {
    }

    public TriviaScore(Long score, String id, String questionId, String categoryId) {
        this.score = score;
        this.id = id;
        this.questionId = questionId;
        this.categoryId = categoryId;
    }
}
