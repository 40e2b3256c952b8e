/*
 * Holds route geometry as a list of coordinate tuples, each an inner List of Double, together with
 * a type string stored as given and a map for extra named values.
 */
package com.siemens.sdk.flow.trm.data.json.gh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Points
{

    /**
     * The outer list starts empty. Nothing here checks that every inner list has the same length
     * or that its entries are non-null.
     */
    private List<List<Double>>    coordinates          = new ArrayList<List<Double>>();
    private String                type;
    private Map<String, Object>   additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public Points()
    {
    }

    /**
     * Keeps the caller's list reference, so the caller and this object share one list.
     */
    public Points(List<List<Double>> coordinates, String type)
    {
        this.coordinates = coordinates;
        this.type = type;
    }

    /**
     * @return The coordinates
     */
    public List<List<Double>> getCoordinates()
    {
        return coordinates;
    }

    /**
     * @return The type
     */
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
     * @param coordinates The coordinates
     */
    public void setCoordinates(List<List<Double>> coordinates)
    {
        this.coordinates = coordinates;
    }

    /**
     * @param type The type
     */
    public void setType(String type)
    {
        this.type = type;
    }
}
