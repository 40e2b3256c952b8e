/*
 * Builds the styled icon for a product. It keeps the default styling when that already carries a
 * text color, and otherwise builds the icon again with the signet text color from resources,
 * resolved for the given context.
 */
package de.talnolor.utils;

import android.content.Context;

import de.talnolor.common.R;
import de.talnolor.data.StyledProductIcon;

import ellazo.CompatUtils;

public final class ProductResourceProviderKt {
    public static final StyledProductIcon _access$initStyle(Context context, StyledProductIcon icon) {
        StyledProductIcon.Companion companion = StyledProductIcon.Companion;
        StyledProductIcon styledIcon = null;
        StyledProductIcon defaultStyledIcon = StyledProductIcon.Companion.create(companion, icon, null, 1022);
        // A text color of 0 counts as unset.
        if (defaultStyledIcon.textColor != 0) {
            styledIcon = defaultStyledIcon;
        }
        // fall back to the default signet text color if no text color is set
        if (styledIcon == null) {
            int textColorRes = R.color.haf_product_signet_text;
            styledIcon = StyledProductIcon.Companion.create(companion, icon, CompatUtils.Colors.getColor(context, textColorRes), 1014);
        }
        return styledIcon;
    }
}
