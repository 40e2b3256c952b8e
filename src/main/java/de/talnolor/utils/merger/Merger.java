package de.talnolor.utils.merger;

/**
 * Compares and three-way merges values of one type: ours, theirs and the cached common state.
 */
public interface Merger<T> {
	boolean areContentsEqual(T old, T neu);

	T merge(T old, T neu, T cache, boolean updateOnly, ConflictResolutionStrategy conflictStrategy);
}
