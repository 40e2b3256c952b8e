/*
 * Final concrete subclass of AbstractDialogBase that declares no members of its own.
 */
package ellazo;

public final class DialogBase extends AbstractDialogBase {}
