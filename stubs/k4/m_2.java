package k4;

/** Stand-in for Flutter's method call handler. */
public interface m_2 {
    void onMethodCall(l_2 call, n_2 result);
}
