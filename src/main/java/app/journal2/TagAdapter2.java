/*
 * Shows tags as check boxes. Each box is labelled with the tag name, checked from tag.isChecked,
 * and colored from a color resource looked up by the tag's colorResName. Only the separate
 * context-menu view in each row is wired to a listener. Its click goes through the holder to
 * OnTagClickListener with the row's current adapter position, which lets the caller find the Tag
 * in its own list.
 */
package app.journal2;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.activity.x_2;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.ViewAnimations;
import app.db.journal.Tag;
import androidx.core.content.res.ResourcesCompat;
import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.R;

import java.util.ArrayList;
import java.util.List;

public final class TagAdapter2 extends RecyclerView.Adapter {
    public final Context context;

    public final OnTagClickListener listener;

    public final List<Tag> tags;

    /**
     * Receives the clicked context-menu view and the adapter position of its row.
     */
    public interface OnTagClickListener {
        void onTagClick(View view, int i);
    }

    /**
     * Every holder shares the adapter's single listener instance.
     */
    public final class TagViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final OnTagClickListener listener;
        public final CheckBox checkBox;
        public TagViewHolder(View itemView, OnTagClickListener onTagClickedListener) {
            super(itemView);

            Intrinsics.checkNotNullParameter(onTagClickedListener, "onTagClickedListener");

            View findChild = itemView.findViewById(R.id.journal_dialog_tag_check_box);
            Intrinsics.checkNotNullExpressionValue(findChild, "itemView.findViewById(R.\u2026nal_dialog_tag_check_box)");
            this.checkBox = (CheckBox) findChild;
            this.listener = onTagClickedListener;
            View findChild2 = itemView.findViewById(R.id.journal_dialog_tag_context_menu);
            Intrinsics.checkNotNullExpressionValue(findChild2, "itemView.findViewById(R.\u2026_dialog_tag_context_menu)");
            // The holder itself is the click listener, so clicks on the menu view arrive in
            // onClick below.
            findChild2.setOnClickListener(this);
        }
        @Override 
        public void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            // getAdapterPosition() can return RecyclerView.NO_POSITION (-1) while the row is being
            // removed or before layout. The listener must therefore check the index before using
            // it.
            this.listener.onTagClick(view, getAdapterPosition());
        }
    }

    @Override 
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = x_2.g(viewGroup, "parent", R.layout.item_journal_dialog_tag, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new TagViewHolder(inflate, this.listener);
    }

    @Override 
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        RecyclerView.ViewHolder holder = viewHolder;
        TagViewHolder tagViewHolder = (TagViewHolder) holder;
        Tag tag = this.tags.get(i);
        String str = tag.name;
        CheckBox checkBox = tagViewHolder.checkBox;
        checkBox.setText(str);
        // The checked state is set on every bind, so a recycled box never keeps the previous tag's
        // state.
        checkBox.setChecked(tag.isChecked);
        Resources resources = this.context.getResources();
        // The color id is resolved by name on each bind, then turned into a color with a null
        // theme.
        int color = ViewAnimations.getResourceId(this.context, "color", tag.colorResName);
        checkBox.setTextColor(ResourcesCompat.getColor(resources, color, null));
    }

    @Override 
    public int getItemCount() {
        return this.tags.size();
    }

    /**
     * All three arguments are null-checked, and the tag list is stored by reference, so positions
     * index straight into the caller's list.
     */
    public TagAdapter2(Context context, OnTagClickListener onTagClickListener, ArrayList<Tag> tagList) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onTagClickListener, "listener");
        Intrinsics.checkNotNullParameter(tagList, "tagList");
        this.context = context;
        this.listener = onTagClickListener;
        this.tags = tagList;
    }
}
