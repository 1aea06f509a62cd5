package k4;

import java.util.Map;

/** Stand-in for Flutter's MethodCall: a is the method name, b its arguments. */
public final class l_2 {
    public final String a;
    public final Object b;

    public l_2(String method, Object arguments) {
        this.a = method;
        this.b = arguments;
    }

    /** One argument of a map of arguments; null when there are none. */
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        return b == null ? null : (T) ((Map<String, Object>) b).get(key);
    }
}
