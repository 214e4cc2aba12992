package app.models;

import java.util.List;

import entities.Answer;
import entities.TriviaQuestion;

/**
 * A trivia question together with its answer options, in the order they were read.
 */
public final class TriviaQuestionWithAnswers {
    public final TriviaQuestion question;
    public final List<Answer> answers;

    public TriviaQuestionWithAnswers(TriviaQuestion question, List<Answer> answers) {
        this.question = question;
        this.answers = answers;
    }
}
