/*
 * Loads up to ten questions of one category, each paired with its answers, for display. run()
 * queries the category's questions, and for each of the first ten it runs a separate query for its
 * answers and wraps the question, its answers and the category id into a QuestionItem. The
 * collected items go to the callback on the thread that runs run().
 */
package app.content.loaders;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.quatevo.com.database.greendao.entites.wellness.trivia.TriviaAnswerDao;
import org.quatevo.com.database.greendao.entites.wellness.trivia.TriviaQuestionDao;

import entities.Answer;
import entities.TriviaQuestion;
import app.models.QuestionItem;
import app.models.TriviaQuestionWithAnswers;

public final class QuestionLoader implements Runnable {
    public final TriviaAnswerDao answerDao;
    public final String categoryId;
    public final QuestionsCallback callback;
    public final TriviaQuestionDao questionDao;

    public interface QuestionsCallback {
        void onLoaded(List<QuestionItem> list);
    }

    public QuestionLoader(String categoryId, TriviaQuestionDao questionDao, TriviaAnswerDao answerDao, QuestionsCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.categoryId = categoryId;
        this.questionDao = questionDao;
        this.answerDao = answerDao;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public void run() {
        QueryBuilder questionQuery = this.questionDao.queryBuilder();
        questionQuery.where(TriviaQuestionDao.Properties.CategoryId.eq(this.categoryId), new WhereCondition[0]);
        List questions = questionQuery.list();
        Intrinsics.checkNotNullExpressionValue(questions, "questionDao.queryBuilder…yId))\n            .list()");
        Iterable questionList = questions;
        // Only the first ten questions in query order are kept; a category with fewer yields them
        // all.
        Iterable<TriviaQuestion> firstQuestions = CollectionsKt.take(questionList, 10);
        Collection questionItems = new ArrayList();
        Iterator it = firstQuestions.iterator();
        while (it.hasNext()) {
            TriviaQuestion question = (TriviaQuestion) it.next();
            QueryBuilder answerQuery = this.answerDao.queryBuilder();
            // One answer query runs per kept question, so a single run issues up to eleven
            // queries.
            answerQuery.where(TriviaAnswerDao.Properties.QuestionId.eq(question.id), new WhereCondition[0]);
            Iterable answers = answerQuery.list();
            ArrayList questionAnswers = new ArrayList();
            Intrinsics.checkNotNullExpressionValue(answers, "questionAnswers");
            Iterator it2 = answers.iterator();
            // Answers are copied into a new list in query order; a question with no answers gets
            // an empty list.
            while (it2.hasNext()) {
                Answer answer = (Answer) it2.next();
                Answer answerObject = answer;
                Intrinsics.checkNotNullExpressionValue(answerObject, "answerObject");
                questionAnswers.add(answerObject);
            }
            String id = question.id;
            Intrinsics.checkNotNullExpressionValue(id, "question.id");
            // The loader's own categoryId is attached rather than one read from the question row.
            questionItems.add(new QuestionItem(id, new TriviaQuestionWithAnswers(question, questionAnswers), this.categoryId));
        }
        // The list passed on is a copy of questionItems. The callback runs even when no
        // questions were found.
        List loadedQuestions = kotlin.collections.CollectionsKt.toList((List) questionItems);
        this.callback.onLoaded(loadedQuestions);
    }
}
