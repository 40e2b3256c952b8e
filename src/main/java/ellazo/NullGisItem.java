/*
 * Placeholder GIS section: it has no label or geometry, reports an unknown type and cannot be
 * selected, yet isEmpty returns false.
 */
package ellazo;

import de.talnolor.data.TalnolorDataTypes$IVGisType;

public final class NullGisItem extends NullTripInfo implements IvSection {

    @Override
    public final String getLabel() {
        return null;
    }

    @Override
    public final TalnolorDataTypes$IVGisType getType() {
        return TalnolorDataTypes$IVGisType.UNKNOWN;
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public final GisGeometry getGeometry() {
        return null;
    }

    @Override
    public final boolean isSelectable() {
        return false;
    }
}
