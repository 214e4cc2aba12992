/*
 * Lets an ImageAdapter be given a listener whose image clicks have no effect.
 */
package app.ui.listeners;

import app.finance.ui2.ImageAdapter;

// No-op implementation of OnImageClickListener
public class NoOpIntSelectionListener implements ImageAdapter.OnImageClickListener {
  @Override
  public void onImageClick(int position) {
  }
}
