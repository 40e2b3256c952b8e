/*
 * Empty subclass of HolderBase, so all its behaviour comes from HolderBase.
 */
package ellazo;

public final class FallbackHolder extends HolderBase {}
