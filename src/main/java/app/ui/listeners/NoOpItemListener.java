/*
 * Image click listener that ignores every click, for grids that need none.
 */
package app.ui.listeners;

import app.finance.ui2.ImageGridAdapter;

public final class NoOpItemListener implements ImageGridAdapter.OnImageClickListener {
    @Override
    public final void onImageClicked(int index) {
    }
}
