/*
 * Lists payment method names and colors the one whose index is stored as the selected method in
 * shared preferences. Each bind reads the stored index, so after a new selection is saved the
 * highlight moves only when rows are rebound. A tap on a name sends the row's adapter position to
 * the MethodClickListener.
 */
package app.finance.ui2;

import org.quatevo.com.R;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.auth.ThemeHelper;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import androidx.core.content.ContextCompat;

public final class PaymentMethodAdapter
    extends RecyclerView.Adapter
{
    public final Context context;
    /**
     * The caller's list is kept as is; its positions are the indexes matched against the stored
     * selection.
     */
    public final List<String> methodNames;
    public final MethodClickListener clickListener;
    
    /**
     * The context is not checked here but at each bind, so a null context fails at the first row.
     */
    public PaymentMethodAdapter(final Context context, final ArrayList methodNames, final MethodClickListener clickListener) {
        super();
        Intrinsics.checkNotNullParameter((Object)methodNames, "paymentMethodsList");
        Intrinsics.checkNotNullParameter((Object)clickListener, "methodClickedListener");
        this.context = context;
        this.methodNames = methodNames;
        this.clickListener = clickListener;
    }
    
    @Override
    public int getItemCount() {
        return this.methodNames.size();
    }
    
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final MethodViewHolder methodViewHolder = (MethodViewHolder)viewHolder;
        final CharSequence s = this.methodNames.get(n);
        final TextView methodText = methodViewHolder.methodText;
        methodText.setText(s);
        final Context context = this.context;
        Intrinsics.checkNotNullParameter((Object)context, "context");
        // The stored selected method is highlighted in a theme-dependent color
        if (n == context.getSharedPreferences("org.aplus.planner.prefs", 0).getInt("selected.payment.method", 0)) {
            // The highlight color depends on whether night mode is on.
            methodText.setTextColor(ContextCompat.getColor(context, ThemeHelper.NightModeChecker.isNightMode(context) ? R.color.payment_method_text_dark : R.color.payment_method_text_light));
        } else {
            // Restoring the holder's original colors is required because a recycled holder may
            // still carry the highlight from another row.
            methodText.setTextColor(methodViewHolder.defaultTextColors);
        }
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup recyclerView, final int n) {
        final View view = androidx.activity.x_2.g(recyclerView, "parent", R.layout.item_payment_method, recyclerView, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new MethodViewHolder(view, this.clickListener);
    }
    
    public final class MethodViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public final MethodClickListener clickListener;
        public final TextView methodText;
        private final ColorStateList defaultTextColors;
        
        public MethodViewHolder(final View view, final MethodClickListener clickListener) {
            super(view);
            Intrinsics.checkNotNullParameter((Object)clickListener, "methodClickedListener");
            this.clickListener = clickListener;
            final View viewById = view.findViewById(R.id.payment_method_text_view);
            Intrinsics.checkNotNullExpressionValue(viewById, "itemView.findViewById(R.\u2026payment_method_text_view)");
            this.methodText = (TextView)viewById;
            // Captured before any bind recolors the text, so it keeps the layout's own colors.
            this.defaultTextColors = this.methodText.getTextColors();
            // Only the text view is made clickable, so taps elsewhere in the row do nothing here.
            this.methodText.setOnClickListener((View.OnClickListener)this);
        }
        
        @Override
        public void onClick(final View view) {
            Intrinsics.checkNotNullParameter((Object)view, "view");
            // Passes NO_POSITION (-1) if the row is no longer tied to an item.
            this.clickListener.onMethodClicked(this.getAdapterPosition());
        }
    }
    
    public interface MethodClickListener
    {
        void onMethodClicked(final int p0);
    }
}
