/*
 * Pairs an owner with an argument so one object can act as both a change listener and a task; run
 * casts the owner to RunOwner and the argument to Iterable, then passes it to the owner's target
 * addAll.
 */
package ellazo;

public final class CallbackPair implements ChangeNotifier.Listener, Task {
    public final Object argument;
    public final Object owner;

    public CallbackPair(Object owner, Object argument) {
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void onChanged(boolean value) {
        ChangeOwner changeOwner = (ChangeOwner) this.owner;
    }

    @Override
    public final Object run() {
        RunOwner runOwner = (RunOwner) this.owner;
        // The argument must be an Iterable or null, or this cast throws ClassCastException.
        Iterable items = (Iterable) this.argument;
        runOwner.target.addAll(items);
        return null;
    }
}
