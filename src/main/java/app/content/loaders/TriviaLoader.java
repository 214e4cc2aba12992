/*
 * Loads up to ten trivia questions of one category that have no stored score, attaches each
 * question's answers, and hands the result to the callback. run() performs all greenDAO queries in
 * order on the calling thread: first the category's scores, then its questions, then one answer
 * query per kept question.
 */
package app.content.loaders;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;



import app.models.TriviaQuestionWithAnswers;
import app.models.QuestionItem;

import entities.Answer;
import entities.TriviaQuestion;
import entities.TriviaScore;

import org.quatevo.com.database.greendao.entites.wellness.trivia.TriviaAnswerDao;
import org.quatevo.com.database.greendao.entites.wellness.trivia.TriviaQuestionDao;
import org.quatevo.com.database.greendao.entites.wellness.trivia.TriviaScoreDao;


public final class TriviaLoader implements Runnable {
    public final String categoryId;
    public final TriviaQuestionDao questionDao;
    public final TriviaScoreDao scoreDao;
    public final TriviaAnswerDao answerDao;
    public final TriviaCallback callback;

    public interface TriviaCallback {
        void onTriviaLoaded(List<QuestionItem> list);
    }

    public TriviaLoader(String categoryId, TriviaQuestionDao questionDao, TriviaScoreDao scoreDao, TriviaAnswerDao answerDao, TriviaCallback callback) {
        // Only the callback is null-checked; a null DAO fails later in run() when its queryBuilder
        // is called.
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.categoryId = categoryId;
        this.questionDao = questionDao;
        this.scoreDao = scoreDao;
        this.answerDao = answerDao;
        this.callback = callback;
    }

    @Override
    public void run() {
        QueryBuilder<TriviaScore> scoreQueryBuilder = this.scoreDao.queryBuilder();
        // The empty WhereCondition array adds no conditions beyond the category match.
        scoreQueryBuilder.where(TriviaScoreDao.Properties.CategoryId.eq(this.categoryId), new WhereCondition[0]);
        List<TriviaScore> scores = scoreQueryBuilder.list();
        QueryBuilder<TriviaQuestion> queryBuilder = this.questionDao.queryBuilder();
        queryBuilder.where(TriviaQuestionDao.Properties.CategoryId.eq(this.categoryId), new WhereCondition[0]);
        List<TriviaQuestion> questions = queryBuilder.list();
        Intrinsics.checkNotNullExpressionValue(questions, "questionDao.queryBuilder\u2026yId))\n            .list()");
        ArrayList<TriviaQuestion> questionsWithoutScore = new ArrayList<>();
        for (TriviaQuestion question : questions) {
            // A question counts as scored if any score in the category has an equal questionId.
            // Each question scans the whole score list, so the cost grows with questions times
            // scores.
            Intrinsics.checkNotNullExpressionValue(scores, "scores");
            // Keep only questions that have no recorded score yet
            boolean hasNoScore = true;
            for (TriviaScore triviaScore : scores) {
                if (Intrinsics.areEqual(triviaScore.questionId, question.id)) {
                    hasNoScore = false;
                    break;
                }
            }
            if (hasNoScore) {
                questionsWithoutScore.add(question);
            }
        }
        // take(10) keeps the first ten unscored questions in the order the query returned them, or
        // all of them if there are fewer; with none left, the callback gets an empty list.
        List unscoredQuestions = CollectionsKt.take(questionsWithoutScore, 10);
        ArrayList<QuestionItem> items = new ArrayList<>();
        for (TriviaQuestion question2 : (List<TriviaQuestion>) unscoredQuestions) {
            QueryBuilder<Answer> queryBuilder2 = this.answerDao.queryBuilder();
            queryBuilder2.where(TriviaAnswerDao.Properties.QuestionId.eq(question2.id), new WhereCondition[0]);
            List<Answer> questionAnswers = queryBuilder2.list();
            ArrayList<Answer> answers = new ArrayList<>();
            Intrinsics.checkNotNullExpressionValue(questionAnswers, "questionAnswers");
            // Answers are copied one by one into a new list; a null element makes the check throw
            // and ends the run before the callback.
            for (Answer answer : questionAnswers) {
                Intrinsics.checkNotNullExpressionValue(answer, "answerObject");
                answers.add(answer);
            }
            String id = question2.id;
            // A null question id throws here, so every delivered item has a non-null id.
            Intrinsics.checkNotNullExpressionValue(id, "question.id");
            TriviaQuestionWithAnswers questionWithAnswers = new TriviaQuestionWithAnswers(question2, answers);
            items.add(new QuestionItem(id, questionWithAnswers, this.categoryId));
        }
        // The callback receives a copy of items rather than the mutable list built here.
        List questionItems = kotlin.collections.CollectionsKt.toList(items);
        this.callback.onTriviaLoaded(questionItems);
    }
}
