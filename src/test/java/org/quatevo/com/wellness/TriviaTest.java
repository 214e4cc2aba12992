package org.quatevo.com.wellness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.quatevo.com.finance.FinanceSupport.endLeftSnackbar;
import static org.quatevo.com.finance.FinanceSupport.tap;
import static org.quatevo.com.finance.FinanceSupport.tapCover;
import static org.quatevo.com.wellness.WellnessSupport.WELLNESS;
import static org.quatevo.com.wellness.WellnessSupport.intent;
import static org.quatevo.com.wellness.WellnessSupport.launch;
import static org.quatevo.com.wellness.WellnessSupport.nextStarted;
import static org.quatevo.com.finance.FinanceSupport.onScreen;
import static org.quatevo.com.wellness.WellnessSupport.prefs;
import static org.quatevo.com.wellness.WellnessSupport.session;
import static org.quatevo.com.wellness.WellnessSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import entities.Answer;
import entities.TriviaQuestion;
import entities.TriviaScore;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.R;
import org.quatevo.com.database.greendao.entites.wellness.trivia.TriviaScoreDao;
import org.quatevo.com.ui.views.wellness.trivia.CategoryTriviaActivity;
import org.robolectric.RobolectricTestRunner;

/**
 * Trivia: a category is played behind the premium check, a correct
 * answer stores the question's point, a wrong one stores nothing, and a finished category is
 * replayed without scoring again; the shipped questions make every category playable.
 */
@RunWith(RobolectricTestRunner.class)
public class TriviaTest {

    private static final String CATEGORY = "a8e889b7-2d7d-4ab1-9a18-446655440000";

    private static void oneQuestionWithTwoAnswers() throws Exception {
        session().getTriviaQuestionDao().insert(new TriviaQuestion("q1", "What helps you fall asleep?", CATEGORY));
        session().getTriviaAnswerDao().insert(new Answer("a1", "A regular bedtime", "q1", "correct"));
        session().getTriviaAnswerDao().insert(new Answer("a2", "Coffee at night", "q1", "wrong"));
    }

