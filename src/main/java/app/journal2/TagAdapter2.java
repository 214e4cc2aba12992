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
import app.resources.ResourceHelper;
import o9.i_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter that lists tags as checkboxes. Each row takes its label, checked state and text colour
 * from the Tag at the same position in the list.
 */
public final class TagAdapter2 extends RecyclerView.Adapter {
    public final Context context;

    public final OnTagClickListener listener;

    public final List<Tag> tags;

    public interface OnTagClickListener {
        void onTagClick(View view, int i);
    }

    public final class TagViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final OnTagClickListener listener;
        public final CheckBox checkBox;
        public TagViewHolder(View itemView, OnTagClickListener onTagClickedListener) {
            super(itemView);

            i_2.f(onTagClickedListener, "onTagClickedListener");

            View findChild = itemView.findViewById(R.id.journal_dialog_tag_check_box);
            i_2.e(findChild, "itemView.findViewById(R.\u2026nal_dialog_tag_check_box)");
            this.checkBox = (CheckBox) findChild;
            this.listener = onTagClickedListener;
            View findChild2 = itemView.findViewById(R.id.journal_dialog_tag_context_menu);
            i_2.e(findChild2, "itemView.findViewById(R.\u2026_dialog_tag_context_menu)");
            // Only the context-menu view reports clicks to the listener. No listener is set on the
            // checkbox here, so toggling it does not call onTagClick.
            findChild2.setOnClickListener(this);
        }
        @Override 
        public void onClick(View view) {
            i_2.f(view, "view");
            this.listener.onTagClick(view, c());
        }
    }

    @Override 
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = x_2.g(viewGroup, "parent", R.layout.item_journal_dialog_tag, viewGroup, false);
        i_2.e(inflate, "view");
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
        checkBox.setChecked(tag.checked);
        Resources resources = this.context.getResources();
        // The tag stores its colour as a resource name, so it is turned into a resource id of type
        // "color" on every bind.
        int color = ViewAnimations.getResourceId(this.context, "color", tag.colorName);
        ThreadLocal<TypedValue> threadLocal = ResourceHelper.tintedDrawableCache;
        checkBox.setTextColor(ResourceHelper.colorCompat.getColor(resources, color, null));
    }

    @Override 
    public int getItemCount() {
        return this.tags.size();
    }

    public TagAdapter2(Context context, OnTagClickListener onTagClickListener, ArrayList<Tag> tagList) {
        i_2.f(context, "context");
        i_2.f(onTagClickListener, "listener");
        i_2.f(tagList, "tagList");
        this.context = context;
        this.listener = onTagClickListener;
        // The list is stored as given, not copied. Later edits to it show only once the adapter is
        // notified.
        this.tags = tagList;
    }
}
