package avalon.lockscreen.diamondlockscreen.listeners;

import android.media.MediaPlayer;

/**
 * Releases a lock sound's player once it has played.
 */
public class ReleasePlayerListener implements MediaPlayer.OnCompletionListener {

    @Override
    public void onCompletion( MediaPlayer player ) {
        player.release();
    }
}
