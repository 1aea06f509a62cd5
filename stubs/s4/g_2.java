package s4;

import c5.l_2;

/** Stand-in for the Kotlin runtime's array functions. */
public final class g_2 {
    /** Joins each byte's transform with the separator; the mask leaves the other parts out. */
    public static String O(byte[] bytes, CharSequence separator, l_2 transform, int mask) {
        // The mask is ignored, so separator and transform are always used as passed, unlike
        // Kotlin's joinToString defaults.
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                joined.append(separator);
            }
            // A null transform fails here, while Kotlin instead appends each byte's toString.
            joined.append(transform.b(bytes[i]));
        }
        return joined.toString();
    }
}
