/*
 * Client-side proxy for a remote polyline delegate over Binder. Each call obtains a request
 * parcel, writes its arguments in order and sends it under a fixed transaction code. Setters send
 * through transactNoReply. Getters use transactForReply, read one value from the reply and then
 * recycle it. The codes and argument order must match the remote implementation, since nothing
 * else identifies the call.
 */
package ellazo;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.LinkedList;

public final class PolylineDelegateProxy extends RemoteDelegateBase implements PolylineDelegate {

    public PolylineDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.IPolylineDelegate");
    }

    @Override
    public final void setWidth(float f) throws RemoteException {
        Parcel parcel = obtainRequest();
        parcel.writeFloat(f);
        transactNoReply(parcel, 9);
    }

    @Override
    public final void setColor(int i) throws RemoteException {
        Parcel parcel = obtainRequest();
        parcel.writeInt(i);
        transactNoReply(parcel, 7);
    }

    @Override
    public final ArrayList getPoints() throws RemoteException {
        // createTypedArrayList builds a new LatLngCoordinate list from the reply before the reply
        // is recycled, so the returned list does not depend on the parcel.
        Parcel parcel = transactForReply(obtainRequest(), 26);
        ArrayList points = parcel.createTypedArrayList(LatLngCoordinate.CREATOR);
        parcel.recycle();
        return points;
    }

    @Override
    public final boolean equalsRemote(PolylineDelegate polylineDelegate) throws RemoteException {
        Parcel parcel = obtainRequest();
        // The other delegate is sent as a binder. The reply int is nonzero when the remote side
        // reports the two as equal.
        ParcelReader.writeBinder(parcel, polylineDelegate);
        parcel = transactForReply(parcel, 15);
        boolean flag = parcel.readInt() != 0;
        parcel.recycle();
        return flag;
    }

    @Override
    public final float getZIndex() throws RemoteException {
        // Z-index travels as a float, read here under code 6 and written by setZIndex under code
        // 5.
        Parcel parcel = transactForReply(obtainRequest(), 6);
        float f = parcel.readFloat();
        parcel.recycle();
        return f;
    }

    @Override
    public final int getFillColor() throws RemoteException {
        Parcel parcel = transactForReply(obtainRequest(), 8);
        int i = parcel.readInt();
        parcel.recycle();
        return i;
    }

    @Override
    public final float getStrokeWidth() throws RemoteException {
        Parcel parcel = transactForReply(obtainRequest(), 10);
        float f = parcel.readFloat();
        parcel.recycle();
        return f;
    }

    @Override
    public final int getStrokeColor() throws RemoteException {
        Parcel parcel = transactForReply(obtainRequest(), 16);
        int i = parcel.readInt();
        parcel.recycle();
        return i;
    }

    @Override
    public final boolean isClickable() throws RemoteException {
        Parcel parcel = transactForReply(obtainRequest(), 12);
        int marker = ParcelReader.marker;
        // Booleans come back as an int, with any nonzero value read as true.
        boolean flag = parcel.readInt() != 0;
        parcel.recycle();
        return flag;
    }

    @Override
    public final void setClickable(boolean flag) throws RemoteException {
        Parcel parcel = obtainRequest();
        int marker = ParcelReader.marker;
        // Booleans are sent as 1 or 0.
        parcel.writeInt(flag ? 1 : 0);
        transactNoReply(parcel, 11);
    }

    @Override
    public final void setVisible(boolean flag) throws RemoteException {
        Parcel parcel = obtainRequest();
        int marker = ParcelReader.marker;
        parcel.writeInt(flag ? 1 : 0);
        transactNoReply(parcel, 17);
    }

    @Override
    public final void setZIndex(float f) throws RemoteException {
        Parcel parcel = obtainRequest();
        parcel.writeFloat(f);
        transactNoReply(parcel, 5);
    }

    @Override
    public final void setPoints(LinkedList points) throws RemoteException {
        Parcel parcel = obtainRequest();
        // writeTypedList writes the size and then each element, so the remote side receives the
        // points in list order.
        parcel.writeTypedList(points);
        transactNoReply(parcel, 3);
    }

    @Override
    public final void remove() throws RemoteException {
        // Sends the request under code 1 with no arguments.
        transactNoReply(obtainRequest(), 1);
    }

    @Override
    public final void setHoles(ArrayList holes) throws RemoteException {
        Parcel parcel = obtainRequest();
        parcel.writeTypedList(holes);
        transactNoReply(parcel, 25);
    }

}
