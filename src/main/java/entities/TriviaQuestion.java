package entities;

/**
 * A row of TRIVIA_QUESTION: a trivia question of a category.
 */
public final class TriviaQuestion {
    public String id;
    public String question;
    public String categoryId;

    public TriviaQuestion() {
    }

    public TriviaQuestion(String id, String question, String categoryId) {
        this.id = id;
        this.question = question;
        this.categoryId = categoryId;
    }
}
