/*
 * Queues tooltip targets and shows at most one at a time, as a full-screen panel window over the
 * host window. addTooltip finds a key's index in a configured key array, reads the text and show
 * limit at the same index, and adds the target to pending. showNext runs only when the
 * TOOLTIPS_ENABLED setting is on and the tooltipShown flag is clear; it shows the first pending
 * target that is still under its limit and, if targeted, has a large enough visible area. The
 * close button and dismissByKey both go through recordDismissal, which counts the showing, drops
 * the target and calls showNext again.
 */
package de.talnolor.tooltip;

import de.talnolor.app.MainConfig;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.talnolor.android.tooltips.R;

import ellazo.AppPreferences;
import ellazo.DimmerStyle;
import ellazo.PointerStyle;
import ellazo.RecyclerViewAnchor;
import ellazo.RemoveViewOnAttachListener;
import ellazo.TooltipConfig;
import ellazo.WindowParamsCompat;

import java.util.PriorityQueue;

public final class TooltipManager {
    /**
     * Holds every target added and not yet dismissed; recordDismissal is the only place a target
     * is removed.
     */
    public final PriorityQueue<TooltipTarget> pending = new PriorityQueue<>();
    public final Window window;
    public final Context context;
    public final TooltipConfig tooltipConfig;
    /**
     * True from the moment showNext picks a target until hideCurrent or recordDismissal clears it;
     * while it is true, showNext does nothing.
     */
    public boolean tooltipShown;
    /**
     * The view last added to the window manager, or one waiting for removal; null when nothing is
     * shown.
     */
    public TooltipView currentTooltip;

    public TooltipManager(@NonNull Window window, TooltipConfig tooltipConfig) {
        this.window = window;
        this.context = window.getContext();
        this.tooltipConfig = tooltipConfig;
    }

    /**
     * Ends a tooltip only if it is both pending and the one on screen; a pending key that is not
     * showing, or an unknown key, is ignored.
     */
    public final void dismissByKey(@NonNull String tooltipKey) {
        TooltipTarget tooltip = null;
        for (TooltipTarget t : pending) {
            if (tooltipKey.equals(t.name)) {
                tooltip = t;
                break;
            }
        }
        if (tooltip == null) {
            return;
        }

        if (currentTooltip != null && tooltipKey.equals(currentTooltip.tooltipKey)) {
            recordDismissal(tooltip);
        }
    }

    /**
     * The key's position in the keys array selects the text and limit at the same index, so the
     * keys, texts and limits arrays must stay parallel; for example, keys [a, b] with key b reads
     * texts[1] and limits[1].
     */
    public final void addTooltip(@NonNull String key, int endOffset, @Nullable View view, @IdRes int viewId, @Nullable String viewTag, int priority, RecyclerViewAnchor recyclerViewState) {
        String[] allKeys = context.getResources().getStringArray(tooltipConfig.keysArrayId);

        int keyIndex = -1;
        for (int i = 0; i < allKeys.length; i++) {
            if (key.equals(allKeys[i])) {
                keyIndex = i;
                break;
            }
        }

        // An unknown key throws rather than queuing a tooltip that has no text.
        if (keyIndex < 0) {
            throw new IllegalArgumentException("Key not found: " + key);
        }

        TooltipTarget target;
        // The anchor is taken from view first, then tag, then id, and only one is stored.
        // endOffset 1 selects the plain style; any other value selects the targeted style.
        if (view != null) {
            target = new TooltipTarget(key, getTooltipText(keyIndex), getLimit(keyIndex), endOffset, view, 0, null, endOffset == 1 ? R.style.HaConTheme_Tooltip : R.style.HaConTheme_Tooltip_Targeted, priority);
        } else if (viewTag != null) {
            target = new TooltipTarget(key, getTooltipText(keyIndex), getLimit(keyIndex), endOffset, null, 0, viewTag, endOffset == 1 ? R.style.HaConTheme_Tooltip : R.style.HaConTheme_Tooltip_Targeted, priority);
        } else {
            target = new TooltipTarget(key, getTooltipText(keyIndex), getLimit(keyIndex), endOffset, null, viewId, null, endOffset == 1 ? R.style.HaConTheme_Tooltip : R.style.HaConTheme_Tooltip_Targeted, priority);
        }

        target.recyclerState = recyclerViewState;
        pending.add(target);
    }

    /**
     * A view that is not yet attached cannot be removed from the window manager, so its removal is
     * left to a listener that runs on attach. In both cases the reference and the shown flag are
     * cleared at once.
     */
    public final void hideCurrent() {
        if (currentTooltip != null) {
            if (currentTooltip.isAttachedToWindow()) {
                WindowManager wm = (WindowManager) currentTooltip.getContext().getSystemService(Context.WINDOW_SERVICE);
                if (wm == null) throw new IllegalStateException("WindowManager is not available");
                wm.removeView(currentTooltip);
            } else {
                currentTooltip.addOnAttachStateChangeListener(new RemoveViewOnAttachListener(currentTooltip));
            }
            currentTooltip = null;
        }
        tooltipShown = false;
    }

    /**
     * Throws when index is past the end of the limits array, for example index 3 in a three-entry
     * array.
     */
    public final int getLimit(int index) {
        int[] limits = context.getResources().getIntArray(tooltipConfig.limitsArrayId);
        if (limits.length <= index) {
            throw new IllegalArgumentException("No tooltip limit is set at index " + index);
        }
        return limits[index];
    }

    /**
     * Throws in the same way when the texts array is shorter than the index requires.
     */
    public final String getTooltipText(int index) {
        String[] texts = context.getResources().getStringArray(tooltipConfig.textsArrayId);
        if (texts.length <= index) {
            throw new IllegalArgumentException("No tooltip text is set at index " + index);
        }
        return texts[index];
    }

