package de.talnolor.ui.view;

import android.view.ViewTreeObserver;

import androidx.transition.Scene;

/**
 * One-shot listener that asks the scene's root for one more layout pass after the transition,
 * then unregisters itself.
 */
public final class LayoutPreDrawListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final Scene scene;

    public LayoutPreDrawListener(Scene scene) {
        this.scene = scene;
    }

    @Override
    public final void onGlobalLayout() {
        Scene scene = this.scene;
        // The listener is removed before requesting layout so the new pass does not call it again.
        scene.getSceneRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        scene.getSceneRoot().requestLayout();
    }
}
