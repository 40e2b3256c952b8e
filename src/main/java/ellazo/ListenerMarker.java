/*
 * Declares no methods; implementing classes only gain this interface as a type.
 */
package ellazo;

public interface ListenerMarker
{
}
