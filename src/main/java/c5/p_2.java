/*
 * Two-argument function shape: invoke maps two objects to one result.
 */
package c5;

public interface p_2 extends r4.a_2 {

    Object invoke(Object obj, Object obj2);
}
