package com.siemens.sdk.flow.trm.data.json.gh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Info
{

    /**
     * Plain int with no unit fixed in this class; it reads 0 until it is set.
     */
    private int                    took;
    /**
     * Starts empty, but the two-argument constructor and setCopyrights replace it with the
     * caller's own list, so later changes to that list are visible through getCopyrights.
     */
    private List<String>           copyrights           = new ArrayList<String>();
    private Map<String, Object>    additionalProperties = new HashMap<>();

    /**
     * No args constructor for use in serialization
     */
    public Info()
    {
    }

    public Info(int took, List<String> copyrights)
    {
        this.took = took;
        this.copyrights = copyrights;
    }

    /**
     * @return The took
     */
    public int getTook()
    {
        return this.took;
    }

    /**
     * @return The copyrights
     */
    public List<String> getCopyrights()
    {
        return copyrights;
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
     * @param took The took
     */
    public void setTook(int took)
    {
        this.took = took;
    }

    /**
     * @param copyrights The copyrights
     */
    public void setCopyrights(List<String> copyrights)
    {
        this.copyrights = copyrights;
    }
}
