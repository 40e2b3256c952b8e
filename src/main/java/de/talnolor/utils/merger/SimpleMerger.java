package de.talnolor.utils.merger;

import java.util.Objects;

/**
 * Merges whole values: a side that still equals the cached state takes the other side's change;
 * when both changed, the strategy picks the winner.
 */
public class SimpleMerger<T> implements Merger<T> {

	@Override
	public boolean areContentsEqual(T old, T neu) {
		return Objects.equals(old, neu);
	}

	@Override
	public T merge(T old, T neu, T cache, boolean updateOnly, ConflictResolutionStrategy conflictStrategy) {
		if (areContentsEqual(old, neu)) {
			return old;
		}
		if (areContentsEqual(cache, old)) {
			// only theirs changed
			return neu;
		}
		if (areContentsEqual(cache, neu)) {
			// only ours changed
			return old;
		}
		return conflictStrategy == ConflictResolutionStrategy.TAKE_OURS ? old : neu;
	}
}
