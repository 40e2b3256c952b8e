/*
 * Layout item for a multi-group station table header. It wraps a group-header board item for a
 * location that has no entry, no icon drawable and a bold typeface, and maps to one fixed header
 * layout. It also holds two observable values, one for a geo point and one for a flag.
 */
package ellazo;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.LiveData;

import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location;

public final class StationTableViewModel3 implements LayoutItem {
    public final StationTableGroupHeader header;
    public final ObservableValue<GeoPoint> locationData = new ObservableValue<>();
    public final ObservableValue<Boolean> flagData = new ObservableValue<>();

    public static final class StationTableGroupHeader extends BoardItem {
        public StationTableGroupHeader(Context context, Location location) {
            super(context, location);
            // The entry is cleared right after the base constructor, so hasNoEntry reports true
            // until an entry is set.
            setEntry(null);
        }

        @Override
        public final boolean hasNoEntry() {
            return entry == null;
        }

        @Override
        public final LiveData<Drawable> getIconDrawable() {
            // A new holder wrapping a null drawable is returned on each call, so no icon drawable
            // is supplied.
            return new ObservableValue<>(null);
        }

        @Override
        public final Typeface getTypeface() {
            return Typeface.DEFAULT_BOLD;
        }
    }

    public StationTableViewModel3(Context context, Location location) {
        this.header = new StationTableGroupHeader(context, location);
    }

    @Override
    public final int getLayoutId() {
        return de.talnolor.android.stationtable.R.layout.haf_view_stationtable_multi_group_header;
    }
}
