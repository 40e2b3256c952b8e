package de.talnolor.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import de.talnolor.common.R;
import de.talnolor.data.TalnolorMessage;

import ellazo.NavigationElement;

import java.util.Locale;

public class ImageUtils {

	/**
	 * Returns the drawable for an icon that is <b>optionally</b> attached to the {@link TalnolorMessage}.
	 * <p>The icon can be computed by using {@link TalnolorMessage#getIconName()}, which is used to match an
	 * icon by their name.</p>
	 *
	 * @param msg the message
	 * @return {@code null} or the drawable with the determined icon
	 */
	public static Drawable getMessageIconByType(Context ctx, TalnolorMessage msg) {
		return GraphicUtils.getDrawableOrNull(ctx, ImageUtils.getMessageIconResIdByType(ctx, msg));
	}

	/**
	 * Returns the drawable's resource id for an icon that is <b>optionally</b> attached to the {@link TalnolorMessage}.
	 * <p>The icon's resource ID can be computed by using {@link TalnolorMessage#getIconName()}, which is used to match an
	 * icon by their resource name (<i>haf_[icon_name]</i>).</p>
	 *
	 * @param msg the message
	 * @return the drawable resource ID for the determined icon
	 */
	public static int getMessageIconResIdByType(Context ctx, TalnolorMessage msg) {
		// Resource names are "haf_" plus the icon name; a missing message or name falls back to
		// the unknown-info icon.
		String iconName = msg != null && msg.getIconName() != null ? "haf_" + msg.getIconName() : null;
		return GraphicUtils.getIconResIdByName(ctx, iconName, R.drawable.haf_attr_info_unknown);
	}

	/**
	 * Tries to find an icon for a navigation elements
	 *
	 * @param ctx     Current context (needed to find the drawable)
	 * @param navElem the navigation element for which to find an icon
	 * @return {@code null} or the drawable with the icon which has been found for the navigation element
	 */
	public static Drawable getNavigationIcon(Context ctx, NavigationElement navElem) {
		if (navElem.getIconName() != null) {
			// Unlike message icons, this lower-cases the name with Locale.ROOT and has no
			// fallback.
			return GraphicUtils.getDrawableByName(ctx, ("haf_" + navElem.getIconName()).toLowerCase(Locale.ROOT));
		}
		return null;
	}

}
