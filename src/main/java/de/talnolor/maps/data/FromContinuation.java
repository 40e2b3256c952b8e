/*
 * Keeps the state of the suspending from function on MapData.Companion between suspensions: result
 * and label record how it was resumed, and the other fields hold values it carries across. On
 * resumption invokeSuspend stores the incoming result, sets the sign bit of label and calls from
 * again, handing over this object as the continuation.
 */
package de.talnolor.maps.data;

import android.content.Context;

import de.talnolor.data.Location;
import de.talnolor.maps.LocationParamsType;

import ellazo.Connection;
import ellazo.Continuation;
import ellazo.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import ellazo.Section;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

// Continuation state of the suspending MapData.Companion.from
@DebugMetadata(
        c = "de.talnolor.maps.data.MapData$Companion",
        f = "MapData.kt",
        l = {141, 163, 187},
        m = "from"
)
public final class FromContinuation extends ContinuationImpl {
    // result receives the value passed to invokeSuspend; label is combined with a sign-bit flag
    // there.
    public Object result;
    public int label;

    public Object value;
    public Section section;
    public Collection collection;
    public boolean flagA;
    public int counterA;
    public Object lastValue;
    public int counterB;
    public boolean flagB;
    public Object current;
    public Object pending;
    public Context context;
    public LocationParamsType paramsType;
    public Location location;
    public Iterator iterator;
    public List items;
    public Connection connection;
    public int counterC;
    public List results;
    public int counterD;
    public boolean flagC;
    public final MapData.Companion companion;

    public FromContinuation(MapData.Companion companion, Continuation<? super FromContinuation> continuation) {
        super((Continuation) continuation);
        this.companion = companion;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Keeps the lower bits and sets the sign bit, so label 2 becomes 2 | 0x80000000, which is
        // -2147483646.
        label |= Integer.MIN_VALUE;
        // Only the continuation argument carries state here; the Context and Connection are passed
        // as null and both flags as false.
        return companion.from((Context) null, (Connection) null, false, false, this);
    }
}
