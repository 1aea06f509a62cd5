/*
 * Keeps PlayerSessions under increasing ids and tracks, in playing, the sessions whose player last
 * reported playing. Sessions call setPlaying from their listener; onScreen.b gets true only when
 * the first session starts and false when the last one stops, while dispose() sends false
 * regardless.
 */
package playback;

import android.app.Activity;

import c5.l_2;

import java.util.HashSet;
import java.util.LinkedHashMap;

import k4.m_2;
import k4.n_2;
import k4.o_2;

/**
 * Serves the playback channel: create, then play, pause and dispose by id. Tells onScreen whether
 * any session plays whenever that changes.
 */
public final class MediaPlayback implements m_2 {
    public final o_2 channel;
    public final LinkedHashMap<Integer, PlayerSession> players = new LinkedHashMap<>();
    public final boolean tclTv;
    private final l_2 onScreen;
    private final HashSet<PlayerSession> playing = new HashSet<>();
    private int lastId;

    public MediaPlayback(Activity activity, a4.c_2 engine, boolean tclTv, l_2 onScreen) {
        this.tclTv = tclTv;
        this.onScreen = onScreen;
        this.channel = new o_2(engine.b.n, "playback");
        channel.b(this);
    }

    @Override
    public void onMethodCall(k4.l_2 call, n_2 result) {
        if ("create".equals(call.a)) {
            players.put(++lastId, new PlayerSession(this));
            result.success(lastId);
            return;
        }
        // The method check comes before the id lookup, so seek answers not implemented even for a
        // live id.
        if (!"play".equals(call.a) && !"pause".equals(call.a) && !"dispose".equals(call.a)) {
            result.a();
            return;
        }
        Integer id = call.argument("id");
        PlayerSession session = players.get(id);
        // A call without an id looks up null in the map and gets unknown_id too.
        if (session == null) {
            result.error("unknown_id", "No player " + id, null);
            return;
        }
        if ("play".equals(call.a)) {
            session.player.play();
        } else if ("pause".equals(call.a)) {
            session.player.pause();
        } else {
            players.remove(id);
            session.player.release();
            // setPlaying(false) runs explicitly so the session leaves playing whether or not
            // release sends a listener event.
            setPlaying(session, false);
        }
        result.success(null);
    }

    void setPlaying(PlayerSession session, boolean isPlaying) {
        boolean before = !playing.isEmpty();
        if (isPlaying) {
            playing.add(session);
        } else {
            playing.remove(session);
        }
        // With two sessions playing, one pause leaves the set non-empty and onScreen hears
        // nothing; the second pause empties it and sends false.
        if (before != !playing.isEmpty()) {
            onScreen.b(!playing.isEmpty());
        }
    }

    public void dispose() {
        playing.clear();
        onScreen.b(false);
    }
}
