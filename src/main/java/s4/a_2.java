/*
 * Passes its argument, cast to Boolean, to MainActivity.d along with k cast to MainActivity, and
 * returns d's result.
 */
package s4;

import c5.l_2;

import com.evmeza.app.MainActivity;

public final class a_2 implements l_2 {
    public final int j;
    public final Object k;

    // 1, the only function here, hands a Boolean to MainActivity.d.
    public a_2(int i, Object obj) {
        this.j = i;
        this.k = obj;
    }

    @Override
    public final Object b(Object obj) {
        return MainActivity.d((MainActivity) this.k, (Boolean) obj);
    }
}
