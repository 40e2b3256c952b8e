/*
 * Lists twenty-six traffic message kinds, each paired with a wire string equal to its constant
 * name, and converts between the two: fromValue resolves a string through a static table, and
 * toString gives the string back.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCITrafficMessageType {
    @EnumValue("AC")
    AC("AC"),
    @EnumValue("ACCIDENT")
    ACCIDENT("ACCIDENT"),
    @EnumValue("AT")
    AT("AT"),
    @EnumValue("BURNING_VEHICLE")
    BURNING_VEHICLE("BURNING_VEHICLE"),
    @EnumValue("CO")
    CO("CO"),
    @EnumValue("CONSTRUCTION_SITE")
    CONSTRUCTION_SITE("CONSTRUCTION_SITE"),
    @EnumValue("DANGER")
    DANGER("DANGER"),
    @EnumValue("DELAY")
    DELAY("DELAY"),
    @EnumValue("GENERIC")
    GENERIC("GENERIC"),
    @EnumValue("JUNCTION_CLOSED")
    JUNCTION_CLOSED("JUNCTION_CLOSED"),
    @EnumValue("LANE_CLOSED")
    LANE_CLOSED("LANE_CLOSED"),
    @EnumValue("OBSTRUCTION")
    OBSTRUCTION("OBSTRUCTION"),
    @EnumValue("RAIL_ROAD_CROSSING")
    RAIL_ROAD_CROSSING("RAIL_ROAD_CROSSING"),
    @EnumValue("RCLM")
    RCLM("RCLM"),
    @EnumValue("REROUTING")
    REROUTING("REROUTING"),
    @EnumValue("ROAD_CLOSED")
    ROAD_CLOSED("ROAD_CLOSED"),
    @EnumValue("RW")
    RW("RW"),
    @EnumValue("TRAFFIC_JAM")
    TRAFFIC_JAM("TRAFFIC_JAM"),
    @EnumValue("TRAFFIC_LIGHTS_DEFECT")
    TRAFFIC_LIGHTS_DEFECT("TRAFFIC_LIGHTS_DEFECT"),
    @EnumValue("U")
    U("U"),
    @EnumValue("WEATHER")
    WEATHER("WEATHER"),
    @EnumValue("WEATHER_HAIL")
    WEATHER_HAIL("WEATHER_HAIL"),
    @EnumValue("WEATHER_ICE")
    WEATHER_ICE("WEATHER_ICE"),
    @EnumValue("WEATHER_POOR_VISIBILITY")
    WEATHER_POOR_VISIBILITY("WEATHER_POOR_VISIBILITY"),
    @EnumValue("WEATHER_SNOW")
    WEATHER_SNOW("WEATHER_SNOW"),
    @EnumValue("WEATHER_WIND")
    WEATHER_WIND("WEATHER_WIND");
    
    /**
     * Static, and filled once by the static block; each string here is distinct, so every constant
     * gets its own key, but a repeated string would let the later constant overwrite the earlier
     * one.
     */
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

    /**
     * Requires an exact match: "WEATHER_ICE" returns WEATHER_ICE, while "weather_ice", an unlisted
     * code or null throws IllegalArgumentException with the input as its message.
     */
    public static HCITrafficMessageType fromValue(String s) {
        HCITrafficMessageType type = constants.get(s);
        if (type != null) {
            return type;
        }
        throw new IllegalArgumentException(s);
    }

    /**
     * Returns the wire string, which here equals name(), so fromValue(x.toString()) returns x for
     * every constant.
     */
    @Override
    public String toString() {
        return this.value;
    }
}
