package ellazo;

/**
 * A clickable item's target as {@link DispatchClickListener} runs it: its action, when it has one.
 */
public class ClickTarget {

    public ClickAction action;

    public ClickTarget(ClickAction action) {
        this.action = action;
    }

    public interface ClickAction {
        void perform();
    }
}
