/*
 * Runnable whose work depends on type. Type 0 treats first as a UriRequestHandler and second as a
 * remote id string. It resolves a location for that id on the calling thread, then posts either
 * the result or an error toast to the UI thread, and finally posts a dismiss of the pending
 * dialog. Any other type passes both objects as runnables to GoogleMapComponent.runBoth.
 */
package ellazo;

import androidx.activity.ComponentActivity;

import de.talnolor.android.UriRequestHandler;
import de.talnolor.data.Location;
import de.talnolor.googlemap.component.GoogleMapComponent;
import de.talnolor.utils.AppUtils;

public final class TaskRunnable5 implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public TaskRunnable5(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        int i = this.type;
        // The locals are crossed: obj holds second and obj2 holds first.
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0:
                UriRequestHandler uriRequestHandler = (UriRequestHandler) obj2;
                String str = (String) obj;
                try {
                    ComponentActivity activity = uriRequestHandler.getContext();
                    Location.Builder builder = new Location.Builder();
                    builder.setRemoteId(str);
                    // The location to resolve carries only the remote id. A ConnectionException or
                    // InterruptedException here skips the result runnable and posts the error
                    // toast instead.
                    Location location = LocationResolver.resolveLocation(activity, builder.build());
                    AppUtils.runOnUiThread(new ActionRunnable2(2, uriRequestHandler, location));
                } catch (ConnectionException | InterruptedException e) {
                    AppUtils.runOnUiThread(new ErrorToastRunnable(uriRequestHandler, e));
                }
                // Posted after the result or the error, in both cases, so the pending dialog is
                // closed either way.
                AppUtils.runOnUiThread(new DismissPendingDialogRunnable(0, uriRequestHandler));
                return;
            default:
                GoogleMapComponent.runBoth((Runnable) obj2, (Runnable) obj);
                return;
        }
    }
}
