/*
 * Base for events that carry a handled flag. The flag starts false, and nothing here clears it
 * once it is set.
 */
package ellazo;

public abstract class HandledEvent {

    public boolean handled = false;

    public boolean isHandled() {
        return handled;
    }

    public void setHandled() {
        handled = true;
    }
}
