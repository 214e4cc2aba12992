/*
 * Handles a tap on one answer row of an AnswerListAdapter, and acts only while the adapter's
 * clickable flag is true. A correct answer recolours the row with the adapter's correctColor,
 * shows its check mark and reports its position through onAnswerSelected. Any other answer hides
 * the check and calls onEvent instead. The row's views, drawable and position are captured when
 * the row is bound.
 */
package app.ui.categories;

import org.quatevo.com.R;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import app.auth.ThemeHelper;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

import entities.Answer;

public final class AnswerClickListener implements View.OnClickListener {
    public final AnswerListAdapter adapter;

    public final Answer answer;

    public final GradientDrawable background;

    /**
     * Index the row had when it was bound, not a value looked up at click time.
     */
    public final int position;

    public final View container;

    public final AnswerListAdapter.AnswerViewHolder holder;

    public AnswerClickListener(AnswerListAdapter answerListAdapter, Answer answer, GradientDrawable gradientDrawable, View view, AnswerListAdapter.AnswerViewHolder answerViewHolder, int i) {
        this.adapter = answerListAdapter;
        this.answer = answer;
        this.background = gradientDrawable;
        this.container = view;
        this.holder = answerViewHolder;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        AnswerListAdapter adapter = this.adapter;
        // Each captured value is checked, so a null fails fast with an exception before any view
        // is touched.
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Answer answerObject = this.answer;
        Intrinsics.checkNotNullParameter(answerObject, "$answerObject");
        GradientDrawable roundedCornerDrawable = this.background;
        Intrinsics.checkNotNullParameter(roundedCornerDrawable, "$roundedCornerDrawable");
        View container = this.container;
        Intrinsics.checkNotNullParameter(container, "$container");
        AnswerListAdapter.AnswerViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(holder, "$holder");
        if (adapter.clickable) {
            // Only the exact string correct counts; any other status, including null, takes the
            // wrong-answer branch below.
            if (Intrinsics.areEqual(answerObject.answerStatus, "correct")) {
                roundedCornerDrawable.setColor(adapter.correctColor);
                container.setBackground(roundedCornerDrawable);
                if (!ThemeHelper.NightModeChecker.isNightMode(adapter.context)) {
                    holder.text.setTextColor(ContextCompat.getColor(adapter.context, R.color.option_inactive_color));
                }
                ImageView correctCheck = holder.correctCheck;
                correctCheck.setVisibility(View.VISIBLE);
                adapter.listener.onAnswerSelected(position);
                return;
            }
            holder.correctCheck.setVisibility(View.INVISIBLE);
            adapter.listener.onEvent();
        }
    }
}
