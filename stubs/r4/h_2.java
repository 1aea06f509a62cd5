package r4;

/** Stand-in for the Kotlin runtime's Unit; a is its one value. */
public final class h_2 {
    /**
     * Unlike Kotlin's Unit, toString here does not return kotlin.Unit.
     */
    public static final h_2 a = new h_2();
}
