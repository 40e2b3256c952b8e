/*
 * Abstract component type pairing the ComponentBase superclass with the ComponentContract
 * interface.
 */
package ellazo;

public abstract class AbstractComponent extends ComponentBase implements ComponentContract {}
