/*
 * Builds a tinted drawable in steps that share the context, colour and drawable fields. withColor
 * and withDrawable must run before tint, and get returns whichever drawable was last set.
 */
package com.siemens.sdk.flow.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Builds a drawable tinted with a colour: withContext(ctx).withColor(colorRes).withDrawable(drawableRes)
 * .tint().get().
 */
public class DrawableHelper {

    private final Context context;
    private int color;
    private Drawable drawable;

    private DrawableHelper(Context context) {
        this.context = context;
    }

    public static DrawableHelper withContext(Context context) {
        return new DrawableHelper(context);
    }

    public DrawableHelper withColor(int colorRes) {
        color = ContextCompat.getColor(context, colorRes);
        return this;
    }

    public DrawableHelper withDrawable(int drawableRes) {
        drawable = ContextCompat.getDrawable(context, drawableRes);
        return this;
    }

    public DrawableHelper tint() {
        // mutate gives this drawable its own state, so the tint does not change other drawables
        // loaded from the same resource; wrap lets the tint apply on older platforms.
        drawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(drawable, color);
        return this;
    }

    public Drawable get() {
        return drawable;
    }
}
