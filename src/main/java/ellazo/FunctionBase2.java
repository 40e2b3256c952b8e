/*
 * Interface with a result type parameter and no methods.
 */
package ellazo;

public interface FunctionBase2<R> {

}
