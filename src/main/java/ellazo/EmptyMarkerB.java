/*
 * Stateless final class with only a public no-argument constructor.
 */
package ellazo;

public final class EmptyMarkerB
{
    public EmptyMarkerB() {
    }
}
