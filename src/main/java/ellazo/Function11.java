/*
 * Eleven-argument function type with result R, declaring nothing beyond FunctionBase2.
 */
package ellazo;

public interface Function11 <P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, P11, R> extends FunctionBase2<R> {
}
