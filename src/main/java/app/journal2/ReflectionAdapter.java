/*
 * Lists reflection prompts, one string per row. In each row the opening sentence is set bold and
 * marginally larger. A category chip shows a label, background drawable and text color taken from
 * the constructor, the same for every row. A tap on the row's refresh view goes to a
 * ClickDispatcher built with this adapter and 1. A tap on the reflection body goes to a
 * ClickActionListener carrying this adapter and the row's text.
 */
package app.journal2;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.o_2;
import androidx.recyclerview.widget.RecyclerView;

import app.finance.ui2.ClickDispatcher;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.R;

import java.util.ArrayList;
import java.util.List;

public final class ReflectionAdapter extends RecyclerView.Adapter {
    public final Context context;

    /**
     * The label and both resource ids apply to every row alike; the whole list shares one
     * category.
     */
    public final int backgroundRes;

    public final int category;

    public final String label;

    /**
     * Stored as passed; row positions index straight into it.
     */
    public final List<String> reflections;

    public final int textColorRes;

    public final class ReflectionViewHolder extends RecyclerView.ViewHolder {
        public final View refreshView;

        public final View reflectionView;

        public final TextView textView;

        public final TextView categoryView;

        public ReflectionViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.reflection_view);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.reflection_view)");
            this.reflectionView = findViewById;
            View findViewById2 = view.findViewById(R.id.reflection_category_text_view);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.\u2026ction_category_text_view)");
            this.categoryView = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.refresh_view);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.refresh_view)");
            this.refreshView = findViewById3;
            View findViewById4 = view.findViewById(R.id.journal_view);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.journal_view)");
            View findViewById5 = view.findViewById(R.id.reflection_text_view);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.reflection_text_view)");
            this.textView = (TextView) findViewById5;
        }
    }

    @Override 
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_reflection, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new ReflectionViewHolder(inflate);
    }

    @Override 
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        RecyclerView.ViewHolder holder = viewHolder;
        ReflectionViewHolder reflectionViewHolder = (ReflectionViewHolder) holder;
        String str = this.reflections.get(i);
        Intrinsics.checkNotNullParameter(str, "text");
        // Find the end of the first sentence so it can be emphasised
        List characters = kotlin.collections.CollectionsKt.listOf(new Character[]{'?', '.', '!'});
        int length = str.length();
        int i2 = 0;
        while (true) {
            if (i2 >= length) {
                i2 = -1;
                break;
            } else if (characters.contains(Character.valueOf(str.charAt(i2)))) {
                break;
            } else {
                i2++;
            }
        }
        SpannableString spannableString = new SpannableString(str);
        // Text with none of the marks is shown fully plain, with no spans added.
        if (i2 != -1) {
            // Example: "Why now? Think." gives i2 = 7, so the range 0 to 8 covers "Why now?"
            // including its mark. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either
            // edge of the span stays unstyled.
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, i2 + 1, 33);
            spannableString.setSpan(new RelativeSizeSpan(1.01f), 0, i2 + 1, 33);
        }
        reflectionViewHolder.textView.setText(spannableString);
        TextView textView = reflectionViewHolder.categoryView;
        textView.setText(this.label);
        // The drawable and color are resolved through ContextCompat on each bind, even though the
        // values are identical for every row.
        textView.setBackground(ContextCompat.getDrawable(this.context, this.backgroundRes));
        textView.setTextColor(ContextCompat.getColor(this.context, this.textColorRes));
        // Both listeners are reattached on every bind, so the body listener holds the text of the
        // row now displayed rather than a recycled row's text.
        reflectionViewHolder.refreshView.setOnClickListener(new ClickDispatcher(this, 1));
        reflectionViewHolder.reflectionView.setOnClickListener(new ClickActionListener(0, this, str));
    }

    @Override 
    public int getItemCount() {
        return this.reflections.size();
    }

    public ReflectionAdapter(Context context, String label, int category, int backgroundRes, int textColorRes, ArrayList<String> reflectionsList) {
        o_2.e(category, "category");
        Intrinsics.checkNotNullParameter(reflectionsList, "reflectionsList");
        this.context = context;
        this.label = label;
        this.category = category;
        this.backgroundRes = backgroundRes;
        this.textColorRes = textColorRes;
        this.reflections = reflectionsList;
    }
}
