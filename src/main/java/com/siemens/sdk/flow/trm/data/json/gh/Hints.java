/*
 * Holds two visited-node figures of a routing result as Strings, with no numeric parsing, plus a
 * map of extra named values.
 */
package com.siemens.sdk.flow.trm.data.json.gh;

import java.util.HashMap;
import java.util.Map;

public class Hints
{

    private String              visitedNodesAverage;
    private String              visitedNodesSum;
    /**
     * Created empty for each instance. setAdditionalProperty puts into it, so a second call with
     * the same name replaces the earlier value, and getAdditionalProperties hands out this same
     * map.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public Hints()
    {
    }

    /**
     * Stores both strings unchanged, including null; the extra-property map still starts empty.
     */
    public Hints(String visitedNodesAverage, String visitedNodesSum)
    {
        this.visitedNodesAverage = visitedNodesAverage;
        this.visitedNodesSum = visitedNodesSum;
    }

    /**
     * @return The visitedNodesAverage
     */
    public String getVisitedNodesAverage()
    {
        return visitedNodesAverage;
    }

    /**
     * @return The visitedNodesSum
     */
    public String getVisitedNodesSum()
    {
        return visitedNodesSum;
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
     * @param visitedNodesAverage The visitedNodesAverage
     */
    public void setVisitedNodesAverage(String visitedNodesAverage)
    {
        this.visitedNodesAverage = visitedNodesAverage;
    }

    /**
     * @param visitedNodesSum The visitedNodesSum
     */
    public void setVisitedNodesSum(String visitedNodesSum)
    {
        this.visitedNodesSum = visitedNodesSum;
    }
}
