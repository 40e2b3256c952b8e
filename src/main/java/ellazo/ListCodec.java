package ellazo;

import de.talnolor.utils.merger.ConflictResolutionStrategy;
import de.talnolor.utils.merger.Merger;

import java.util.ArrayList;

/**
 * A list kept in the user's cloud data safe under the codec's key. merge reads the stored list,
 * merges it with the local one against the list last read or written (lastData) and hands the
 * result to the callback.
 */
public abstract class ListCodec {
    public final Merger profileMerger;
    public final String key;
    public String lastData;

    public ListCodec(Merger profileMerger) {
        this.profileMerger = profileMerger;
        this.key = getClass().getSimpleName();
    }

    public abstract ArrayList parseProfiles(String data);

    public abstract String serializeProfiles(Object data);

    /**
     * Reads on a background thread. Without a merger the stored list is handed on as it is; while
     * logged out the read fails and the callback hears of the error.
     */
    public void merge(Object local, Callback callback, Merger merger, ConflictResolutionStrategy strategy) {
        String userToken = CloudSession.isLoggedIn() ? CloudSession.settings.getString("cloud.userToken") : null;
        CloudReadCallback readCallback = new CloudReadCallback(this, local, merger, strategy, callback);
        new Thread(new CloudDataReadTask(userToken, key, readCallback)).start();
    }

    public interface Callback {
        void onSuccess(Object data);

        void onError(ConnectionError error);
    }

    public interface Listener {
        void onData(Object data);
    }
}
