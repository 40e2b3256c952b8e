/*
 * Builds a circular progress indicator view by reading its size, inset and direction from theme
 * attributes once, when it is constructed. Values missing from the theme fall back to the Material
 * library's medium circular dimensions.
 */
package ellazo;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class CircularProgressIndicatorView extends ProgressIndicatorBase {
    public int indicatorSize;
    public int indicatorInset;
    public int indicatorDirection;

    public CircularProgressIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.circularProgressIndicatorStyle, CircularProgressIndicator.DEF_STYLE_RES);
        // Pixel defaults are resolved before the styled attributes are read, so that any attribute
        // absent from the XML or the style still gets a concrete size.
        int indicatorSizeDefault = context.getResources().getDimensionPixelSize(R.dimen.mtrl_progress_circular_size_medium);
        int indicatorInsetDefault = context.getResources().getDimensionPixelSize(R.dimen.mtrl_progress_circular_inset_medium);
        TypedArray a = ThemeEnforcer.obtainStyledAttributes(context, attrs, R.styleable.CircularProgressIndicator, R.attr.circularProgressIndicatorStyle, CircularProgressIndicator.DEF_STYLE_RES);
        // the indicator must be at least twice as large as the track is thick
        indicatorSize = Math.max(ThemeAttributes.resolveDimensionPixelSize(context, a, R.styleable.CircularProgressIndicator_indicatorSize, indicatorSizeDefault), this.trackThickness * 2);
        indicatorInset = ThemeAttributes.resolveDimensionPixelSize(context, a, R.styleable.CircularProgressIndicator_indicatorInset, indicatorInsetDefault);
        // A missing direction attribute yields 0.
        indicatorDirection = a.getInt(R.styleable.CircularProgressIndicator_indicatorDirectionCircular, 0);

        // Recycling has to come after every read from the array, since the array must not be used
        // once it is recycled.
        a.recycle();
    }

    /**
     * Intentionally empty, so updates from the base class change nothing here.
     */
    @Override
    public final void onUpdate() {

    }
}
