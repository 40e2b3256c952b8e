/*
 * Declares no members, so implementing it requires no methods.
 */
package ellazo;

public interface ConnectionOverview {
}
