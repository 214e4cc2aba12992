/*
 * Stand-in for com.keenfin:audioview (AudioView), which no reachable registry serves.
 * Only the members the app calls: a play/pause button and a seek bar over a MediaPlayer for one file.
 */
package com.keenfin.audioview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import java.io.IOException;

public class AudioView extends LinearLayout {
    private MediaPlayer mediaPlayer;
    private Button playButton;
    private SeekBar progress;
    private boolean loop;
    private boolean prepared;

    public AudioView(Context context) {
        super(context);
        init();
    }

    public AudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AudioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        playButton = new Button(getContext());
        playButton.setText("\u25b6");
        playButton.setOnClickListener(v -> {
            if (isPlaying()) {
                pause();
            } else {
                start();
            }
        });
        progress = new SeekBar(getContext());
        progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                if (fromUser && prepared) {
                    mediaPlayer.seekTo(value);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(progress, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    /** Prepares the audio file at path; playing starts from the button or start(). */
    public void setDataSource(String path) throws IOException {
        reset();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource(path);
        mediaPlayer.setLooping(loop);
        mediaPlayer.setOnCompletionListener(mp -> playButton.setText("\u25b6"));
        mediaPlayer.prepare();
        prepared = true;
        progress.setMax(mediaPlayer.getDuration());
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(loop);
        }
    }

    public void start() {
        if (prepared) {
            mediaPlayer.start();
            playButton.setText("\u2759\u2759");
        }
    }

    public void pause() {
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playButton.setText("\u25b6");
        }
    }

    public void stop() {
        if (prepared) {
            mediaPlayer.stop();
            prepared = false;
            playButton.setText("\u25b6");
        }
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    private void reset() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        reset();
        super.onDetachedFromWindow();
    }
}
