/*
 * Concrete class that adds nothing to CollectionUtils.
 */
package ellazo;

public class DefaultCallbackBase extends CollectionUtils {
}
