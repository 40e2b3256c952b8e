/*
 * Runnable that assigns transition names pairwise. For each index below count, the view at that
 * index in sharedViews gets the name at that index in sharedNames. The view at that index in
 * targetViews gets the name at that index in targetNames.
 */
package ellazo;

import android.view.View;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class TransitionNameRestorer implements Runnable {

    public final int count;
    public final ArrayList sharedViews;
    public final ArrayList sharedNames;
    public final ArrayList targetViews;
    public final ArrayList targetNames;

    public TransitionNameRestorer(int count, ArrayList sharedViews, ArrayList sharedNames, ArrayList targetViews, ArrayList targetNames) {
        this.count = count;
        this.sharedViews = sharedViews;
        this.sharedNames = sharedNames;
        this.targetViews = targetViews;
        this.targetNames = targetNames;
    }

    @Override
    public final void run() {
        // All four lists need at least count elements, or get throws IndexOutOfBoundsException; a
        // count of 0 does nothing.
        for (int i = 0; i < count; i++) {
            View view = (View) sharedViews.get(i);
            String name = (String) sharedNames.get(i);
            WeakHashMap<View, PropertyAnimator> animators = ViewCompatHelper.animators;
            ViewCompatHelper.Impl.setTransitionName(view, name);
            ViewCompatHelper.Impl.setTransitionName((View) targetViews.get(i), (String) targetNames.get(i));
        }
    }
}
