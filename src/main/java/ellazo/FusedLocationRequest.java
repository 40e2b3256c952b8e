/*
 * Wraps a LocationRequest built from an existing request plus extra options. The constructor
 * copies the request into a builder, applies each option that is set, and builds the result.
 * equals, hashCode and toString all use the wrapped request, and writeToParcel writes it as field
 * 1 inside a header.
 */
package ellazo;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;
import java.util.Iterator;

@Deprecated
public final class FusedLocationRequest extends AbstractSafeParcelable
{

    public static final Parcelable.Creator<FusedLocationRequest> CREATOR = new FusedLocationRequestCreator();

    public final LocationRequest request;

    public FusedLocationRequest(LocationRequest request, ArrayList tags, boolean coarseGranularity, boolean neverThrottle, String tag, boolean bypass, boolean waitForAccurateLocation, String fallbackTag, long maxUpdateAgeMillis) {
        LocationRequest.a builder = new LocationRequest.a(request);
        // A null tag list keeps the copied work source. An empty list sets it to null. Otherwise
        // each tag's uid and package name are added to a new WorkSource.
        if (tags != null) {
            WorkSource workSource;
            if (tags.isEmpty()) {
                workSource = null;
            } else {
                workSource = new WorkSource();
                Iterator it = tags.iterator();
                while (it.hasNext()) {
                    LocationTag locationTag = (LocationTag) it.next();
                    WorkSourceHelper.add(workSource, locationTag.uid, locationTag.packageName);
                }
            }
            builder.n = workSource;
        }
        if (coarseGranularity) {
            builder.j = 1;
        }
        if (neverThrottle) {
            builder.k = 2;
        }
        // tag wins over fallbackTag. Either one is applied only below API level 30; from 30 on,
        // the value copied from the request stays.
        if (tag != null) {
            if (Build.VERSION.SDK_INT < 30) {
                builder.l = tag;
            }
        } else if (fallbackTag != null) {
            if (Build.VERSION.SDK_INT < 30) {
                builder.l = fallbackTag;
            }
        }
        if (bypass) {
            builder.m = true;
        }
        if (waitForAccurateLocation) {
            builder.h = true;
        }
        // Long.MAX_VALUE leaves the copied value unchanged. Otherwise the value must be -1 or
        // non-negative: -1 and 0 pass the check, -5 fails it.
        if (maxUpdateAgeMillis != Long.MAX_VALUE) {
            boolean invalid = false;
            if (maxUpdateAgeMillis != -1 && maxUpdateAgeMillis < 0) {
                invalid = true;
            }
            Checks.checkArgument("maxUpdateAgeMillis must be greater than or equal to 0, or IMPLICIT_MAX_UPDATE_AGE", !invalid);
            builder.i = maxUpdateAgeMillis;
        }
        this.request = builder.a();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof FusedLocationRequest) {
            return AccountEquality.areEqual(this.request, ((FusedLocationRequest) obj).request);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.request.hashCode();
    }

    @Override
    public final String toString() {
        return this.request.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned by beginHeader must be handed to finishHeader after the fields are
        // written.
        int headerPosition = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeParcelable(parcel, 1, this.request, flags);
        ParcelWriter.finishHeader(parcel, headerPosition);
    }
}
