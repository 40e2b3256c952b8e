/*
 * Holds the suspended state of StyledMapDataProvider.renderLocationMarkers. Its fields keep that
 * function's locals across suspension, and label records where it resumes. invokeSuspend stores
 * the resumed value and calls back into the function with this same object.
 */
package ellazo;

import de.talnolor.maps.data.MapData;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The metadata names the source class, file and function this continuation belongs to.
 */
@ContinuationMetadata(c = "de.talnolor.maps.manager.StyledMapDataProvider", f = "StyledMapDataProvider.kt", l = {184, 211}, m = "renderLocationMarkers")
public final class RenderLocationsContinuation extends ContinuationImpl {
    public StyledMapDataProvider mapProvider;
    public Object appearance;
    public Object locations;
    public Set renderedIds;
    public Set pendingIds;
    public Iterator pendingIterator;
    public MapData mapData;
    public List markerList;
    public Collection collectedMarkers;
    public Iterator markerIterator;
    public LocationMarker marker;
    public MarkerStyle style;
    public MarkerAppearance markerAppearance;
    public List currentValue;
    public Collection currentItem;
    public Object result;
    public int label;
    public final StyledMapDataProvider provider;

    public RenderLocationsContinuation(StyledMapDataProvider styledMapDataProvider, Continuation<? super RenderLocationsContinuation> continuation) {
        super(continuation);
        this.provider = styledMapDataProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label lets renderLocationMarkers recognise that it is being
        // resumed with this existing continuation rather than called fresh.
        this.label |= Integer.MIN_VALUE;
        return StyledMapDataProvider.renderLocationMarkers(this.provider, this);
    }
}
