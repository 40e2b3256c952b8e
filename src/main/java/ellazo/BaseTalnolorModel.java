/*
 * Empty abstract base class that declares no members of its own.
 */
package ellazo;

public abstract class BaseTalnolorModel {}
