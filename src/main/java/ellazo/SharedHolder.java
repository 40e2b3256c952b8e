/*
 * Memberless class with a public static mutable instance field that starts out null.
 */
package ellazo;

public final class SharedHolder {

	public SharedHolder() {
	}
	
	public static SharedHolder instance;
	
}
