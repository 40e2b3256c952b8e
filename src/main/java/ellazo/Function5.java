/*
 * A function of five arguments that returns R through invoke.
 */
package ellazo;

public interface Function5<P1, P2, P3, P4, P5, R> extends FunctionBase2<R> {
    R invoke(P1 p1, P2 p2, P3 p3, P4 p4, P5 p5);
}
