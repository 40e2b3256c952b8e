/*
 * Null-object journey section that answers each query with a fixed placeholder: not cancelled,
 * category 5, duration and distance 10, default stops for both ends, zero counts and freshly built
 * style, icon and GIS objects. Most getters return non-null values, but getChangeRating and
 * getDescription return null, so callers still have to check those two. getJourneyId and getName
 * are the only members left non-final, so a subclass can replace the placeholder id and name.
 */
package ellazo;

public class NullTripInfo extends AbstractJourney implements Section {
    @Override
    public final boolean isCancelled() {
        return false;
    }

    /**
     * A new RouteStyle is built on each call, so two calls never return the same object.
     */
    @Override
    public final de.talnolor.data.RouteStyle getStyle() {
        return new de.talnolor.data.RouteStyle();
    }

    @Override
    public final int getCategory() {
        return 5;
    }

    @Override
    public final de.talnolor.data.RouteStyle getAlternativeStyle() {
        return new de.talnolor.data.RouteStyle();
    }

    /**
     * Not final, unlike most members here, so subclasses may supply a real id.
     */
    @Override
    public String getJourneyId() {
        return "NotNull";
    }

    @Override
    public final boolean checkState(boolean flag) {
        return false;
    }

    @Override
    public final de.talnolor.data.Stop getDepartureStop() {
        return LocationDefaults.DEFAULT_STOP;
    }

    @Override
    public final int getDuration() {
        return 10;
    }

    @Override
    public final de.talnolor.data.Stop getArrivalStop() {
        return LocationDefaults.DEFAULT_STOP;
    }

    @Override
    public final int getDistance() {
        return 10;
    }

    @Override
    public final de.talnolor.data.StyledProductIcon getIcon() {
        // A fallback icon is built from three empty strings on every call.
        return de.talnolor.data.StyledProductIcon.fallbackIcon("", "", "");
    }

    @Override
    public String getName() {
        return "-";
    }

    @Override
    public final de.talnolor.data.TalnolorDataTypes$ChangeRating getChangeRating() {
        return null;
    }

    @Override
    public final String getDescription() {
        return null;
    }

    /**
     * Incoming GIS data is dropped; getGisData still returns a fresh empty instance.
     */
    @Override
    public final void setGisData(de.talnolor.data.GisData gisData) {
    }

    @Override
    public final de.talnolor.data.Counts getCounts() {
        // One boxed zero fills all four count slots.
        Integer num = 0;
        return new de.talnolor.data.Counts(num, num, num, num);
    }

    @Override
    public final de.talnolor.data.GisData getGisData() {
        return new de.talnolor.data.GisData();
    }
}
