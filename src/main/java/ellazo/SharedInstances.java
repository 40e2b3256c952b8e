/*
 * Exposes one DefaultSharedInstance, created when the interface is initialized.
 */
package ellazo;

public interface SharedInstances {

    DefaultSharedInstance DEFAULT_INSTANCE = new DefaultSharedInstance();
}
