/*
 * Forwards each method call and its result to MainActivity.b, casting k to MainActivity, so a k of
 * another type throws ClassCastException.
 */
package e1;

import com.evmeza.app.MainActivity;

import k4.l_2;
import k4.m_2;
import k4.n_2;

public final class a1_2 implements m_2 {
    public final int j;
    public final Object k;

    // 23, the only handler here, is MainActivity's for CHANNEL_TV.
    public a1_2(int i, Object obj) {
        this.j = i;
        this.k = obj;
    }

    @Override
    public final void onMethodCall(l_2 call, n_2 result) {
        MainActivity.b((MainActivity) this.k, call, result);
    }
}
