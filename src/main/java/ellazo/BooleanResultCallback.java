/*
 * Callback interface reporting a boolean outcome for a work generational id.
 */
package ellazo;

public interface BooleanResultCallback {
    void onResult(WorkGenerationalId workGenerationalId, boolean z);
}
