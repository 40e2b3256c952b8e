package ellazo;

/**
 * A {@link MutableLiveData} that holds a value from the start.
 */
public class InitialValueLiveData<T> extends MutableLiveData<T> {
    public InitialValueLiveData(T initialValue) {
        super(initialValue);
    }
}
