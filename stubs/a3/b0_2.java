package a3;

import java.util.HashMap;

import k4.l_2;
import k4.m_2;
import k4.n_2;

/**
 * Stand-in for Flutter's binary messenger (the engine is not on this machine): keeps one handler
 * per channel name and delivers a method call to it as the Dart side would.
 */
public final class b0_2 {
    private final HashMap<String, m_2> handlers = new HashMap<>();

    public void a(String channel, m_2 handler) {
        handlers.put(channel, handler);
    }

    // A call from the Dart side; no handler answers not implemented.
    public void b(String channel, l_2 call, n_2 result) {
        m_2 handler = handlers.get(channel);
        if (handler == null) {
            result.a();
        } else {
            // Calls the handler inline; Flutter delivers calls on its platform thread.
            handler.onMethodCall(call, result);
        }
    }
}
