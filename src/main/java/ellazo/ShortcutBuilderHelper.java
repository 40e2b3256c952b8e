package ellazo;

import android.content.pm.ShortcutInfo;

public final class ShortcutBuilderHelper {
    /**
     * Passing zero sets no excluded surfaces, so the built shortcut is excluded from none of them.
     */
    public static void excludeFromSurfaces(ShortcutInfo.Builder shortcutInfo) {
        shortcutInfo.setExcludedFromSurfaces(0);
    }
}
