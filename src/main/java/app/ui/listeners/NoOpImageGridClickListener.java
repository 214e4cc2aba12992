/*
 * Lets an ImageGridAdapter be given a listener whose image clicks have no effect.
 */
package app.ui.listeners;

import app.finance.ui2.ImageGridAdapter;

// No-op implementation of OnImageClickListener
public class NoOpImageGridClickListener implements ImageGridAdapter.OnImageClickListener {
  @Override
  public void onImageClicked(int position) {
  }
}
