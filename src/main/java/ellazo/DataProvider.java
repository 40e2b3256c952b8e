/*
 * Supplies a Product through one getter that takes no arguments.
 */
package ellazo;

public interface DataProvider {

    de.talnolor.data.Product getData();
}
