package ellazo;

import android.content.Context;

import java.util.AbstractList;

/**
 * A mobility map location group's own location provider (MobilityMapLoader; WmsTileProvider): the
 * locations for the group's query.
 */
public interface AlternativeLocationProvider {
    AbstractList createList(Context context, ConnectionSearchParams state);
}
