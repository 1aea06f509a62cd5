package k4;

import a3.b0_2;

/** Stand-in for Flutter's MethodChannel: b sets or, with null, clears the channel's handler. */
public final class o_2 {
    private final b0_2 messenger;
    private final String name;

    public o_2(b0_2 messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void b(m_2 handler) {
        messenger.a(name, handler);
    }
}
