/*
 * Describes one computed route. It holds elevation gain and loss, distance, weight and time as
 * numbers, a bounding box as a list of Doubles, the route geometry in Points and the snapped input
 * locations in SnappedWaypoints. Every accessor returns or replaces its field directly, with no
 * unit conversion and no check between fields. Unknown named values go to the
 * additional-properties map.
 */
package com.siemens.sdk.flow.trm.data.json.gh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Path
{

    private double                descend;
    private double                ascend;
    private double                distance;
    /**
     * Empty list by default. The class enforces neither the number of entries nor their order, so
     * readers must know the layout they expect.
     */
    private List<Double>          bbox                 = new ArrayList<Double>();
    private double                weight;
    /**
     * An int, unlike the double fields beside it, so the setter accepts only whole values.
     */
    private int                   time;
    /**
     * Only a flag: nothing in this class reads it or changes how points is stored, so whoever sets
     * the two fields must keep them consistent.
     */
    private boolean               pointsEncoded;
    private Points                points;
    /**
     * Null until set by the constructor or setSnappedWaypoints, unlike bbox, which starts as an
     * empty list.
     */
    private SnappedWaypoints      snappedWaypoints;
    private Map<String, Object>   additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public Path()
    {
    }

    /**
     * Stores all nine arguments as given. List and object references stay shared with the caller,
     * and the extra-property map starts empty.
     */
    public Path(double descend, double ascend, double distance,
                List<Double> bbox,
                double weight, int time, boolean pointsEncoded, Points points,
                SnappedWaypoints snappedWaypoints)
    {
        this.descend = descend;
        this.ascend = ascend;
        this.distance = distance;
        this.bbox = bbox;
        this.weight = weight;
        this.time = time;
        this.pointsEncoded = pointsEncoded;
        this.points = points;
        this.snappedWaypoints = snappedWaypoints;
    }

    /**
     * @return The descend
     */
    public double getDescend()
    {
        return descend;
    }

    /**
     * @return The ascend
     */
    public double getAscend()
    {
        return ascend;
    }

    /**
     * @return The distance
     */
    public double getDistance()
    {
        return distance;
    }

    /**
     * @return The bbox
     */
    public List<Double> getBbox()
    {
        return bbox;
    }

    /**
     * @return The weight
     */
    public double getWeight()
    {
        return weight;
    }

    /**
     * @return The time
     */
    public int getTime()
    {
        return time;
    }

    /**
     * @return The pointsEncoded
     */
    public boolean isPointsEncoded()
    {
        return pointsEncoded;
    }

    /**
     * @return The points
     */
    public Points getPoints()
    {
        return points;
    }

    /**
     * @return The snappedWaypoints
     */
    public SnappedWaypoints getSnappedWaypoints()
    {
        return snappedWaypoints;
    }

    public Map<String, Object> getAdditionalProperties()
    {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value)
    {
        this.additionalProperties.put(name, value);
    }

    /**
     * @param descend The descend
     */
    public void setDescend(double descend)
    {
        this.descend = descend;
    }

    /**
     * @param ascend The ascend
     */
    public void setAscend(double ascend)
    {
        this.ascend = ascend;
    }

    /**
     * @param distance The distance
     */
    public void setDistance(double distance)
    {
        this.distance = distance;
    }

    /**
     * @param bbox The bbox
     */
    public void setBbox(List<Double> bbox)
    {
        this.bbox = bbox;
    }

    /**
     * @param weight The weight
     */
    public void setWeight(double weight)
    {
        this.weight = weight;
    }

    /**
     * @param time The time
     */
    public void setTime(int time)
    {
        this.time = time;
    }

    /**
     * @param pointsEncoded The pointsEncoded
     */
    public void setPointsEncoded(boolean pointsEncoded)
    {
        this.pointsEncoded = pointsEncoded;
    }

    /**
     * @param points The points
     */
    public void setPoints(Points points)
    {
        this.points = points;
    }

    /**
     * @param snappedWaypoints The snappedWaypoints
     */
    public void setSnappedWaypoints(SnappedWaypoints snappedWaypoints)
    {
        this.snappedWaypoints = snappedWaypoints;
    }
}
