/*
 * Implements the ViewTransformBase operations by calling View methods directly: visibility goes
 * through ViewVisibilityCompat, alpha through the view's transition alpha, and matrix and bounds
 * changes go straight to the matching View methods.
 */
package ellazo;

import android.graphics.Matrix;
import android.view.View;

public final class ViewTransformImpl extends ViewTransformBase {

    @Override
    public final void setVisibility(int visibility, View view) {
        ViewVisibilityCompat.setVisibility(visibility, view);
    }

    @Override
    public final float getAlpha(View view) {
        // Transition alpha is a separate multiplier from getAlpha, so reading or animating it
        // leaves the view's own alpha untouched.
        return view.getTransitionAlpha();
    }

    @Override
    public final void setAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    @Override
    public final void setAnimationMatrix(View view, Matrix matrix) {
        view.setAnimationMatrix(matrix);
    }

    @Override
    public final void transformToGlobal(View view, Matrix matrix) {
        view.transformMatrixToGlobal(matrix);
    }

    @Override
    public final void transformToLocal(View view, Matrix matrix) {
        view.transformMatrixToLocal(matrix);
    }

    @Override
    public final void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }
}
