/*
 * Final class that declares no fields, methods or constructors.
 */
package ellazo;

public final class PlaceholderHolder {

}
