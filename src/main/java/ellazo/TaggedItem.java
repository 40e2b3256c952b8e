/*
 * Declares no members, so implementing it adds no methods.
 */
package ellazo;

public interface TaggedItem {
}
