// Stand-in for the event store of Firebase's data transport (not served): the callers' listener
// interface, a cursor run through a listener, and the tally of events dropped per source and reason.
package ellazo;

import android.database.Cursor;

import java.util.HashMap;
import java.util.Map;

public class MessageStore {

    /** A step run on the store's database or on one of its cursors. */
    public interface MessageListener {
        Object apply(Object input);
    }

    private final Map<String, Integer> dropped = new HashMap<>();

    /** Runs the listener on the cursor and closes the cursor, also when the listener throws. */
    public Object query(Cursor cursor, MessageListener listener) {
        try {
            return listener.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** Adds count events of the source to those dropped for the reason. */
    public void deliver(int count, RetryCodes reason, String source) {
        dropped.merge(source + "/" + reason, count, Integer::sum);
    }
}
