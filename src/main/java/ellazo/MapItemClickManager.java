/*
 * Routes map item clicks to per-collection listeners. registerListeners installs one click stub on
 * the map delegate, and does nothing when no map is attached. onClick looks up the collection that
 * holds the clicked item and calls its listener, ignoring items with no collection or no listener.
 * A RemoteException from the delegate is rethrown wrapped in an unchecked exception.
 */
package ellazo;

import android.os.RemoteException;

public final class MapItemClickManager extends MapItemManager implements GoogleMapProxy.ClickListener {

    public final class CallbackHolder extends MapItemManager.ItemCollection {
        public GoogleMapProxy.ClickListener clickListener;

    }

    public MapItemClickManager(GoogleMapProxy root) {
        super(root);
    }

    @Override
    public final void onClick(RemoteValueWrapper removedValue) {
        CallbackHolder holder = (CallbackHolder) collections.get(removedValue);
        if (holder != null) {
            GoogleMapProxy.ClickListener callback = holder.clickListener;
            if (callback != null) {
                callback.onClick(removedValue);
            }
        }
    }

    @Override
    public final void removeItem(Object loadedData) {
        ((RemoteValueWrapper) loadedData).remove();
    }

    @Override
    public final void registerListeners() {
        GoogleMapProxy g = super.map;
        if (g != null) {
            MapDelegate a = g.delegate;
            try {
                a.setOnClickListener(new ClickListenerStub(this));
            } catch (RemoteException e) {
                throw new WrappedRuntimeException2(e);
            }
        }
    }
}
