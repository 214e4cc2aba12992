package grid;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Span sizes of the two-column photo grid on the finance entry screen: every third photo, starting
 * with the first, fills a whole row; the others sit two to a row.
 */
public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    @Override
    public int getSpanSize(int position) {
        return position % 3 == 0 ? 2 : 1;
    }
}
