/*
 * Creates a Player, a Surface over a new SurfaceTexture handed to player.J, and a listener that
 * forwards playing changes to its MediaPlayback.
 */
package playback;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import media.Player;

/** One player and its video surface. */
public final class PlayerSession {
    public int generation;
    public Player.Listener listener;
    public final Player player = new Player();
    public Surface surface = new Surface(new SurfaceTexture(0));

    PlayerSession(MediaPlayback playback) {
        // Events from a listener of an older generation are ignored.
        int made = generation;
        listener = isPlaying -> {
            if (made == generation) {
                playback.setPlaying(this, isPlaying);
            }
        };
        player.addListener(listener);
        player.J(surface);
    }

    public void setGeneration(int generation) {
        this.generation = generation;
    }
}
