/*
 * Casts the argument of b to Byte and returns MainActivity.c's result unchanged.
 */
package playback;

import c5.l_2;

import com.evmeza.app.MainActivity;

/** Formats one byte as two hex digits, through MainActivity.c. */
public final class HexByteFormatter implements l_2 {
    @Override
    public final Object b(Object obj) {
        return MainActivity.c((Byte) obj);
    }
}
