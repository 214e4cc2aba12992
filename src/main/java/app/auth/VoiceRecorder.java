/*
 * Wraps a MediaRecorder held in a public field. stopRecording stops and releases it, catching and
 * printing any runtime error from either step instead of throwing.
 */
package app.auth;

import android.media.MediaRecorder;

import java.io.File;

public final class VoiceRecorder {
    public MediaRecorder recorder;

    public VoiceRecorder(File file) {
    }

    public final void stopRecording() {
        try {
            if (this.recorder != null) {
                MediaRecorder mediaRecorder = this.recorder;
                try {
                    mediaRecorder.stop();
                } finally {
                    MediaRecorder mediaRecorder2 = this.recorder;
                    // Runs even when stop throws, so the recorder's resources are freed either
                    // way.
                    mediaRecorder2.release();
                }
            }
        } catch (RuntimeException runtimeException) {
            runtimeException.printStackTrace();
        }
    }
}
