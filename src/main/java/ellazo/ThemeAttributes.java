package ellazo;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public final class ThemeAttributes {
    /**
     * Returns whether the font scale that is currently set in the resources configuration is at
     * least 1.3.
     *
     * @param value The Activity, Fragment or Context
     * @return state indicator
     */
    public static boolean isLargeFontScale(Context value){
        // A scale of exactly 1.3 counts as large.
        return value.getResources().getConfiguration().fontScale >= 1.3f;
    }

    /**
     * Helper function to handle {@link TintedAttributes} for color state lists.
     *
     * @param value The Activity, Fragment or Context
     * @param a The attribute values to read from.
     * @param index The desired attribute's index.
     * @return the appropriate ColorStateList.
     */
    public static ColorStateList resolveColorStateListCompat(Context value, TintedAttributes a, int index) {
        // Resource ids go through ContextCompat first; a missing id or null result falls back to
        // the array's own list.
        ColorStateList color = null;

        if (a.hasValue(index)) {
            int colorId = a.getResourceId(index, 0);
            if (colorId != 0) {
                color = ContextCompat.getColorStateList(value, colorId);

                if (color != null) {
                    return color;
                }
            }
        }

        return a.getColorStateList(index);
    }

    /**
     * Helper function to handle {@link TypedArray} for color state lists.
     *
     * @param value The Activity, Fragment or Context
     * @param a The attribute values to read from.
     * @param index The desired attribute's index.
     * @return the appropriate ColorStateList.
     */
    public static ColorStateList resolveColorStateList(Context value, TypedArray a, int index) {
        ColorStateList color = null;

        if (a.hasValue(index)) {
            int colorId = a.getResourceId(index, 0);
            if (colorId != 0) {
                color = ContextCompat.getColorStateList(value, colorId);

                if (color != null) {
                    return color;
                }
            }
        }

        return a.getColorStateList(index);
    }

    /**
     * Helper function to handle {@link TypedArray} for dimensionPixelSize.
     *
     * @param value The Activity, Fragment or Context
     * @param a The attribute values to read from.
     * @param index The desired attribute's index.
     * @param defaultSize The desired default value to return if no attribute is assigned.
     * @return the appropriate DimensionPixelSize
     */
    public static int resolveDimensionPixelSize(Context value, TypedArray a, int index, int defaultSize){
        TypedValue dim = new TypedValue();

        // A theme attribute reference is resolved against the context theme; the temporary array
        // is recycled before returning.
        if (a.getValue(index, dim) && dim.type == TypedValue.TYPE_ATTRIBUTE) {
            TypedArray ta = value.getTheme()
                    .obtainStyledAttributes(new int[]{dim.data});
            int res = ta.getDimensionPixelSize(0, defaultSize);
            ta.recycle();
            return res;
        }

        return a.getDimensionPixelSize(index, defaultSize);
    }

    /**
     * Helper function to handle {@link TypedArray} for drawables.
     *
     * @param value The Activity, Fragment or Context
     * @param a The attribute values to read from.
     * @param index The desired attribute's index.
     * @return the appropriate Drawable.
     */
    public static Drawable resolveDrawable(Context value, TypedArray a, int index){
        // A drawable resource id is looked up first; id 0 or null falls back to the array's
        // drawable.
        if (a.hasValue(index)) {
            int colorId = a.getResourceId(index, 0);
            if (colorId != 0) {
                Drawable drawable = DrawableResources.getDrawable(value, colorId);

                if (drawable != null) {
                    return drawable;
                }
            }
        }

        return a.getDrawable(index);
    }
}
