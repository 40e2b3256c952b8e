package ellazo;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.google.android.gms.location.LocationRequest;

public final class LocationRequestCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelUtils.validateObjectHeader(parcel);
        WorkSource workSource = new WorkSource();
        float smallestDisplacement = 0.0f;
        ClientIdentity clientIdentity = null;
        String moduleId = null;
        int numUpdates = Integer.MAX_VALUE;
        long maxUpdateAge = -1;
        boolean bypass = false;
        int granularity = 0;
        int throttleBehavior = 0;
        long expirationTime = Long.MAX_VALUE;
        boolean waitForAccurateLocation = false;
        long maxWaitTime = 0;
        long durationMillis = Long.MAX_VALUE;
        long fastestInterval = 600000;
        long interval = 3600000;
        int priority = 102;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case '\u0001':
                    priority = ParcelUtils.readInt(parcel, readInt);
                    break;
                case '\u0002':
                    interval = ParcelUtils.readLong(parcel, readInt);
                    break;
                case '\u0003':
                    fastestInterval = ParcelUtils.readLong(parcel, readInt);
                    break;
                case '\u0005':
                    expirationTime = ParcelUtils.readLong(parcel, readInt);
                    break;
                case '\u0006':
                    numUpdates = ParcelUtils.readInt(parcel, readInt);
                    break;
                case '\u0007':
                    smallestDisplacement = ParcelUtils.readFloat(parcel, readInt);
                    break;
                case '\b':
                    maxWaitTime = ParcelUtils.readLong(parcel, readInt);
                    break;
                case '\t':
                    waitForAccurateLocation = ParcelUtils.readBoolean(parcel, readInt);
                    break;
                case '\n':
                    durationMillis = ParcelUtils.readLong(parcel, readInt);
                    break;
                case 11:
                    maxUpdateAge = ParcelUtils.readLong(parcel, readInt);
                    break;
                case '\f':
                    granularity = ParcelUtils.readInt(parcel, readInt);
                    break;
                case '\r':
                    throttleBehavior = ParcelUtils.readInt(parcel, readInt);
                    break;
                case 14:
                    moduleId = ParcelUtils.createString(parcel, readInt);
                    break;
                case 15:
                    bypass = ParcelUtils.readBoolean(parcel, readInt);
                    break;
                case 16:
                    workSource = ParcelUtils.createParcelable(parcel, readInt, WorkSource.CREATOR);
                    break;
                case 17:
                    clientIdentity = ParcelUtils.createParcelable(parcel, readInt, ClientIdentity.CREATOR);
                    break;
                default:
                    ParcelUtils.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        ParcelUtils.ensureAtEnd(parcel, end);
        LocationRequest locationRequest = new LocationRequest(priority, interval, fastestInterval, maxWaitTime, expirationTime, durationMillis, numUpdates, smallestDisplacement, waitForAccurateLocation, maxUpdateAge, granularity, throttleBehavior, moduleId, bypass, workSource, clientIdentity);
        return locationRequest;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new LocationRequest[size];
    }
}
