package de.talnolor.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Tiny extension of {@code GestureDetector}: adds {@code onUp} method.
 * Also adds {@code onCancel} method.
 */
public class ExtendedGestureDetector extends GestureDetector {

    public final ExtendedOnGestureListener listener;

    public ExtendedGestureDetector(Context context, ExtendedOnGestureListener listener) {
        super(context, listener);

        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The base detector sees every event first, so its own callbacks run before onUp or
        // onCancel.
        boolean result = super.onTouchEvent(ev);

        // A cancel only notifies the listener and never changes the returned result; an up ORs
        // onUp into whatever the base detector returned.
        if (ev.getAction() == MotionEvent.ACTION_CANCEL)
            listener.onCancel();
        else if (ev.getAction() == MotionEvent.ACTION_UP) {
            result |= listener.onUp(ev);
        }

        return result;
    }

    /**
     * An extended implementation of a gesture listener, with two additional
     * methods: {@code onUp} and {@code onCancel} - since Android
     * {@code GestureDetector} fails to support these operations.
     */
    public interface ExtendedOnGestureListener extends OnGestureListener {
        /**
         * Fires when user casts his finger out of touch.
         *
         * @param e motion event.
         * @return whether the event was consumed.
         */
        boolean onUp(MotionEvent e);

        /**
         * Fires when user cancels touch-motion.
         */
        void onCancel();
    }

    /**
     * An analogical {@code GestureDetector.SimpleOnGestureListener}.
     */

    public static class SimpleExtendedOnGestureListener extends GestureDetector.SimpleOnGestureListener implements ExtendedOnGestureListener {
        /**
         * Default does not consume the up event, so the result is left to the base detector.
         */
        @Override
        public boolean onUp(MotionEvent e) {
            return false;
        }

        @Override
        public void onCancel() {
            // empty
        }
    }
}
