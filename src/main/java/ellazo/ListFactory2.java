package ellazo;

import android.content.Context;

import java.util.AbstractList;

/**
 * A mobility map location group's own location provider (MobilityMapLoader; WmsTileProvider): the
 * locations for the group's query.
 */
public interface ListFactory2 {
    AbstractList createList(Context context, ConnectionSearchParams state);
}
