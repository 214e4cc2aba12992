/*
 * Reports whether one category still has questions without a score. run() queries that category's
 * scores and questions from the database, keeps each question that no score references through its
 * questionId, and passes true to the callback when at least one such question exists. The callback
 * runs on the thread that executes run().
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

import org.quatevo.com.database.greendao.entites.wellness.trivia.TriviaQuestionDao;
import org.quatevo.com.database.greendao.entites.wellness.trivia.TriviaScoreDao;

import entities.TriviaQuestion;
import entities.TriviaScore;

public final class CompletedCategoryChecker implements Runnable {
    public final String categoryId;
    public final CompletionCallback callback;
    public final TriviaQuestionDao questionDao;
    public final TriviaScoreDao scoreDao;

    public interface CompletionCallback {
        void onResult(boolean hasUnansweredQuestions);
    }

    public CompletedCategoryChecker(String categoryId, TriviaQuestionDao questionDao, TriviaScoreDao scoreDao, CompletionCallback callback) {
        this.categoryId = categoryId;
        this.questionDao = questionDao;
        this.scoreDao = scoreDao;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Both queries filter by category id in the database, so only this category's rows are
        // compared.
        QueryBuilder scoreQuery = this.scoreDao.queryBuilder();
        scoreQuery.where(TriviaScoreDao.Properties.CategoryId.eq(this.categoryId), new WhereCondition[0]);
        List scores = scoreQuery.list();
        QueryBuilder questionQuery = this.questionDao.queryBuilder();
        questionQuery.where(TriviaQuestionDao.Properties.CategoryId.eq(this.categoryId), new WhereCondition[0]);
        List list = questionQuery.list();
        Intrinsics.checkNotNullExpressionValue(list, "questionDao.queryBuilder…yId))\n            .list()");
        Iterable questions = list;
        Collection unansweredQuestions = new ArrayList();
        for (Object element : questions) {
            boolean unanswered = false;
            TriviaQuestion it = (TriviaQuestion) element;
            Intrinsics.checkNotNullExpressionValue(scores, "scores");
            Iterable scoreList = scores;
            // i starts at 1, meaning no score was found; an empty score collection skips the scan,
            // so every question counts as unanswered.
            boolean isCollection = scoreList instanceof Collection;
            int i = 1;
            if (!isCollection || !((Collection) scoreList).isEmpty()) {
                Iterator it2 = scoreList.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    } else if (Intrinsics.areEqual(((TriviaScore) it2.next()).questionId, it.id)) {
                        i = 0;
                        break;
                    }
                }
            }
            if (i != 0) {
                unanswered = true;
            }
            if (unanswered) {
                unansweredQuestions.add(element);
            }
        }
        // Taking the first ten does not change whether the list is empty. For questions q1 and q2
        // with a score for q1 only, q2 stays and the result is true; a category with no questions
        // gives false.
        this.callback.onResult(!CollectionsKt.take((List) unansweredQuestions, 10).isEmpty());
    }
}
