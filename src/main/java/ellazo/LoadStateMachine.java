/*
 * Continuation for LiveMapDataProvider.handleMapData. Fields L$0 to L$7 give typed slots for the
 * provider, a context, two handlers, two maps, an iterator and one value. label and result hold
 * the resume point and the value it resumes with.
 */
package ellazo;

import android.content.Context;

import java.util.Iterator;
import java.util.LinkedHashMap;

@DebugMetadata(c = "de.talnolor.maps.manager.LiveMapDataProvider", f = "LiveMapDataProvider.kt", l = {62, 70}, m = "handleMapData")
public final class LoadStateMachine extends ContinuationImpl {
    public LiveMapDataProvider L$0;
    public Context L$1;
    public MapDataHandler L$2;
    public MapDataHandler L$3;
    public LinkedHashMap L$4;
    public Iterator L$5;
    public LinkedHashMap L$6;
    public Object L$7;
    public int label;
    public Object result;
    public final LiveMapDataProvider<Object, Object> this$0;

    public LoadStateMachine(LiveMapDataProvider<Object, Object> liveMapDataProvider, Continuation<? super LoadStateMachine> continuation) {
        super((Continuation) continuation);
        this.this$0 = liveMapDataProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label and keeps the lower bits, then calls handleMapData again with
        // this object as its continuation and null for every other argument.
        this.label |= Integer.MIN_VALUE;
        return LiveMapDataProvider.handleMapData(this.this$0, null, null, null, null, this);
    }
}
