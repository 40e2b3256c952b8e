package de.talnolor.hci.model;

import haf.yb3;

import java.util.HashMap;
import java.util.Map;

/**
 * Wire names for traffic message types; short codes and long names are separate constants, and
 * each value equals its own name.
 */
public enum HCITrafficMessageType {
    @yb3("AC")
    AC("AC"),
    @yb3("ACCIDENT")
    ACCIDENT("ACCIDENT"),
    @yb3("AT")
    AT("AT"),
    @yb3("BURNING_VEHICLE")
    BURNING_VEHICLE("BURNING_VEHICLE"),
    @yb3("CO")
    CO("CO"),
    @yb3("CONSTRUCTION_SITE")
    CONSTRUCTION_SITE("CONSTRUCTION_SITE"),
    @yb3("DANGER")
    DANGER("DANGER"),
    @yb3("DELAY")
    DELAY("DELAY"),
    @yb3("GENERIC")
    GENERIC("GENERIC"),
    @yb3("JUNCTION_CLOSED")
    JUNCTION_CLOSED("JUNCTION_CLOSED"),
    @yb3("LANE_CLOSED")
    LANE_CLOSED("LANE_CLOSED"),
    @yb3("OBSTRUCTION")
    OBSTRUCTION("OBSTRUCTION"),
    @yb3("RAIL_ROAD_CROSSING")
    RAIL_ROAD_CROSSING("RAIL_ROAD_CROSSING"),
    @yb3("RCLM")
    RCLM("RCLM"),
    @yb3("REROUTING")
    REROUTING("REROUTING"),
    @yb3("ROAD_CLOSED")
    ROAD_CLOSED("ROAD_CLOSED"),
    @yb3("RW")
    RW("RW"),
    @yb3("TRAFFIC_JAM")
    TRAFFIC_JAM("TRAFFIC_JAM"),
    @yb3("TRAFFIC_LIGHTS_DEFECT")
    TRAFFIC_LIGHTS_DEFECT("TRAFFIC_LIGHTS_DEFECT"),
    @yb3("U")
    U("U"),
    @yb3("WEATHER")
    WEATHER("WEATHER"),
    @yb3("WEATHER_HAIL")
    WEATHER_HAIL("WEATHER_HAIL"),
    @yb3("WEATHER_ICE")
    WEATHER_ICE("WEATHER_ICE"),
    @yb3("WEATHER_POOR_VISIBILITY")
    WEATHER_POOR_VISIBILITY("WEATHER_POOR_VISIBILITY"),
    @yb3("WEATHER_SNOW")
    WEATHER_SNOW("WEATHER_SNOW"),
    @yb3("WEATHER_WIND")
    WEATHER_WIND("WEATHER_WIND");
    
    private static Map<String, HCITrafficMessageType> constants;
    private final String value;

    static {
        constants = new HashMap();
        for (HCITrafficMessageType type : values()) {
            constants.put(type.value, type);
        }
    }

    private HCITrafficMessageType(String value) {
        this.value = value;
    }

    public static HCITrafficMessageType fromValue(String s) {
        HCITrafficMessageType type = constants.get(s);
        if (type != null) {
            return type;
        }
        // Throws for any string not listed above, so an unlisted type coming from the server must
        // be caught by the caller.
        throw new IllegalArgumentException(s);
    }

    @Override
    public String toString() {
        return this.value;
    }
}
