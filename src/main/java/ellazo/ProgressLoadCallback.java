/*
 * Merges LoadDataCallback and ProgressCallback into one type, adding no methods.
 */
package ellazo;

import de.talnolor.data.callbacks.LoadDataCallback;
import de.talnolor.utils.ProgressCallback;

public interface ProgressLoadCallback extends LoadDataCallback, ProgressCallback {

}
