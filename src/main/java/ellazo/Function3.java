/*
 * Generic three-argument function returning R, extending FunctionBase2 with that result type.
 */
package ellazo;

public interface Function3<P1, P2, P3, R> extends FunctionBase2<R> {
    R invoke(P1 p1, P2 p2, P3 p3);
}
