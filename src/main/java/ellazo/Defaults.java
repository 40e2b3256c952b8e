/*
 * Holds one shared RequestHolder, created by RequestHolderFactory when this class is first
 * initialized.
 */
package ellazo;

public final class Defaults {

    public static final RequestHolder instance=RequestHolderFactory.create();

}
