package ellazo;

import androidx.lifecycle.LiveData;

/**
 * {@link LiveData} which publicly exposes {@link #setValue(Object)} and
 * {@link #postValue(Object)} method.
 *
 * @param <T> The type of data held by this instance
 */
public class MutableLiveData<T> extends LiveData<T> {
    /**
     * Creates a MutableLiveData with no value assigned to it.
     */
    public MutableLiveData() {
        // Starts with no value, unlike the other constructor.
        super();
    }

    /**
     * Creates a MutableLiveData with a {@code value} initially assigned to it.
     *
     * @param value an initial value for this MutableLiveData
     */
    public MutableLiveData(T value) {
        super(value);
    }

    @Override
    public void postValue(T value) {
        // postValue may be called from any thread; setValue must run on the main thread.
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
