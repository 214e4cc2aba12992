/*
 * Builds a fixed set of six trivia categories, each with an id, icon, icon resource name, color
 * and formatted description, and sorts them into two lists by how many of their questions have
 * scores. run() loads every score and every question once, then for each category filters both
 * lists by category id in memory and sums that category's scores. A category whose score count
 * equals its question count goes to the completed list, and every other category goes to the
 * unexplored list. The two callbacks given to the constructor then receive these lists, completed
 * first.
 */
package app.content.loaders;

import android.content.Context;

import androidx.activity.y_2;

import app.auth.ViewAnimations;
import entities.CategoryScore;
import entities.TriviaQuestion;
import entities.TriviaScore;
import app.models.CategoryResult;
import app.resources.StringFormatter;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.quatevo.com.R;
import org.quatevo.com.database.greendao.entites.wellness.trivia.TriviaQuestionDao;
import org.quatevo.com.database.greendao.entites.wellness.trivia.TriviaScoreDao;


public final class CategoryProgressLoader implements Runnable {
    /**
     * Receives the categories whose number of scores equals their number of questions, each
     * wrapped with its score sum.
     */
    public final CompletedCategoriesCallback completedCallback;
    public final Context context;
    public final TriviaQuestionDao questionDao;
    public final TriviaScoreDao scoreDao;
    /**
     * Receives every remaining category, called only after completedCallback has returned.
     */
    public final UnexploredCategoriesCallback unexploredCallback;

    /**
     * Only the two callbacks are checked for null here; context is checked when run() starts, and
     * the DAOs are used as given.
     */
    public CategoryProgressLoader(Context context, TriviaQuestionDao questionDao, TriviaScoreDao scoreDao, CompletedCategoriesCallback completedCategoriesCallback, UnexploredCategoriesCallback unexploredCategoriesCallback) {
        Intrinsics.checkNotNullParameter(completedCategoriesCallback, "completedCategoriesCallback");
        Intrinsics.checkNotNullParameter(unexploredCategoriesCallback, "unexploredCategoriesCallback");
        this.context = context;
        this.questionDao = questionDao;
        this.scoreDao = scoreDao;
        this.completedCallback = completedCategoriesCallback;
        this.unexploredCallback = unexploredCategoriesCallback;
    }

    public interface CompletedCategoriesCallback {
        void onCompleted(ArrayList<CategoryResult> arrayList);
    }

    public interface UnexploredCategoriesCallback {
        void onUnexplored(ArrayList<CategoryResult> arrayList);
    }

