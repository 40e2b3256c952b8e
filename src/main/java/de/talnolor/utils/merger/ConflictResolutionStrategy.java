package de.talnolor.utils.merger;

/**
 * Which side wins when both the local and the remote value changed since the last common state.
 */
public enum ConflictResolutionStrategy {
	TAKE_OURS,
	TAKE_THEIRS
}
