package ellazo;

import android.content.res.Resources;

public final class ThemeHelper {
	/**
	 * Reapplies a theme's styles against the current configuration of its resources.
	 */
	public static void rebaseTheme( Resources.Theme theme ) {
		theme.rebase();
	}
}
