/*
 * Plays a raw audio resource right away and returns the started MediaPlayer, which the caller must
 * release.
 */
package org.quatevo.com.media;

import android.content.Context;
import android.media.MediaPlayer;

public class MediaPlayerUtils {

    public static MediaPlayer handlePlayLocalAudioClick(Context context, int audioId) {
        MediaPlayer mediaPlayer = MediaPlayer.create(context, audioId);
        mediaPlayer.start();
        return mediaPlayer;
    }
}
