/*
 * Compares and merges maps whose values are handled by a per-value merger. Two maps are equal when
 * they have the same keys and valueMerger judges each pair of values equal. For update-only merges
 * of two non-null maps, every key from either side is merged on its own, using the cache's entry
 * for that key when a cache is given. All other merges are delegated to SimpleMerger with
 * updateOnly set to false.
 */
package de.talnolor.utils.merger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MapMerger<K, V> extends SimpleMerger<Map<K, V>>{
	public final Merger<V> valueMerger;

	public MapMerger(Merger<V> valueMerger) {
		this.valueMerger = valueMerger;
	}

	@Override
	public boolean areContentsEqual(Map<K, V> old, Map<K, V> neu) {
		// Two nulls are equal; a null and a non-null map are not.
		if (old == null) {
			return neu == null;
		}
		if (neu == null) {
			return false;
		}
		if (old.size() != neu.size()) {
			return false;
		}
		// Sizes already match, so finding every old key in neu with an equal value proves the key
		// sets are equal. For example, {a=1} and {b=1} fail on containsKey.
		for (K key : old.keySet()) {
			if (!neu.containsKey(key) || !valueMerger.areContentsEqual(old.get(key), neu.get(key))){
				return false;
			}

		}

		return true;
	}

	@Override
	public Map<K, V> merge(Map<K, V> old, Map<K, V> neu, Map<K, V> cache, boolean updateOnly, ConflictResolutionStrategy conflictStrategy) {
		if (!updateOnly || old == null || neu == null ) {
			return super.merge(old, neu, cache, false, conflictStrategy);
		}

		Map<K, V> merged = new HashMap<>();
		// Union of both key sets, so keys present on only one side are merged too, with null
		// passed for the missing side.
		Set<K> keys = new HashSet<>(old.keySet());
		keys.addAll(neu.keySet());
		for (K key : keys) {
			V cachedValue = cache != null ? cache.get(key) : null;
			V mergedValue = valueMerger.merge(old.get(key), neu.get(key), cachedValue, true, conflictStrategy);
			// Keys whose merged value comes back null are left out of the result.
			if (mergedValue != null) {
				merged.put(key, mergedValue);
			}
		}

		return merged;
	}
}
