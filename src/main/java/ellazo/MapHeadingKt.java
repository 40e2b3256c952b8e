/*
 * Provides two live-map helpers. One converts a direction in 32 steps per turn to a rotation angle
 * in degrees. The other decides whether the live map is shown, based on the server's LiveMap
 * flags, the user's settings and whether a journey or connection is selected.
 */
package ellazo;

import de.talnolor.maps.pojo.LiveMap;

public final class MapHeadingKt {

    /**
     * Converts a direction given in 32nds of a full turn into an angle in degrees.
     */
    public static final float directionToAngle(int direction) {
        float angle = (direction * 360.0f) / 32.0f;
        float sign = -1.0f;
        // Example: direction 16 gives angle 180 and heading -90, which wraps to 270; direction 0
        // gives 90.
        float heading = (angle - 90.0f) * sign;
        if (heading < 0.0f) {
            heading += 360.0f;
        }
        if (heading < 0.0f) {
            return heading + 360.0f;
        }
        // Negative directions can push the heading past 360: direction -32 gives 450, returned as
        // 90.
        if (heading > 360.0f) {
            return heading - 360.0f;
        }
        return heading;
    }

    public static final boolean shouldShowLiveMap(LiveMap liveMap, LiveMapSettings options, LiveMapSelection filterData) {
        if (liveMap == null) {
            // Without a server configuration only the settings decide, and null settings mean the
            // map is not shown.
            return options != null && options.getEnabled();
        }
        boolean filterWithoutMatch = (liveMap.getJourneyFilter() || liveMap.getConnectionFilter())
                && filterData != null && !filterData.hasJourney() && !filterData.hasConnection();
        boolean hidden = (!liveMap.getEnabled() || liveMap.getLivemapButton() || liveMap.getToolboxToggle()
                || (liveMap.getConnectionFilter() && !(filterData != null && filterData.hasConnection()))
                || (liveMap.getJourneyFilter() && !(filterData != null && filterData.hasJourney()))
                || !(options != null && !options.getEnabled()))
                && (options == null || !options.getEnabled());
        return !(filterWithoutMatch || hidden);
    }
}
