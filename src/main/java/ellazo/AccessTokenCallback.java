/*
 * Declares an empty marker interface; implementers need to provide no methods.
 */
package ellazo;

public interface AccessTokenCallback {
}
