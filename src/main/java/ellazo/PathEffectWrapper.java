/*
 * Passes its source straight to the base class and adds nothing else.
 */
package ellazo;

public final class PathEffectWrapper extends PathEffectBase
{
    public PathEffectWrapper(final PathEffectSource source) {
        super(source);
    }
}
