/*
 * Sends each observed value to the sink as true when it is a positive Integer, otherwise false.
 */
package ellazo;

import androidx.lifecycle.Observer;

public final class BooleanObserver implements Observer
{
    public final ValueSink sink;

    public BooleanObserver(ValueCallback2 callback)
    {
        sink = callback;
    }


    @Override
    public void onChanged(Object value)
    {
        Integer count = (Integer)value;

        // A null value gives false instead of failing on unboxing.
        final boolean result = count != null && count > 0;

        this.sink.accept(result);
    }
}
