/*
 * Releases a MediaPlayer when playback completes, so its native resources are freed without
 * further calls.
 */
package app.media;

import android.media.MediaPlayer;

public final class PlayerReleaseListener implements MediaPlayer.OnCompletionListener {

    public final MediaPlayer player;

    public PlayerReleaseListener(final MediaPlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion(final MediaPlayer mediaPlayer) {
        // Releases the player given at construction rather than the callback argument; the two are
        // the same only when this listener is attached to that player.
        player.release();
    }
}
