package app.models;

/**
 * One question of a trivia round: the question's id, the question with its answers, and the id of
 * the category it was loaded for.
 */
public final class QuestionItem {
    public final String id;
    public final TriviaQuestionWithAnswers content;
    public final String categoryId;

    public QuestionItem(String id, TriviaQuestionWithAnswers content, String categoryId) {
        this.id = id;
        this.content = content;
        this.categoryId = categoryId;
    }
}
