package org.quatevo.com.wellness;

import static org.junit.Assert.assertEquals;
import static org.quatevo.com.wellness.WellnessSupport.WELLNESS;
import static org.quatevo.com.wellness.WellnessSupport.intent;
import static org.quatevo.com.wellness.WellnessSupport.launch;
import static org.quatevo.com.wellness.WellnessSupport.nextStarted;
import static org.quatevo.com.wellness.WellnessSupport.prefs;
import static org.quatevo.com.wellness.WellnessSupport.session;
import static org.quatevo.com.wellness.WellnessSupport.waitFor;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import entities.Answer;
import entities.TriviaQuestion;
import entities.TriviaScore;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.R;
import org.quatevo.com.database.greendao.entites.wellness.trivia.TriviaScoreDao;
import org.robolectric.RobolectricTestRunner;

/**
 * Trivia (issue 12, job 8): a category is played behind the premium check, a correct answer
 * stores the question's point, a wrong one stores nothing, and a finished category is replayed
 * without scoring again.
 */
@RunWith(RobolectricTestRunner.class)
public class TriviaTest {

    private static final String CATEGORY = "a8e889b7-2d7d-4ab1-9a18-446655440000";

    @Before
    public void oneQuestionWithTwoAnswers() throws Exception {
        session().getTriviaQuestionDao().insert(new TriviaQuestion("q1", "What helps you fall asleep?", CATEGORY));
        session().getTriviaAnswerDao().insert(new Answer("a1", "A regular bedtime", "q1", "correct"));
        session().getTriviaAnswerDao().insert(new Answer("a2", "Coffee at night", "q1", "wrong"));
    }

    @Test
    public void aCategoryOpensOnlyForPremiumUsers() throws Exception {
        Activity hub = launch(intent(WELLNESS + "WellnessMainActivity").putExtra("dashboard_fragment_index_key", 1));
        RecyclerView categories = hub.findViewById(R.id.categories_recycler_view);
        waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 1);
        layOut(categories).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.category_listing_container).performClick();
        assertEquals("org.quatevo.com.ui.views.onboarding.SubscriptionPlanActivity",
                nextStarted().getComponent().getClassName());

        prefs().edit().putBoolean("promo_subscription_active_key", true).commit();
        hub = launch(intent(WELLNESS + "WellnessMainActivity").putExtra("dashboard_fragment_index_key", 1));
        RecyclerView premiumCategories = hub.findViewById(R.id.categories_recycler_view);
        waitFor(() -> premiumCategories.getAdapter() != null && premiumCategories.getAdapter().getItemCount() == 1);
        layOut(premiumCategories).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.category_listing_container).performClick();
        Intent play = nextStarted();
        assertEquals(WELLNESS + "trivia.CategoryTriviaActivity", play.getComponent().getClassName());
        assertEquals(CATEGORY, play.getStringExtra("category_id"));
    }

    @Test
    public void aCorrectAnswerStoresItsPointAndAWrongOneNothing() throws Exception {
        RecyclerView answers = play(WELLNESS + "trivia.CategoryTriviaActivity");
        answerAt(answers, 1);
        assertEquals(0, scores().size());

        answers = play(WELLNESS + "trivia.CategoryTriviaActivity");
        answerAt(answers, 0);
        List<TriviaScore> scores = scores();
        assertEquals(1, scores.size());
        assertEquals(Long.valueOf(1), scores.get(0).score);
        assertEquals(CATEGORY, scores.get(0).categoryId);
    }

    @Test
    public void aFinishedCategoryIsReplayedWithoutScoringAgain() throws Exception {
        session().getTriviaScoreDao().insert(new TriviaScore(1L, "s1", "q1", CATEGORY));
        RecyclerView answers = play(WELLNESS + "trivia.CompletedCategoryTriviaActivity");
        answerAt(answers, 0);
        assertEquals(1, scores().size());
    }

    private static RecyclerView play(String screen) throws Exception {
        Activity activity = launch(intent(screen).putExtra("category_id", CATEGORY)
                .putExtra("category_name", "Quotes").putExtra("category_color", 0xFF6C63FF));
        RecyclerView answers = activity.findViewById(R.id.answers_recyclerview);
        waitFor(() -> answers.getAdapter() != null && answers.getAdapter().getItemCount() == 2);
        return answers;
    }

    private static void answerAt(RecyclerView answers, int position) throws Exception {
        layOut(answers).findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.item_answer_container).performClick();
        waitFor(() -> true);
    }

    private static RecyclerView layOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private static List<TriviaScore> scores() throws Exception {
        return session().getTriviaScoreDao().queryBuilder().where(TriviaScoreDao.Properties.QuestionId.eq("q1")).list();
    }
}
