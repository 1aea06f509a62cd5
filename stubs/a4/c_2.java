package a4;

import android.content.Context;

import a3.b0_2;

/**
 * Stand-in for the Flutter engine (not on this machine): its context, and b.n, the messenger of
 * its Dart executor.
 */
public final class c_2 {
    public final Context a;
    public final Executor b = new Executor();

    public c_2(Context context) {
        this.a = context;
    }

    public static final class Executor {
        public final b0_2 n = new b0_2();
    }
}
