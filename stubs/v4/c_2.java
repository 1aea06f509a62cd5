package v4;

/** Stand-in for the Kotlin runtime's continuation. */
public interface c_2 {
}
