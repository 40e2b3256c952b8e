/*
 * Generic base, bounded by Result, that declares the nested no-argument Callback interface.
 */
package ellazo;

public abstract class Callbacks<R extends Result> {
    public interface Callback {
        void invoke();
    }
}
