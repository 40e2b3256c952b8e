/*
 * Target that exposes its MapOverlay request and can be marked invalid.
 */
package ellazo;

public interface InvalidatableTarget {
    MapOverlay getRequest();

    void markInvalid();
}
