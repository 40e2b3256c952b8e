/*
 * Contract for handling an action on a section and target, with start, enabled and active queries.
 */
package ellazo;

public abstract interface ActionHandler {
    public abstract boolean handle(final Section section, final ActionTarget target);

    public abstract void start();

    public abstract boolean isEnabled();

    public abstract boolean isActive();
}
