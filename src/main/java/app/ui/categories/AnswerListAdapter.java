/*
 * Shows a list of Answer objects as tappable rows and gives each row an AnswerClickListener that
 * reads this adapter's clickable flag, correctColor, context and listener. Each bind resets the
 * row's look, because holders are reused and a row once marked correct would otherwise keep its
 * check and colour. Taps flow from the row to that listener, which reports back through the
 * EventListener.
 */
package app.ui.categories;

import org.quatevo.com.R;
import android.view.ViewGroup;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.x_2;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.ThemeHelper;

import events.EventListener;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

import entities.Answer;

public final class AnswerListAdapter extends RecyclerView.Adapter {
    public final List<Answer> answers;

    public final EventListener listener;

    /**
     * Colour int painted behind a row when its correct answer is tapped.
     */
    public final int correctColor;

    /**
     * Starts true; AnswerClickListener ignores taps whenever it is false.
     */
    public boolean clickable;

    public final Context context;

    @Override
    public final int getItemCount() {
        return answers.size();
    }

    public AnswerListAdapter(Context context, ArrayList answersList, int i, EventListener eventListener) {
        super();
        Intrinsics.checkNotNullParameter(answersList, "answersList");
        this.context = context;
        this.answers = answersList;
        this.correctColor = i;
        this.listener = eventListener;
        this.clickable = true;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        AnswerViewHolder answerViewHolder = (AnswerViewHolder) holder;
        answerViewHolder.correctCheck.setVisibility(View.INVISIBLE);
        Answer answerObject = answers.get(i);
        answerViewHolder.text.setText(answerObject.answer);
        // A fresh drawable is made on each bind, so recolouring one row never affects another.
        // Shape 0 is GradientDrawable.RECTANGLE and 26 is the corner radius in pixels.
        GradientDrawable roundedCornerDrawable = new GradientDrawable();
        roundedCornerDrawable.setShape(0);
        roundedCornerDrawable.setCornerRadius(26.0F);
        View container = answerViewHolder.container;
        // Restores the default background, undoing a correct-answer colour left on a reused row.
        container.setBackgroundResource(R.drawable.rounded_corner_background);
        if (!ThemeHelper.NightModeChecker.isNightMode(context)) {
            // Night mode keeps the theme's text colour, so the colour is set only in day mode.
            answerViewHolder.text.setTextColor(ContextCompat.getColor(context, R.color.answer_text_color));
        }
        container.setOnClickListener(new AnswerClickListener(this, answerObject, roundedCornerDrawable, container, answerViewHolder, i));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        // The row view comes from x_2.g given the parent and item_answer_list, and is wrapped in a
        // holder.
        View view = x_2.g(recyclerView, "parent", R.layout.item_answer_list, recyclerView, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new AnswerViewHolder(view);
    }

    public final class AnswerViewHolder extends RecyclerView.ViewHolder {
        public final View container;

        public final TextView text;

        public final ImageView correctCheck;

        /**
         * Looks up the three child views once. Each id must exist in the row layout, since a
         * missing one fails its null check.
         */
        public AnswerViewHolder(View view) {
            super(view);
            View containerView = view.findViewById(R.id.item_answer_container);
            Intrinsics.checkNotNullExpressionValue(containerView, "itemView.findViewById(R.id.item_answer_container)");
            this.container = containerView;
            View textView = view.findViewById(R.id.answer_text);
            Intrinsics.checkNotNullExpressionValue(textView, "itemView.findViewById(R.id.answer_text)");
            this.text = (TextView) textView;
            View checkView = view.findViewById(R.id.correct_check);
            Intrinsics.checkNotNullExpressionValue(checkView, "itemView.findViewById(R.id.correct_check)");
            this.correctCheck = (ImageView) checkView;
        }
    }
}
