package de.talnolor.ui.view;

import android.view.ViewTreeObserver;

import androidx.transition.m;

/**
 * One-shot listener that asks the scene's root (c) for one more layout pass after the transition,
 * then unregisters itself.
 */
public final class LayoutPreDrawListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final m scene;

    public LayoutPreDrawListener(m scene) {
        this.scene = scene;
    }

    @Override
    public final void onGlobalLayout() {
        m scene = this.scene;
        // The listener is removed before requesting layout so the new pass does not call it again.
        scene.c.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        scene.c.requestLayout();
    }
}
