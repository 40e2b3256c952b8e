/*
 * Interface for objects that supply a text label through getLabel.
 */
package ellazo;

public interface Labeled {
    public String getLabel();
}
