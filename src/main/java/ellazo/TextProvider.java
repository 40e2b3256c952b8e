/*
 * Interface for objects that supply a CharSequence of text on request.
 */
package ellazo;

public interface TextProvider {
    CharSequence getText();
}
