/*
 * Observer whose type picks the reaction: type 0 passes each new GeoPoint to a
 * FavoriteAndDistanceView as its current location, and any other type reacts to a Boolean for a
 * PushCenterMainScreen.
 */
package ellazo;

import androidx.lifecycle.Observer;
import android.os.Handler;

import de.talnolor.data.GeoPoint;
import de.talnolor.ui.view.FavoriteAndDistanceView;

public final class ChangeListener7 implements Observer {

    public final int type;
    public final Object target;

    public ChangeListener7(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override // ellazo.Observer
    public final void onChanged(Object obj) {
        int i = this.type;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                ((FavoriteAndDistanceView) obj2).setCurrentLocation((GeoPoint) obj);
                return;
            default:
                PushCenterMainScreen screen = (PushCenterMainScreen) obj2;
                Boolean isCenterAboDeleted = (Boolean) obj;
                Boolean bool = Boolean.TRUE;
                Handler handler = screen.mainHandler;
                // Identity check against Boolean.TRUE: null, false or a non-cached true instance
                // all post the TaskRunnable, and both runnables go through the screen's main
                // handler.
                if (isCenterAboDeleted == bool) {
                    handler.post(new ActionRunnable(2, screen));
                    return;
                } else {
                    handler.post(new TaskRunnable(2, screen));
                    return;
                }
        }
    }
}
