/*
 * The listener holds no state, so one instance can serve every player; a player released here must
 * not be started again.
 */
package app.listeners;

import android.media.MediaPlayer;

/**
 * Releases a message sound's player once it has played.
 */
public class SoundCompletionListener implements MediaPlayer.OnCompletionListener {

    @Override
    public void onCompletion(MediaPlayer player) {
        player.release();
    }

}
