package ellazo;

/**
 * What a tooltip draws over the host window around its target.
 */
public interface Dimmer {
}
