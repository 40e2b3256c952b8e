/*
 * Index-addressed reference array that grows when written past its end and returns null when read
 * there. On growth the backing array is replaced whole, and the volatile field makes the new array
 * visible to later reads.
 */
package ellazo;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class GrowableAtomicArray<T> {
    private volatile AtomicReferenceArray<T> array;

    public GrowableAtomicArray(int i)
    {
        array = new AtomicReferenceArray<T>(i);
    }

    public final int size()
    {
        return array.length();
    }

    public final T get(int i)
    {
        AtomicReferenceArray<T> current = array;
        if(i < current.length())
            return current.get(i);
        else
            return null;
    }

    public final void set(int i, SlotTable.Slot slot)
    {
        AtomicReferenceArray<T> current = array;
        int length = current.length();
        if(i < length){
            current.set(i, (T) slot);
        }else{
            // grow to at least double the size
            AtomicReferenceArray<T> grown;
            // The new length is the larger of double the old length and i + 1. Length 4 with i 5
            // gives 8, with i 10 gives 11, and an empty array with i 0 gives 1.
            if(i + 1 < length * 2)
            {
                grown = new AtomicReferenceArray<T>(length * 2);
            }else {
                grown = new AtomicReferenceArray<T>((i + 1));
            }
            for (int k = 0; k < length; k++)
                grown.set(k, current.get(k));

            grown.set(i, (T) slot);
            array = grown;
        }
    }
}
