/*
 * Plays one raw sound resource through a MediaPlayer held by a shared instance that is created
 * lazily. play releases any earlier player and starts a new one. When playback ends, onCompletion
 * calls stop, which releases the player and clears the shared instance, so the next getInstance
 * call builds a new object with the resId it is given at that time.
 */
package com.dd2007.app.jzgj.tools;

import android.content.Context;
import android.media.MediaPlayer;

public class SoundPlayer implements MediaPlayer.OnCompletionListener {

    private int resId;
    private Context context;
    private MediaPlayer player;

    private volatile static SoundPlayer instance;

    public SoundPlayer(int resId, Context context) {
        this.resId = resId;
        this.context = context;
    }

    public static SoundPlayer getInstance(Context context, int resId) {
        // resId only matters when the instance is created; while an instance exists, a different
        // resId is ignored. The application context is stored, so the instance holds no Activity.
        if (instance == null) {
            synchronized (SoundPlayer.class) {
                if (instance == null) {
                    instance = new SoundPlayer(resId, context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void play() {
        if (player != null) {
            // The listener is removed before release, so the old player cannot call onCompletion
            // and stop the new one.
            player.setOnCompletionListener(null);
            player.release();
        }
        // MediaPlayer.create returns null when the resource cannot be prepared, and the next line
        // then throws NullPointerException.
        player = MediaPlayer.create(context, resId);
        player.setOnCompletionListener(this);
        player.start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        stop();
    }

    public void stop() {
        if (player != null) {
            player.setOnCompletionListener(null);
            // The player is stopped, reset and released before the field is cleared, so a later
            // play always starts from a new player.
            player.stop();
            player.reset();
            player.release();
            player = null;
        }
        if (instance != null) {
            instance = null;
        }
    }
}
