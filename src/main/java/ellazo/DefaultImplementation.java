/*
 * A final TimeValueSource that declares no members, relying wholly on the interface's own methods.
 */
package ellazo;

public final class DefaultImplementation implements TimeValueSource {
}
