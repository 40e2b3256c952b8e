/*
 * Combines several Boolean LiveData sources into one Boolean value. Each source's latest value is
 * kept in its own slot of sourceValues, and whenever any source emits, the chosen operator is run
 * over all slots and its result is published. The one-argument constructor uses AND, and an OR
 * operator is also provided. Every slot starts as false, so a source that has not emitted yet
 * counts as false.
 */
package de.talnolor.utils.livedata;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

public class BitOperationLiveData extends MediatorLiveData<Boolean> {
    public final BitOperator operator;
    /**
     * One slot per source, in constructor argument order; observers write only their own slot.
     */
    public final boolean[] sourceValues;

    @SafeVarargs
    public BitOperationLiveData(LiveData<Boolean>... liveDatas) {
        this(new AndOperation(), liveDatas);
    }

    @SafeVarargs
    public BitOperationLiveData(BitOperator operator, LiveData<Boolean>... liveDatas) {
        this.operator = operator;
        sourceValues = new boolean[liveDatas.length];
        for (int index = 0; index < liveDatas.length; index++) {
            LiveData<Boolean> liveData = liveDatas[index];
            // Each observer carries its slot index, so source i updates only sourceValues[i].
            addSource(liveData, new AndObserver(index));
        }
    }

    public class AndObserver implements Observer<Boolean> {
        public final int index;

        public AndObserver(int index) {
            this.index = index;
        }

        @Override
        public void onChanged(Boolean aBoolean) {
            // A null emission is stored as false; with AND, one null source forces the result to
            // false.
            sourceValues[index] = aBoolean != null ? aBoolean : false;
            setValue(operator.bitOperation(sourceValues));
        }
    }

    public interface BitOperator {
        boolean bitOperation(boolean[] value);
    }

    public static class AndOperation implements BitOperator {
        @Override
        public boolean bitOperation(boolean[] value) {
            for (boolean b : value) {
                if (!b) {
                    return false;
                }
            }
            // Also returns true for an empty array, since no slot can fail.
            return true;
        }
    }

    public static class OrOperation implements BitOperator {
        @Override
        public boolean bitOperation(boolean[] value) {
            for (boolean b : value) {
                if (b) {
                    return true;
                }
            }
            return false;
        }
    }
}
