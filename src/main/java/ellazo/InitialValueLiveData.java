/*
 * A mutable live data that holds the constructor's value from the start.
 */
package ellazo;

public class InitialValueLiveData<T> extends MutableLiveData<T> {
    public InitialValueLiveData(T initialValue) {
        super(initialValue);
    }
}
