/*
 * Lets an AttachmentAdapter be given a listener whose attachment clicks have no effect.
 */
package app.ui.listeners;

import app.finance.ui2.AttachmentAdapter;

// No-op implementation of OnAttachmentClickListener
public class NoOpAttachmentClickListener implements AttachmentAdapter.OnAttachmentClickListener {
  @Override
  public void onAttachmentClick(int position) {
  }
}
