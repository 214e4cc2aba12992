package app.content.loaders;

import d9.CollectionsKt;

import java.util.ArrayList;
import java.util.List;


import o9.Intrinsics;

import ve.TriviaQuestionWithAnswers;
import ve.QuestionItem;

import ae.Answer;
import ae.TriviaQuestion;
import ae.TriviaScore;

import org.quatevo.com.database.greendao.entites.wellness.trivia.TriviaAnswerDao;
import org.quatevo.com.database.greendao.entites.wellness.trivia.TriviaQuestionDao;
import org.quatevo.com.database.greendao.entites.wellness.trivia.TriviaScoreDao;

import vg.QueryBuilder;
import vg.WhereCondition;

/**
 * Runnable that loads the questions of one category that have no score yet, attaches each
 * question's answers, and passes them to the callback as a read-only list.
 */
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
        Intrinsics.f(callback, "callback");
        this.categoryId = categoryId;
        this.questionDao = questionDao;
        this.scoreDao = scoreDao;
        this.answerDao = answerDao;
        this.callback = callback;
    }

    @Override
    public void run() {
        QueryBuilder<TriviaScore> scoreQueryBuilder = this.scoreDao.queryBuilder();
        // Only scores saved under this category are read, so a score stored under another category
        // does not hide a question.
        scoreQueryBuilder.whereCollector.add(TriviaScoreDao.Properties.CategoryId.a(this.categoryId), new WhereCondition[0]);
        List<TriviaScore> scores = scoreQueryBuilder.d();
        QueryBuilder<TriviaQuestion> queryBuilder = this.questionDao.queryBuilder();
        queryBuilder.whereCollector.add(TriviaQuestionDao.Properties.CategoryId.a(this.categoryId), new WhereCondition[0]);
        List<TriviaQuestion> questions = queryBuilder.d();
        Intrinsics.e(questions, "questionDao.queryBuilder\u2026yId))\n            .list()");
        ArrayList<TriviaQuestion> questionsWithoutScore = new ArrayList<>();
        for (TriviaQuestion question : questions) {
            Intrinsics.e(scores, "scores");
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
        List unscoredQuestions = CollectionsKt.Q(questionsWithoutScore, 10);
        ArrayList<QuestionItem> items = new ArrayList<>();
        for (TriviaQuestion question2 : (List<TriviaQuestion>) unscoredQuestions) {
            // One answer query runs per kept question, so the number of queries grows with the
            // size of unscoredQuestions.
            QueryBuilder<Answer> queryBuilder2 = this.answerDao.queryBuilder();
            queryBuilder2.whereCollector.add(TriviaAnswerDao.Properties.QuestionId.a(question2.id), new WhereCondition[0]);
            List<Answer> questionAnswers = queryBuilder2.d();
            ArrayList<Answer> answers = new ArrayList<>();
            Intrinsics.e(questionAnswers, "questionAnswers");
            for (Answer answer : questionAnswers) {
                Intrinsics.e(answer, "answerObject");
                answers.add(answer);
            }
            String id = question2.id;
            Intrinsics.e(id, "question.id");
            TriviaQuestionWithAnswers questionWithAnswers = new TriviaQuestionWithAnswers(question2, answers);
            items.add(new QuestionItem(id, questionWithAnswers, this.categoryId));
        }
        List questionItems = kotlin.collections.CollectionsKt.toList(items);
        // Called even when every question has a score, in which case the list is empty.
        this.callback.onTriviaLoaded(questionItems);
    }
}
