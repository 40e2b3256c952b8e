/*
 * Names LocationSelectionCallback under a second interface type without adding members.
 */
package ellazo;

public interface LocationListener extends LocationSelectionCallback {
}
