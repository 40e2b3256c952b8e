/*
 * Contract for any object that can hand out an array of strings.
 */
package ellazo;

public interface StringArraySource {
    public String[] getStrings();
}
