/*
 * Interface with one getter returning a ProviderContact.
 */
package ellazo;

public interface TargetProvider {
    ProviderContact getBoundsProvider();
}
