package r4;

/** Stand-in for the Kotlin runtime's function marker. */
public interface a_2 {
}
