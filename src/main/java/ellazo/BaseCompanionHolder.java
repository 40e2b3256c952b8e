/*
 * Declares an empty subclass of HolderBase that adds no members or behaviour of its own.
 */
package ellazo;

public class BaseCompanionHolder extends HolderBase {
}
