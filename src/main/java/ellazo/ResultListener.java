/*
 * Single-method callback interface that receives a result as an untyped object.
 */
package ellazo;

public interface ResultListener {
    void onResult(Object details);
}
