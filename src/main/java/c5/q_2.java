/*
 * Function shape taking two objects plus a v4.c_2 continuation argument.
 */
package c5;

public interface q_2 extends r4.a_2 {

    Object e(Object obj, Object obj2, v4.c_2 continuation);
}
