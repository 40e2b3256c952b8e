/*
 * Kotlin callback for a permission group item: it reports the press along with the item's summary,
 * then opens the system permission settings for this app using the fragment's context.
 */
package ellazo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.fragment.app.Fragment;

import de.talnolor.utils.AppUtils;

public final class PermissionSettingsHandler implements Function1<PermissionGroupItem, Unit> {
    public final SettingsFragment fragment;

    public PermissionSettingsHandler(SettingsFragment permissionSettingsFragment) {
        this.fragment = permissionSettingsFragment;
    }

    @Override
    public final Unit invoke(PermissionGroupItem permissionGroupsItem) {
        var permissionGroupsItem2 = (PermissionGroupItem) permissionGroupsItem;
        int i = SettingsFragment.defaultValue;
        Fragment permissionSettingsFragment = this.fragment;
        permissionSettingsFragment.getClass();
        SettingsFragment.trackSettingsPressed(permissionGroupsItem2.summary);
        // requireContext throws if the fragment is not attached at that moment.
        AppUtils.openSystemPermissionSettingsForApp(permissionSettingsFragment.requireContext());
        return Unit.INSTANCE;
    }
}
