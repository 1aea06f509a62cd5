package k4;

/** Stand-in for Flutter's method call result; a() answers not implemented. */
public interface n_2 {
    void success(Object result);

    void error(String code, String message, Object details);

    void a();
}
