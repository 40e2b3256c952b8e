/*
 * Empty class implementing SharedInstances with no members of its own.
 */
package ellazo;

public final class EmptyPlaceholder3 implements SharedInstances {}