    @Override // java.lang.Runnable
    public void run() {
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "context");
        ArrayList categoryList = new ArrayList();
        // The category set is fixed at six entries, and each color is resolved through
        // ContextCompat against the passed context when run() executes, not when the loader is
        // built.
        CategoryScore[] categories = new CategoryScore[6];
        categories[0] = new CategoryScore("a8e889b7-2d7d-4ab1-9a18-446655440000", Integer.valueOf(R.drawable.ic_quotes_vector), ViewAnimations.getResourceName(context, R.drawable.ic_quotes_vector), Integer.valueOf(ContextCompat.getColor(context, R.color.md_deep_orange_A200)), "", StringFormatter.format(new Object[]{y_2.p(context, R.string.quotes_desc)}, 1, y_2.n(context), "%s", "format(locale, format, *args)"));
        categories[1] = new CategoryScore("1e4c01df-57f6-4e92-9816-446655440001", Integer.valueOf(R.drawable.ic_wellness_vector), ViewAnimations.getResourceName(context, R.drawable.ic_wellness_vector), Integer.valueOf(ContextCompat.getColor(context, R.color.md_accent)), "", StringFormatter.format(new Object[]{y_2.p(context, R.string.wellness_desc)}, 1, y_2.n(context), "%s", "format(locale, format, *args)"));
        categories[2] = new CategoryScore("3ab98e1a-74d3-4c3a-8c1d-446655440002", Integer.valueOf(R.drawable.ic_thought_vector), ViewAnimations.getResourceName(context, R.drawable.ic_thought_vector), Integer.valueOf(ContextCompat.getColor(context, R.color.md_lightGreen_500)), "", StringFormatter.format(new Object[]{y_2.p(context, R.string.thoughts_desc)}, 1, y_2.n(context), "%s", "format(locale, format, *args)"));
        categories[3] = new CategoryScore("e89a4b6c-c9a8-4f42-8b86-446655440003", Integer.valueOf(R.drawable.ic_meditation_vector), ViewAnimations.getResourceName(context, R.drawable.ic_meditation_vector), Integer.valueOf(ContextCompat.getColor(context, R.color.md_orange_500)), "", StringFormatter.format(new Object[]{y_2.p(context, R.string.meditation_tip_desc)}, 1, y_2.n(context), "%s", "format(locale, format, *args)"));
        categories[4] = new CategoryScore("76a23b4d-2e5e-4646-98c9-446655440004", Integer.valueOf(R.drawable.ic_daily_challenge), ViewAnimations.getResourceName(context, R.drawable.ic_daily_challenge), Integer.valueOf(ContextCompat.getColor(context, R.color.md_indigo_500)), "", StringFormatter.format(new Object[]{y_2.p(context, R.string.daily_challenge_desc)}, 1, y_2.n(context), "%s", "format(locale, format, *args)"));
        categories[5] = new CategoryScore("c0a9d871-3b4f-49db-9a88-446655440005", Integer.valueOf(R.drawable.ic_members_vector), ViewAnimations.getResourceName(context, R.drawable.ic_members_vector), Integer.valueOf(ContextCompat.getColor(context, R.color.md_deep_orange_500)), "", StringFormatter.format(new Object[]{y_2.p(context, R.string.courses_desc)}, 1, y_2.n(context), "%s", "format(locale, format, *args)"));
        // categoryList keeps the array order, so each output list holds its categories in this
        // same order.
        categoryList.addAll((Collection) kotlin.collections.CollectionsKt.listOf(categories));
        // Both tables are read in full once, before the loop, and then filtered in memory for each
        // category, so the work grows with categories times rows.
        List scores = this.scoreDao.loadAll();
        List questions = this.questionDao.loadAll();
        ArrayList completedCategories = new ArrayList();
        ArrayList unexploredCategories = new ArrayList();
        Iterator<CategoryScore> it2 = categoryList.iterator();
        while (it2.hasNext()) {
            CategoryScore category = it2.next();
            Intrinsics.checkNotNullExpressionValue(scores, "scores");
            Iterable scoreList = scores;
            Collection scoreMatches = new ArrayList();
            Iterator<TriviaScore> it3 = scoreList.iterator();
            while (it3.hasNext()) {
                Object element = it3.next();
                // areEqual compares null-safely, so a score with a null categoryId simply matches
                // no category instead of throwing.
                if (Intrinsics.areEqual(((TriviaScore) element).categoryId, category.id)) {
                    scoreMatches.add(element);
                }
            }
            List categoryScores = (List) scoreMatches;
            Intrinsics.checkNotNullExpressionValue(questions, "questions");
            Iterable questionList = questions;
            Collection questionMatches = new ArrayList();
            Iterator questionIterator = questionList.iterator();
            while (questionIterator.hasNext()) {
                Object element = questionIterator.next();
                TriviaQuestion it4 = (TriviaQuestion) element;
                if (Intrinsics.areEqual(it4.categoryId, category.id)) {
                    questionMatches.add(element);
                }
            }
            List categoryQuestions = (List) questionMatches;
            Iterator<TriviaScore> it5 = categoryScores.iterator();
            // Each score is cut to int through longValue(), so a null score throws; for example,
            // scores 10, 5 and 20 give a sum of 35.
            int sum = 0;
            while (it5.hasNext()) {
                TriviaScore it6 = it5.next();
                sum += (int) it6.score.longValue();
            }
            CategoryResult categoryResult = new CategoryResult(category, sum);
            // Only counts are compared, not which question each score belongs to: 5 scores for 5
            // questions is completed, 3 for 5 is unexplored, and a category with no questions and
            // no scores counts as completed with sum 0.
            if (categoryScores.size() == categoryQuestions.size()) {
                completedCategories.add(categoryResult);
            } else {
                unexploredCategories.add(categoryResult);
            }
        }
        // Both callbacks run on whatever thread runs run(), even when a list is empty.
        this.completedCallback.onCompleted(completedCategories);
        this.unexploredCallback.onUnexplored(unexploredCategories);
    }
}
