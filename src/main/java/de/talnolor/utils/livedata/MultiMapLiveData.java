/*
 * Recomputes one value from several LiveData sources: whenever any source emits, its observer
 * passes that source object, not the emitted value, to the shared transform and publishes the
 * result.
 */
package de.talnolor.utils.livedata;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.arch.core.util.Function;

public class MultiMapLiveData<T> extends MediatorLiveData<T> {
	public MultiMapLiveData(Function<LiveData, T> transform, LiveData... sources) {
		for (final LiveData source : sources) {
			addSource(source, new TransformObserver(transform, source));
		}
	}

	public class TransformObserver implements Observer {
		public final Function<LiveData, T> transform;
		public final LiveData source;

		public TransformObserver(Function<LiveData, T> transform, LiveData source) {
			this.transform = transform;
			this.source = source;
		}

		@Override
		public void onChanged(Object o) {
			// The emitted value o is ignored; the transform reads whatever it needs from the
			// source it is given.
			T result = transform.apply(source);
			setValue(result);
		}
	}
}
