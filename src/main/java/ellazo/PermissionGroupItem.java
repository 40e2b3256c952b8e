/*
 * Holds the display data for one permission group: name, icon, title, summary, the permission
 * strings, a granted flag and a LiveData state that starts as REVOKED. The four-argument
 * constructor keeps the default granted and revoked text resources. The resource-id constructor
 * sets a fixed summary and takes all three resources. permissions stays null until assigned.
 */
package ellazo;

import android.graphics.drawable.Drawable;

import de.talnolor.android.R;
import de.talnolor.utils.PermissionUtils;

public final class PermissionGroupItem {
    public final Drawable icon;
    public final String name;
    public String[] permissions;
    public final String summary;
    public final String title;
    public boolean isGranted;
    public final MutableLiveData<PermissionUtils.PermissionGroupState> state = new MutableLiveData<>(PermissionUtils.PermissionGroupState.REVOKED);
    public int grantedTextRes = R.string.haf_settings_permissions_on;
    /**
     * Field initializers run in declaration order, so this copies the default grantedTextRes. The
     * resource-id constructor later overwrites both values.
     */
    public int grantedSummaryRes = grantedTextRes;
    public int revokedSummaryRes = R.string.haf_settings_permissions_off;

    public PermissionGroupItem(String name, Drawable icon, String title, String summary) {
        this.name = name;
        this.icon = icon;
        this.title = title;
        this.summary = summary;
    }

    public PermissionGroupItem(String name, Drawable icon, String title, int grantedTextRes, int grantedSummaryRes, int revokedSummaryRes) {
        this.name = name;
        this.icon = icon;
        this.title = title;
        this.summary = "permission-location";
        this.grantedTextRes = grantedTextRes;
        this.grantedSummaryRes = grantedSummaryRes;
        this.revokedSummaryRes = revokedSummaryRes;
    }
}
