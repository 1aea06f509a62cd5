/*
 * One-argument function shape: b maps one object to another.
 */
package c5;

public interface l_2 extends r4.a_2 {

    Object b(Object obj);
}
