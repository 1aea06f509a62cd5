package l5;

/** Stand-in for the Kotlin runtime's string functions. */
public final class i_2 {
    /** String equality, null-safe, with case ignored or not. */
    public static boolean L(String a, String b, boolean ignoreCase) {
        if (a == null) {
            return b == null;
        }
        return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
    }
}
