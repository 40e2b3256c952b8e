/*
 * Declares an empty interface; its class name is used as the title of tooltip windows.
 */
package de.talnolor.tooltip;

public final class TooltipCallbacks {
    public interface Callback {
    }
}
