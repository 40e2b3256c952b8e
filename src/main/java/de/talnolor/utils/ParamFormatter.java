package de.talnolor.utils;

import java.util.List;

import de.talnolor.tracking.Webbug;
import de.talnolor.tracking.data.TrackingParam;

/**
 * Turns a tracking entry's parameters into the key-value pairs that the trackers take.
 */
public class ParamFormatter {

    public static Webbug.KeyValue[] convert(List<TrackingParam> params) {
        Webbug.KeyValue[] keyValues = new Webbug.KeyValue[params.size()];
        for (int i = 0; i < keyValues.length; i++) {
            keyValues[i] = new Webbug.KeyValue(params.get(i).getName(), params.get(i).getValue());
        }
        return keyValues;
    }
}
