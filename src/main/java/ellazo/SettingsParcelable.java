/*
 * Holds an immutable group of settings (priority, enabled and visible flags, and a zoom range) and
 * writes it to a Parcel as a header-framed object with numbered fields; the CREATOR builds
 * instances from a Parcel.
 */
package ellazo;

import android.os.Parcel;
import android.os.Parcelable;

public final class SettingsParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SettingsParcelable> CREATOR = new SettingsParcelableCreator();
    public final int priority;
    public final boolean enabled;
    public final boolean visible;
    public final int minZoom;
    public final int maxZoom;

    /**
     * The constructor takes priority, minZoom, maxZoom, enabled, visible, which differs from the
     * order the fields are written in.
     */
    public SettingsParcelable(int priority, int minZoom, int maxZoom, boolean enabled, boolean visible) {
        this.priority = priority;
        this.enabled = enabled;
        this.visible = visible;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = ParcelWriter.beginObjectHeader(out, 20293);

        // Field ids 1 to 5 are what identify each value when it is read back, so they must stay
        // stable.
        ParcelWriter.writeInt(out, 1, this.priority);
        ParcelWriter.writeBoolean(out, 2, this.enabled);
        ParcelWriter.writeBoolean(out, 3, this.visible);
        ParcelWriter.writeInt(out, 4, this.minZoom);
        ParcelWriter.writeInt(out, 5, this.maxZoom);

        ParcelWriter.finishObjectHeader(out, header);
    }
}
