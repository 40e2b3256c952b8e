/*
 * Same shape as Points: a list of coordinate tuples, a type string and a map of extra named
 * values. Path holds an instance of it in its snappedWaypoints field.
 */
package com.siemens.sdk.flow.trm.data.json.gh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SnappedWaypoints
{

    private List<List<Double>>    coordinates          = new ArrayList<List<Double>>();
    private String                type;
    private Map<String, Object>   additionalProperties = new HashMap<String, Object>();

    /**
     * Leaves coordinates as an empty list and type as null.
     */
    public SnappedWaypoints()
    {
    }

    public SnappedWaypoints(List<List<Double>> coordinates, String type)
    {
        this.coordinates = coordinates;
        this.type = type;
    }

    public List<List<Double>> getCoordinates()
    {
        return coordinates;
    }

    public String getType()
    {
        return type;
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
     * Replaces the list reference; passing null makes getCoordinates return null.
     */
    public void setCoordinates(List<List<Double>> coordinates)
    {
        this.coordinates = coordinates;
    }

    public void setType(String type)
    {
        this.type = type;
    }
}
