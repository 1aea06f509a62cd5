package media;

import android.view.Surface;

import java.util.ArrayList;

/**
 * Stand-in for the media player, a renderer not on this machine: it keeps its video surface and
 * whether it plays, and tells its listeners when that changes.
 */
public final class Player {
    public interface Listener {
        void onIsPlayingChanged(boolean isPlaying);
    }

    private final ArrayList<Listener> listeners = new ArrayList<>();
    private Surface surface;
    private boolean playing;

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void J(Surface surface) {
        this.surface = surface;
    }

    public void play() {
        setPlaying(true);
    }

    public void pause() {
        setPlaying(false);
    }

    public void release() {
        listeners.clear();
        surface = null;
        playing = false;
    }

    private void setPlaying(boolean playing) {
        if (this.playing != playing) {
            this.playing = playing;
            for (Listener listener : listeners) {
                listener.onIsPlayingChanged(playing);
            }
        }
    }
}
