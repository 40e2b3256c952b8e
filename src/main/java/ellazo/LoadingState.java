/*
 * Enumerates three loading outcomes: loading, loaded and failed.
 */
package ellazo;

public enum LoadingState {
    LOADING,
    LOADED,
    FAILED
}
