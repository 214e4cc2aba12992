package listeners;

import app.finance.ui2.AttachmentAdapter;

/**
 * Attachment listener of the amount form's photo strip, where a tap on a photo does nothing (the
 * photos are opened from the entry's detail screen).
 */
public final class NoOpIntCallback implements AttachmentAdapter.OnAttachmentClickListener {
    @Override
    public void onAttachmentClick(int position) {
    }
}
