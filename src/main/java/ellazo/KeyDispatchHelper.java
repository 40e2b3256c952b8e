/*
 * Gives key events the dispatch path that newer Android releases handle themselves. On API 28 and
 * later dispatchKeyEventCompat simply calls the supplied SuperKeyDispatcher; on older ones it
 * walks an Activity or Dialog through its own steps, reaching hidden members by reflection that is
 * looked up once and kept in static fields. dispatchUnhandledKeyEvent, also active only below API
 * 28, forwards a key event to a view that captured that key, using a holder stored in the view's
 * tag.
 */
package ellazo;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.core.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class KeyDispatchHelper {
    /**
     * Reflection results are cached across calls; each checked flag is set after the first lookup
     * whether or not it found the member, so a null cache with the flag set means the step is
     * skipped without retrying.
     */
    public static Field dialogKeyListenerField;
    public static Method onMenuKeyEventMethod;
    public static boolean dialogListenerChecked;
    public static boolean menuKeyChecked;

    @SuppressLint("LambdaLast")
    public static boolean dispatchKeyEventCompat(SuperKeyDispatcher superKeyDispatcher, View superDispatcher, Window.Callback callback, KeyEvent event) {
        // With no dispatcher nothing is sent and the event counts as unhandled.
        if (superKeyDispatcher == null) {
            return false;
        } else {
            if (Build.VERSION.SDK_INT >= 28) {
                return superKeyDispatcher.superDispatchKeyEvent(event);
            } else {
                Object eventTarget;
                if (callback instanceof Activity) {
                    Activity activity = (Activity)callback;
                    // Activities hear about every key as user interaction before any handler sees
                    // it.
                    activity.onUserInteraction();
                    Window window = activity.getWindow();
                    if (window.hasFeature(8)) {
                        ActionBar actionBar = activity.getActionBar();
                        // Only for key code 82, with window feature 8 and an action bar present,
                        // does the action bar get the first look through its onMenuKeyEvent
                        // method.
                        if (event.getKeyCode() == 82 && actionBar != null) {
                            if (!menuKeyChecked) {
                                try {
                                    onMenuKeyEventMethod = actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
                                } catch (NoSuchMethodException e) {
                                }
                                menuKeyChecked = true;
                            }
                            boolean handled = false;
                            if (onMenuKeyEventMethod != null) {
                                try {
                                    Object result = onMenuKeyEventMethod.invoke(actionBar, event);
                                    // A null return or an exception from the call counts as not
                                    // handled, and dispatch goes on to the window.
                                    if (result != null) {
                                        handled = (Boolean)result;
                                    }
                                } catch (IllegalAccessException | InvocationTargetException e) {
                                }
                            }
                            if (handled) {
                                return true;
                            }
                        }
                    }
                    // The order is action bar, window, decor view pre-dispatch, then
                    // KeyEvent.dispatch to the activity with the decor view's dispatcher state;
                    // the first to handle the event ends the chain.
                    if (window.superDispatchKeyEvent(event)) {
                        return true;
                    } else {
                        eventTarget = window.getDecorView();
                        return ViewCompatHelper.preDispatchKeyEvent((View)eventTarget, event) || event.dispatch(activity, eventTarget != null ? ((View)eventTarget).getKeyDispatcherState() : null, activity);
                    }
                } else if (callback instanceof Dialog) {
                    Dialog dialog = (Dialog)callback;
                    if (!dialogListenerChecked) {
                        try {
                            // The listener is a private Dialog field, so it is read by name with
                            // access forced open; if the field is absent the cache stays null and
                            // the listener step is skipped.
                            dialogKeyListenerField = Dialog.class.getDeclaredField("mOnKeyListener");
                            dialogKeyListenerField.setAccessible(true);
                        } catch (NoSuchFieldException e) {
                        }
                        dialogListenerChecked = true;
                    }
                    DialogInterface.OnKeyListener listener = null;
                    if (dialogKeyListenerField != null) {
                        try {
                            listener = (DialogInterface.OnKeyListener) dialogKeyListenerField.get(dialog);
                        } catch (IllegalAccessException e) {
                        }
                    }
                    // A listener that consumes the key returns true without the window ever seeing
                    // it; otherwise the dialog follows the same window and decor view chain as an
                    // activity.
                    if (listener == null || !listener.onKey(dialog, event.getKeyCode(), event)) {
                        Window window = dialog.getWindow();
                        if (window.superDispatchKeyEvent(event)) {
                            return true;
                        }
                        eventTarget = window.getDecorView();
                        return ViewCompatHelper.preDispatchKeyEvent((View)eventTarget, event) || event.dispatch(dialog, eventTarget != null ? ((View)eventTarget).getKeyDispatcherState() : null, dialog);
                    }
                    return true;
                }
                // Callbacks that are neither Activity nor Dialog get a pre-dispatch on the given
                // view, then the dispatcher.
                if (superDispatcher != null && ViewCompatHelper.preDispatchKeyEvent(superDispatcher, event)) {
                    return true;
                } else {
                    return superKeyDispatcher.superDispatchKeyEvent(event);
                }
            }
        }
    }

    /**
     * Returns true only below API 28, for a new event whose key code has a captured view entry; a
     * repeat of the same event object, a missing entry or a newer API gives false.
     */
    public static boolean dispatchUnhandledKeyEvent(View view, KeyEvent event) {
        WeakHashMap<View, ViewAnimation> viewAnimations = ViewCompatHelper.viewAnimations;
        if (Build.VERSION.SDK_INT < 28) {
            ArrayList<WeakReference<View>> viewsWithListeners = ViewCompatHelper.ViewPropertyHolder.viewsWithListeners;
            ViewCompatHelper.ViewPropertyHolder holder = (ViewCompatHelper.ViewPropertyHolder)view.getTag(R.id.tag_unhandled_key_event_manager);
            if (holder == null) {
                holder = new ViewCompatHelper.ViewPropertyHolder();
                view.setTag(R.id.tag_unhandled_key_event_manager, holder);
            }
            Reference target = holder.lastDispatchedEvent;
            // The holder keeps the last event only weakly and compares by identity, so the same
            // KeyEvent delivered twice is forwarded once.
            if (target == null || target.get() != event) {
                holder.lastDispatchedEvent = new WeakReference(event);


                if (holder.capturedKeys == null) {
                    holder.capturedKeys = new SparseArray();
                }
                SparseArray capturedKeys = holder.capturedKeys;
                target = null;
                // For action 1 the capture entry is taken out as it is used, so it does not
                // outlive this event; other actions read the entry and leave it in place.
                if (event.getAction() == 1) {
                    int index = capturedKeys.indexOfKey(event.getKeyCode());
                    if (index >= 0) {
                        target = (Reference) capturedKeys.valueAt(index);
                        capturedKeys.removeAt(index);
                    }
                }
                if (target == null) {
                    target = (Reference) capturedKeys.get(event.getKeyCode());
                }
                if (target != null) {
                    View targetView = (View)target.get();
                    // The event is passed on only if the captured view still exists and is
                    // attached, yet true is returned either way because an entry existed.
                    if (targetView != null && ViewCompatHelper.AttachInfo.isAttachedToWindow(targetView)) {
                        ViewCompatHelper.ViewPropertyHolder.onUnhandledKeyEvent(targetView, event);
                    }

                    return true;
                }

            }
        }

        return false;
    }

    public interface SuperKeyDispatcher {
        boolean superDispatchKeyEvent(KeyEvent event);
    }
}
