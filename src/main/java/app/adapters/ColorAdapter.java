package app.adapters;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import de.hdodenhof.circleimageview.CircleImageView;
import java.util.List;
import org.quatevo.com.R;

/**
 * The pen colours of the scribble screen as round swatches; a tap reports the swatch's position.
 */
public final class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {
    private final Context context;
    private final List<Integer> colors;
    private final OnColorSelectedListener listener;

    public ColorAdapter(Context context, List<Integer> colors, OnColorSelectedListener listener) {
        this.context = context;
        this.colors = colors;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_color_picker, parent, false);
        return new ColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {
        holder.swatch.setImageDrawable(new ColorDrawable(colors.get(position)));
    }

    public final class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final CircleImageView swatch;

        public ColorViewHolder(View view) {
            super(view);
            swatch = view.findViewById(R.id.item_color_picker_image_view);
            swatch.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            listener.onColorSelected(getAdapterPosition());
        }
    }

    public interface OnColorSelectedListener {
        void onColorSelected(int position);
    }
}
