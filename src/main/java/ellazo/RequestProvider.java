/*
 * Declares a single-method interface whose provide method returns a RequestSource.
 */
package ellazo;

public interface RequestProvider {
    RequestSource provide();
}
