/*
 * Client-side proxy for a remote map UI-settings delegate. Each setter obtains a request parcel,
 * writes one int and sends it through transactNoReply under a fixed code that must match the
 * remote side.
 */
package ellazo;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class UiSettingsDelegateProxy extends RemoteDelegateBase implements UiSettingsDelegate {

    public UiSettingsDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
    }

    @Override
    public final void setCompassEnabled() throws RemoteException {
        Parcel parcel = obtainRequest();
        int marker = ParcelReader.marker;
        // Takes no argument and always sends 0, as do the other setters without a parameter. Only
        // setZoomControlsEnabled and setRotateGesturesEnabled forward a caller's flag.
        parcel.writeInt(0);
        transactNoReply(parcel, 2);

    }

    @Override
    public final void setZoomControlsEnabled(boolean z) throws RemoteException {
        Parcel parcel = obtainRequest();
        int marker = ParcelReader.marker;
        // The flag is sent as 1 for true and 0 for false.
        parcel.writeInt(z ? 1 : 0);
        transactNoReply(parcel, 6);

    }

    @Override
    public final void setMyLocationButtonEnabled() throws RemoteException {
        Parcel parcel = obtainRequest();
        int marker = ParcelReader.marker;
        parcel.writeInt(0);
        transactNoReply(parcel, 3);

    }

    @Override
    public final void setIndoorLevelPickerEnabled() throws RemoteException {
        Parcel parcel = obtainRequest();
        int marker = ParcelReader.marker;
        parcel.writeInt(0);
        transactNoReply(parcel, 16);

    }

    @Override
    public final void setAllGesturesEnabled() throws RemoteException {
        Parcel parcel = obtainRequest();
        int marker = ParcelReader.marker;
        parcel.writeInt(0);
        transactNoReply(parcel, 1);

    }

    @Override
    public final void setRotateGesturesEnabled(boolean z) throws RemoteException {
        Parcel parcel = obtainRequest();
        int marker = ParcelReader.marker;
        parcel.writeInt(z ? 1 : 0);
        // Same encoding as the zoom controls, under code 7.
        transactNoReply(parcel, 7);

    }

    @Override
    public final void setMapToolbarEnabled() throws RemoteException {
        Parcel parcel = obtainRequest();
        int marker = ParcelReader.marker;
        parcel.writeInt(0);
        transactNoReply(parcel, 18);

    }
}
