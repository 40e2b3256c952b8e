/*
 * Implemented by anything that can report a string key identifying it.
 */
package ellazo;

public interface Keyed {

	String getKey();
}
