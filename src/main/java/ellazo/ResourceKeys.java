/*
 * Declares a final class whose only member is a public no-argument constructor.
 */
package ellazo;

public final class ResourceKeys {

    public ResourceKeys() {
    }

}
