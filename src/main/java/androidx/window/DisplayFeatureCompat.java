/*
 * Implements DisplayFeature by returning the bounds and type given to the constructor, unchanged;
 * the Rect is stored and returned by reference.
 */
package androidx.window;

import android.graphics.Rect;

@Deprecated
public class DisplayFeatureCompat implements DisplayFeature {
    private final Rect mBounds;
    private final int mType;

    public DisplayFeatureCompat(Rect bounds, int type) {
        mBounds = bounds;
        mType = type;
    }

    @Override
    public Rect getBounds() {
        return mBounds;
    }

    @Override
    public int getType() {
        return mType;
    }
}
