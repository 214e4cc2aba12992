/*
 * RecyclerView adapter that shows each ColorOption as a circular image built from its colour
 * resource. A tap reports the tapped CircleImageView itself, rather than a position, to the
 * OnColorPickedListener given at construction, so the listener has to work from the view.
 */
package app.tasks.list;

import android.view.ViewGroup;
import android.view.View;

import androidx.activity.x_2;
import androidx.recyclerview.widget.RecyclerView;
import org.quatevo.com.R;

import de.hdodenhof.circleimageview.CircleImageView;
import model2.ColorOption;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ColorPickerAdapter extends RecyclerView.Adapter {
    /**
     * The field is not final, so it can be reassigned; binding and getItemCount read whichever
     * list it holds at the time.
     */
    public List<ColorOption> colors;
    public final OnColorPickedListener listener;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder viewHolder = (ColorViewHolder) holder;
        // colorResId is used as an image resource, not as a colour value.
        viewHolder.swatchView.setImageResource(this.colors.get(position).colorResId);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = x_2.g(parent, "parent", R.layout.item_color_picker, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ColorViewHolder(view, listener);
    }

    public ColorPickerAdapter(ArrayList<ColorOption> colorOptions, OnColorPickedListener onColorPickedListener) {
        super();
        // This empty list is replaced by colorOptions once the null checks pass.
        this.colors = new ArrayList();
        Intrinsics.checkNotNullParameter(colorOptions, "colorOptions");
        Intrinsics.checkNotNullParameter(onColorPickedListener, "onColorPickedListener");
        this.colors = colorOptions;
        this.listener = onColorPickedListener;
    }

    @Override
    public final int getItemCount() {
        return this.colors.size();
    }

    public interface OnColorPickedListener {
        public abstract void onColorPicked(CircleImageView swatchView);
    }

    public final class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final CircleImageView swatchView;
        public final OnColorPickedListener listener;

        public ColorViewHolder(View view, OnColorPickedListener listener) {
            super(view);
            Intrinsics.checkNotNullParameter(listener, "listener");
            View imageView = view.findViewById(R.id.item_color_picker_image_view);
            Intrinsics.checkNotNullExpressionValue(imageView, "itemView.findViewById(R.\u2026_color_picker_image_view)");
            this.swatchView = (CircleImageView) imageView;
            this.listener = listener;
            // Only the image view is clickable.
            imageView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            getAdapterPosition();
            // The listener gets the view rather than a position or a ColorOption.
            this.listener.onColorPicked(this.swatchView);
        }

    }
}
