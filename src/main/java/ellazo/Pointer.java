package ellazo;

/**
 * What a tooltip draws between itself and its target.
 */
public interface Pointer {
}