    @Test
    public void aCategoryOpensOnlyForPremiumUsers() throws Exception {
        oneQuestionWithTwoAnswers();
        Activity hub = launch(intent(WELLNESS + "WellnessMainActivity").putExtra("dashboard_fragment_index_key", 1));
        RecyclerView categories = hub.findViewById(R.id.categories_recycler_view);
        waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 1);
        assertTrue(onScreen(hub.findViewById(R.id.go_premium_card_view)));
        // the open go-premium sheet's cover takes a tap on the page behind it
        View page = (View) hub.findViewById(R.id.categories_go_premium_bottom_sheet_view).getParent();
        tapCover(hub.getWindow().getDecorView(), page.findViewById(R.id.bottom_sheet_shade_view), categories);
        layOut(categories).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.category_listing_container).performClick();
        assertEquals("org.quatevo.com.ui.views.onboarding.SubscriptionPlanActivity",
                nextStarted().getComponent().getClassName());

        prefs().edit().putBoolean("promo_subscription_active_key", true).commit();
        hub = launch(intent(WELLNESS + "WellnessMainActivity").putExtra("dashboard_fragment_index_key", 1));
        RecyclerView premiumCategories = hub.findViewById(R.id.categories_recycler_view);
        waitFor(() -> premiumCategories.getAdapter() != null && premiumCategories.getAdapter().getItemCount() == 1);
        assertFalse(onScreen(hub.findViewById(R.id.go_premium_card_view)));
        layOut(premiumCategories).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.category_listing_container).performClick();
        Intent play = nextStarted();
        assertEquals(WELLNESS + "trivia.CategoryTriviaActivity", play.getComponent().getClassName());
        assertEquals(CATEGORY, play.getStringExtra("category_id"));
    }

    @Test
    public void aCorrectAnswerStoresItsPointAndAWrongOneNothing() throws Exception {
        oneQuestionWithTwoAnswers();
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
        oneQuestionWithTwoAnswers();
        session().getTriviaScoreDao().insert(new TriviaScore(1L, "s1", "q1", CATEGORY));
        RecyclerView answers = play(WELLNESS + "trivia.CompletedCategoryTriviaActivity");
        answerAt(answers, 0);
        assertEquals(1, scores().size());
    }

    @Test
    public void theQuizShowsItsQuestionAnswersAndSkipAndSkipMovesOn() throws Exception {
        oneQuestionWithTwoAnswers();
        session().getTriviaQuestionDao().insert(new TriviaQuestion("q2", "How long should a nap last?", CATEGORY));
        session().getTriviaAnswerDao().insert(new Answer("a3", "About twenty minutes", "q2", "correct"));
        session().getTriviaAnswerDao().insert(new Answer("a4", "Three hours", "q2", "wrong"));
        RecyclerView answers = play(WELLNESS + "trivia.CategoryTriviaActivity");
        Activity quiz = (Activity) answers.getContext();
        TextView question = quiz.findViewById(R.id.question);
        View skip = quiz.findViewById(R.id.skip_question);
        assertTrue(onScreen(question) && onScreen(answers) && onScreen(skip));
        String first = question.getText().toString();
        tap(quiz.findViewById(R.id.trivia_container), skip);
        assertNotEquals(first, question.getText().toString());
    }

    /**
     * From the first run on: opening the trivia tab stores the shipped questions; a category is then
     * played from its list, each right answer scoring a point, and once done it is listed as
     * completed with its points and opens again from there.
     */
    @Test
    public void aShippedCategoryIsPlayedThroughAndReplayed() throws Exception {
        prefs().edit().putBoolean("promo_subscription_active_key", true).commit();
        launch(trivia());
        waitFor(() -> session().getTriviaAnswerDao().count() == 54);
        RecyclerView categories = launch(trivia()).findViewById(R.id.categories_recycler_view);
        waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 6);
        layOut(categories).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.category_listing_container).performClick();

        CategoryTriviaActivity quiz = (CategoryTriviaActivity) launch(nextStarted());
        RecyclerView answers = quiz.findViewById(R.id.answers_recyclerview);
        waitFor(() -> answers.getAdapter().getItemCount() == 3);
        endLeftSnackbar(answers);
        for (int question = 0; question < 3; question++) {
            int right = 0;
            while (!"correct".equals(quiz.answers.get(right).answerStatus)) right++;
            answerAt(answers, right);
            quiz.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        waitFor(quiz::isFinishing);
        assertEquals(3, session().getTriviaScoreDao().queryBuilder()
                .where(TriviaScoreDao.Properties.CategoryId.eq(CATEGORY)).count());

        Activity hub = launch(nextStarted());
        RecyclerView completed = hub.findViewById(R.id.completed_categories_recycler_view);
        TextView points = hub.findViewById(R.id.total_points);
        waitFor(() -> completed.getAdapter() != null && completed.getAdapter().getItemCount() == 1
                && "3".equals(points.getText().toString()));
        View done = layOut(completed).findViewHolderForAdapterPosition(0).itemView;
        tap(done, done.findViewById(R.id.category_name));
        Activity replay = launch(nextStarted());
        RecyclerView replayed = replay.findViewById(R.id.answers_recyclerview);
        waitFor(() -> replayed.getAdapter() != null && replayed.getAdapter().getItemCount() == 3);
    }

    private static Intent trivia() {
        return intent(WELLNESS + "WellnessMainActivity").putExtra("dashboard_fragment_index_key", 1);
    }

    private static RecyclerView play(String screen) throws Exception {
        Activity activity = launch(intent(screen).putExtra("category_id", CATEGORY)
                .putExtra("category_name", "Quotes").putExtra("category_color", 0xFF6C63FF));
        RecyclerView answers = activity.findViewById(R.id.answers_recyclerview);
        waitFor(() -> answers.getAdapter() != null && answers.getAdapter().getItemCount() == 2);
        return answers;
    }

    private static void answerAt(RecyclerView answers, int position) throws Exception {
        View answer = layOut(answers).findViewHolderForAdapterPosition(position).itemView;
        tap(answer, answer.findViewById(R.id.answer_text));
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
