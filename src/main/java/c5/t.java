/*
 * Marker subtype of r4.a_2 that declares no members of its own.
 */
package c5;

public interface t extends r4.a_2 {
}
