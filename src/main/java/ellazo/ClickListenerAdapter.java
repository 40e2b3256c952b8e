package ellazo;

/**
 * Holds the object that a listener hands on to; the smart review dialog's dismiss listener
 * ({@link DismissCallbackAdapter}) reaches its {@link SmartReviewManager} through it.
 */
public class ClickListenerAdapter {
    public final Object target;

    public ClickListenerAdapter(Object target) {
        this.target = target;
    }
}
