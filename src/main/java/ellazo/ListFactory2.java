package ellazo;

import android.content.Context;

import java.util.AbstractList;

/**
 * Creates the list shown for a query state.
 */
public interface ListFactory2 {
    AbstractList createList(Context context, QueryListState state);
}