    /**
     * The count stored under tooltip_<name> is what showNext compares with the target's
     * startOffset; for example, a stored 1 becomes 2. tooltipShown must be cleared before
     * showNext, which otherwise returns at once.
     */
    public final void recordDismissal(@NonNull TooltipTarget tooltip) {
        SharedPreferences preferences = AppPreferences.get(context);
        int shownCount = preferences.getInt("tooltip_" + tooltip.name, 0);
        preferences.edit().putInt("tooltip_" + tooltip.name, shownCount + 1).apply();
        pending.remove(tooltip);
        tooltipShown = false;
        showNext();
    }

    public final void showNext() {
        // Returns with nothing changed while a tooltip is up, so only one is shown at a time; the
        // setting counts as off when it is unset.
        if (!MainConfig.instance.getBoolean("TOOLTIPS_ENABLED", false)
                || tooltipShown) return;
        // Removes any leftover view before a new one may be added.
        hideCurrent();

        // Takes the first target in the queue's iteration that passes both checks and returns
        // after showing it. If no target passes, nothing is shown and tooltipShown stays false.
        for (TooltipTarget tooltip : pending) {
            // skip tooltips that have already been shown often enough
            SharedPreferences preferences = AppPreferences.get(this.window.getContext());
            if (preferences.getInt("tooltip_" + tooltip.name, 0) >= tooltip.startOffset) {
                continue;
            }
            // targeted tooltips need a visible target of at least the minimum size
            if (tooltip.endOffset == 2) {
                int minSize = this.window.getContext().getResources().getDimensionPixelSize(R.dimen.tooltip_target_min_size);
                Rect targetRect = new Rect();
                // The visible area must reach the minimum in both directions; with a 48 px
                // minimum, for example, a 100 by 40 area is skipped.
                if (!tooltip.getVisibleRect(this.window, targetRect) || targetRect.height() < minSize || targetRect.width() < minSize) {
                    continue;
                }
            }

            // Set before the view is built and added.
            tooltipShown = true;

            TooltipManager callbacks = this;

            // This local context shadows the field with a wrapper themed by tooltip.kind, so the
            // layout, colours and pointer attributes all resolve from that style. The same value
            // is used as windowAnimations below.
            Context context = new ContextThemeWrapper(this.window.getContext(), tooltip.kind);
            TooltipView view = (TooltipView) LayoutInflater.from(context).inflate(R.layout.tooltip_text, null);
            view.setTooltipKey(tooltip.name);
            // Touches the tooltip does not consume are passed back to the host window through this
            // listener.
            WindowTouchListener windowTouchListener = new WindowTouchListener(this.window, tooltip, callbacks);
            view.setOnResidualEventsListener(windowTouchListener);

            TextView textView = view.findViewById(R.id.tooltip_text);
            textView.setText(tooltip.description);

            if (tooltip.endOffset == 2) {
                Rect visibleRect = new Rect();
                // The visible area is fetched again because the rect from the check above is not
                // kept. If the target is no longer visible, the tooltip is shown without target,
                // dimmer or pointer.
                if (tooltip.getVisibleRect(this.window, visibleRect)) {
                    view.setTarget(visibleRect);
                    DimmerStyle dimmer = new DimmerStyle();
                    dimmer.paint = new Paint();
                    dimmer.paint.setColor(context.getResources().getColor(R.color.haf_transparent));
                    // CLEAR transfer mode makes whatever this paint draws erase to transparent.
                    dimmer.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                    dimmer.color = context.getResources().getColor(R.color.haf_tooltip_overlay);
                    dimmer.radius = context.getResources().getDimension(R.dimen.haf_tiny);
                    dimmer.padding = context.getResources().getDimension(R.dimen.haf_medium);
                    view.setDimmer(dimmer);

                    PointerStyle pointerStyle = new PointerStyle();
                    pointerStyle.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    // Values are read by position in the requested attribute array, so indices 0
                    // to 2 follow its order; a missing attribute yields 0.
                    TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{R.attr.tooltipPointerFillColor, R.attr.tooltipPointerWidth, R.attr.tooltipPointerHeight});
                    try {
                        pointerStyle.paint.setColor(a.getColor(0, 0));
                        pointerStyle.width = a.getDimension(1, 0);
                        pointerStyle.height = a.getDimension(2, 0);
                    } finally {
                        // Recycled in finally, so the TypedArray is released even if a read
                        // throws.
                        a.recycle();
                    }

                    pointerStyle.paint.setStyle(Paint.Style.FILL);
                    view.setPointer(pointerStyle);
                }
            }

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();

            params.setTitle(TooltipCallbacks.class.getName());
            params.packageName = context.getPackageName();
            // A panel window sits above the window whose token is set below. MATCH_PARENT in both
            // directions together with FLAG_LAYOUT_IN_SCREEN lets the overlay cover the whole
            // screen.
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowParamsCompat.applyApi28(params);
            }
            // TRANSLUCENT keeps the areas the tooltip does not paint see-through.
            params.format = PixelFormat.TRANSLUCENT;
            params.windowAnimations = tooltip.kind;
            // The token comes from the decor view, so the host window must already be attached
            // when showNext runs.
            params.token = this.window.getDecorView().getWindowToken();

            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm == null) throw new IllegalStateException("WindowManager is not available");
            wm.addView(view, params);
            currentTooltip = view;
            View closeButton = view.findViewById(R.id.tooltip_close_button);
            // Closing goes through recordDismissal, which counts the showing and moves on to the
            // next target.
            closeButton.setOnClickListener(v -> recordDismissal(tooltip));
            return;
        }
    }
}
