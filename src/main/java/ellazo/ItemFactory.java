/*
 * Factory that builds a ConnectionConverter from an AutoValueHolder.
 */
package ellazo;

public interface ItemFactory {
    ConnectionConverter create(AutoValueHolder autoValueHolder);
}
